// Stand-in for com.just.agentweb.WebViewClient (AgentWeb library): the android.webkit.WebViewClient that
// AgentWeb sets on its WebView; when the main page fails to load it shows AgentWeb's error layout.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb mAgentWeb;

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && mAgentWeb != null) {
            mAgentWeb.showErrorView();
        }
    }
}
