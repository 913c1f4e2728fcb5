// Stand-in for com.just.agentweb.WebChromeClient (AgentWeb library): the android.webkit.WebChromeClient
// that AgentWeb sets on its WebView.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
