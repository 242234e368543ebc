/*
 * Shows an order's tracking page in a WebView. The URL is a base address stored under
 * "express_h5_url" followed by the EXPR_CODE and LOGISTIC extras. initWebView must run before
 * loadUrl so that the settings and client are in place. Network images stay blocked until the
 * client sees the page finish, and then they are allowed to load.
 */
package com.torlavex.andy.view.activity;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torlavex.andy.R;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;

public class ExpressActivity extends BaseActivity {
    @BindView(R.id.activity_web_view)
    WebView webView;
    /**
     * Kept in a field so that the client can unblock images when the page finishes.
     */
    private WebSettings webSettings;

    @Override
    public int getResourcesId() {
        return R.layout.activity_express;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("物流信息");
    }

    @Override
    public void initView() {
        initWebView();
        String expr = getIntent().getStringExtra("EXPR_CODE");
        String log = getIntent().getStringExtra("LOGISTIC");
        // With base B and extras "SF" and "123", this gives B/SF/123; a missing extra becomes the
        // text "null" in the path, and an empty base gives "/SF/123".
        String url = (String) SpUtils.get(this, "express_h5_url", "") + "/" + expr + "/" + log;
        Log.e("lele", "webview url " + url);
        webView.setFocusable(false);
        webView.loadUrl(url);
    }

    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 是否可用JS脚本
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        webSettings.setLoadsImagesAutomatically(true);// 设置自动加载图片
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Text renders first; images wait until onPageFinished clears this flag.
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true);
        // Every visit fetches fresh tracking data rather than a cached page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setSaveEnabled(true);
        webView.setKeepScreenOn(true);

        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new GoodsDetailWebViewClient());
    }

    /**
     * Keeps all navigation inside this WebView and releases blocked images when a page finishes.
     */
    private class GoodsDetailWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webSettings.setBlockNetworkImage(false);
            Log.e("info web onPageFinished", "onPageFinished " + " " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps links from opening an outside
            // browser.
            view.loadUrl(url);
            return true;
        }
    }
}
