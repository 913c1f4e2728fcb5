/*
 * Shows a web page with a loading indicator. A "type" extra of 0, which is also the default, loads
 * the privacy policy page; any other value loads the level page, and each gets its own title. The
 * URL goes through OkhttpUtil.toServer before loading. When the page finishes, the indicator is
 * released and a script removes two page elements by id.
 */
package com.telmerel.magazine.pages.other;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.databinding.ActivityPolicyBinding;
import com.telmerel.magazine.utils.LoadingUtils;
import com.telmerel.magazine.utils.OkhttpUtil;

public class PolicyActivity extends BaseActivity<ActivityPolicyBinding> {
    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

        // The indicator is attached to this activity before it is shown, and released in
        // onPageFinished.
        LoadingUtils.WithIt(this);
        LoadingUtils.setLoading();
        int intExtra = getIntent().getIntExtra("type", 0);
        if (intExtra == 0) {

            viewBinding.name.setText("隐私政策");
            initWebView("http://203.0.113.10:19090/privacy_policy.html");
        } else {
            viewBinding.name.setText("熊猫达人等级");
            initWebView("http://203.0.113.10:19090/level/dome9.html");
        }

    }

    @Override
    protected void initData() {

    }

    private void initWebView(String urls) {
        //指定加载内容
        viewBinding.webview.loadUrl(OkhttpUtil.toServer(urls));
        //设置WebView的属性
        WebSettings webSettings = viewBinding.webview.getSettings();
        //Android 5.0以上默认不允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//允许加载网络图片
        viewBinding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        viewBinding.webview.getSettings().setLoadWithOverviewMode(true); //以概览模式加载页面

        // The removal script runs from onPageFinished, so it acts on the loaded document. It
        // relies on JavaScript having been enabled above.
        viewBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingUtils.releaseLoading();
                String js = "javascript:(function() { document.getElementById('js_related_container').remove();document.getElementById('js_toobar3').remove();})()";
                viewBinding.webview.loadUrl(js);
            }
        });
    }
}
