/*
 * Shows one web page in a WebView, with a forward button in the title bar. initTitle builds the
 * page address from two stored preferences and wires that button to a share dialog whose two
 * options send the address through ShardUtil. initView then configures the WebView and loads the
 * same address. The custom WebViewClient unblocks images when a page finishes and hands link taps
 * to other apps.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torlavex.andy.R;
import com.torlavex.andy.util.ShardUtil;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.dialog.ShareDialog;

public class XiuyiXiuActivity extends BaseActivity {

    @BindView(R.id.activity_web_view)
    WebView webView;
    private WebSettings webSettings;
    /**
     * Page address, assigned only in initTitle and read by initView and both share callbacks.
     */
    private String url;

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_express;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // With xyx_h5 stored as base and pid as 42, the address becomes base?pid=42.
        url = SpUtils.get(this, "xyx_h5", "") + "?pid=" + SpUtils.get(this, "pid", "");
        title.setText("秀一秀");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("转发");
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog shareDialog = new ShareDialog(XiuyiXiuActivity.this);
                shareDialog.show();
                // Listeners are set after show(). Each shares the same url, icon, title and text,
                // then closes the dialog.
                shareDialog.setOnShareToWXListener(new ShareDialog.OnShareToWXListener() {
                    @Override
                    public void onShareToWX() {
                        ShardUtil.shardToWX(XiuyiXiuActivity.this, "YOUR_WX_APP_ID", R.drawable.push, url, "安迪艾米", "看看我的收益");
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnShareToWXZoneListener(new ShareDialog.OnShareToWXZoneListener() {
                    @Override
                    public void onShareToWXZone() {
                        ShardUtil.shardToWXZone(XiuyiXiuActivity.this, "YOUR_WX_APP_ID", R.drawable.push, url, "安迪艾米", "看看我的收益");
                        shareDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        // url is only set in initTitle, so that method must already have run when this loads it.
        initWebView();
        webView.setFocusable(false);
        webView.loadUrl(url);
    }

    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked while the page loads so text renders first.
        // GoodsDetailWebViewClient lifts the block in onPageFinished.
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true);
        // Pages are always fetched from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setSaveEnabled(true);
        webView.setKeepScreenOn(true);
        webView.setWebViewClient(new GoodsDetailWebViewClient());
    }

    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Re-enables the images blocked in initWebView. This runs on every finished page, not
            // just the first.
            webSettings.setBlockNetworkImage(false);
            Log.e("info web onPageFinished", "onPageFinished  " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is offered to other apps as an ACTION_VIEW intent, and returning
            // true stops the WebView from loading it. If startActivity throws, for example because
            // no app can take the link, false lets the WebView load it itself.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
