// Stand-in for com.glong.reader.widget.EffectOfRealBothWay (glong Reader library): the page-curl turn
// effect that BookReaderActivity sets. The stand-in ReaderView turns pages without an animation.
package com.glong.reader.widget;

import android.content.Context;

public class EffectOfRealBothWay {

    public EffectOfRealBothWay(Context context) {
    }
}
