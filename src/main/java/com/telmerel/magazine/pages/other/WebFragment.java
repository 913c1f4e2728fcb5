/*
 * Loads a web page into the fragment's WebView. initView picks a fixed page address from pageType,
 * appends the token and user id as query parameters, and hands the result to initWebView.
 * initWebView passes it through OkhttpUtil.toServer and loads whatever that returns. The WebView
 * has JavaScript enabled, mixed content allowed on API 21 and above, a wide viewport with overview
 * scaling, and zoom turned off.
 */
package com.telmerel.magazine.pages.other;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmerel.magazine.base.BaseFragment;
import com.telmerel.magazine.databinding.FragmentWebBinding;
import com.telmerel.magazine.utils.OkhttpUtil;

public class WebFragment extends BaseFragment<FragmentWebBinding> {
    private String token = "";
    private int pageType;
    private int userId;

    /**
     * The three values are only stored here and are read later by initView when it builds the
     * address.
     */
    public WebFragment(String token, int pageType, int userId) {
        this.pageType = pageType;
        this.token = token;
        this.userId = userId;
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initView() {
        String url = getUrl(pageType);
        // Example: token "abc" and userId 7 give the chosen address followed by ?tk=abc&id=7. The
        // token is appended as it is, with no URL encoding.
        String url2 = url + "?tk=" + token + "&id=" + userId;
        initWebView(url2);
    }

    private void initWebView(String url) {

        // The built address goes through OkhttpUtil.toServer, and its return value is what the
        // WebView loads.
        viewBinding.gameview.loadUrl(OkhttpUtil.toServer(url));
        WebSettings webSettings = viewBinding.gameview.getSettings();
        // setMixedContentMode exists only from API 21 on, which is why the version check is
        // needed.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);//设置webview支持javascript脚本
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setUseWideViewPort(true);//这个属性主要是设置了你的手机上加载出来的网页页面的大小比例
        webSettings.setLoadWithOverviewMode(true);//这个主要是针对页面对版式进行缩小、放大
        webSettings.setSupportZoom(false);//禁用网页缩放
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app. onPageFinished is left empty.
        viewBinding.gameview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private String getUrl(int pageType) {
        String url = "";
        // Only 2, 11 and 12 have a page of their own. Every other pageType, including 0, falls
        // through to the default page.
        switch (pageType) {
            case 2:
                url = "http://203.0.113.10:19090/pandanum/own/index.html";
                break;
            case 11:
                url = "http://203.0.113.10:19090/pandafly/pk/index.html";
                break;
            case 12:
                url = "http://203.0.113.10:19090/pandanum/pk/index.html";

                break;
            default:
                url = "http://203.0.113.10:19090/pandafly/own/index.html";

        }
        return url;
    }
}
