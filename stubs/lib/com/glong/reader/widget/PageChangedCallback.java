// Stand-in for com.glong.reader.widget.PageChangedCallback (glong Reader library): asked by ReaderView to
// turn the page when the reader swipes or taps a page edge; it turns through ReaderView.ReaderManager.
package com.glong.reader.widget;

import com.glong.reader.TurnStatus;

public interface PageChangedCallback {
    TurnStatus toPrevPage();

    TurnStatus toNextPage();
}
