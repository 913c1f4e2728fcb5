// Stand-in for com.just.agentweb.AgentWeb (AgentWeb library): builds an android.webkit.WebView (the one of
// the caller's IWebLayout, or a new one), puts it into the caller's parent ViewGroup with the caller's layout
// params, sets the caller's WebViewClient and WebChromeClient, adds JavaScript interfaces, loads the URL,
// shows the error layout when the page fails, and passes back keys and the activity lifecycle to the WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWeb {
    private final Activity mActivity;
    private final ViewGroup mParent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final View mLayout;
    private final WebView mWebView;
    private final int mErrorLayoutId;
    private final int mReloadId;
    private View mErrorView;

    public enum SecurityType {
        STRICT_CHECK
    }

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.activity;
        mParent = builder.parent;
        mLayoutParams = builder.layoutParams;
        mErrorLayoutId = builder.errorLayoutId;
        mReloadId = builder.reloadId;
        if (builder.webLayout != null) {
            mLayout = builder.webLayout.getLayout();
            mWebView = builder.webLayout.getWebView();
        } else {
            mWebView = new WebView(mActivity);
            mLayout = mWebView;
        }
        // The WebView keeps Android's default settings here, so JavaScript stays off unless the
        // caller turns it on through getAgentWebSettings, whereas AgentWeb's own default settings
        // enable it.
        WebViewClient webViewClient = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        webViewClient.mAgentWeb = this;
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient());
        mParent.addView(mLayout, mLayoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    void showErrorView() {
        if (mErrorLayoutId == -1 || mErrorView != null) {
            return;
        }
        mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayoutId, mParent, false);
        View reload = mReloadId == -1 ? mErrorView : mErrorView.findViewById(mReloadId);
        if (reload != null) {
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mParent.removeView(mErrorView);
                    mErrorView = null;
                    mLayout.setVisibility(View.VISIBLE);
                    mWebView.reload();
                }
            });
        }
        mLayout.setVisibility(View.GONE);
        mParent.addView(mErrorView, mParent.indexOfChild(mLayout) + 1, mLayoutParams);
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private IWebLayout webLayout;
        private int errorLayoutId = -1;
        private int reloadId = -1;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * This stub adds no progress indicator, while AgentWeb's default indicator shows a loading
         * bar above the page.
         */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutId, int reloadId) {
            this.errorLayoutId = layoutId;
            this.reloadId = reloadId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /**
         * Ignored in this stub, so links to other apps follow the WebView's default handling,
         * whereas AgentWeb with ASK asks the user before leaving for another app.
         */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        /**
         * Ignored in this stub, while AgentWeb stops links with URL schemes it cannot handle from
         * being opened.
         */
        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        public void onPause() {
            mWebView.onPause();
            mWebView.pauseTimers();
        }

        public void onDestroy() {
            mParent.removeView(mLayout);
            mWebView.destroy();
        }
    }
}
