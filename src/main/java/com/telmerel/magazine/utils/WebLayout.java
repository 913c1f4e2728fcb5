/*
 * Gives the web library's IWebLayout a layout inflated from fragment_twk_web, together with the
 * WebView found in it under the id webView, so the page loads into that WebView.
 */
package com.telmerel.magazine.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.just.agentweb.IWebLayout;
import com.telmerel.magazine.R;

public class WebLayout implements IWebLayout{
    private Activity mActivity;
    private final RelativeLayout twinklingRefreshLayout;
    private WebView mWebView=null;
    public WebLayout(Activity activity){
        this.mActivity=activity;
        // Inflated with no parent, so the RelativeLayout root is returned as is and has not been
        // attached to any container.
        twinklingRefreshLayout= (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web,null);
         mWebView =  (WebView) twinklingRefreshLayout.findViewById(R.id.webView);
    }
    @Override
    public ViewGroup getLayout() {
        return twinklingRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
