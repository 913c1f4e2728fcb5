// Stand-in for com.just.agentweb.IWebLayout (AgentWeb library): a caller-made layout holding the WebView
// that AgentWeb puts into its parent.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
