/*
 * Shows a forwarded item's web page and lets the user share it through the WX or WX zone targets.
 * initView reads the ForwardBean passed under "forwardData", configures the WebView and loads the
 * bean's URL. The title bar's right button opens a ShareDialog, and both of its listeners pass
 * that same bean's cover, URL and title to ShardUtil. Network images stay blocked while a page
 * loads and are unblocked in onPageFinished. Link navigation inside the page is handed to an
 * external VIEW intent when one can be started.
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
import com.torlavex.andy.bean.ForwardBean;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.ShardUtil;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.dialog.ShareDialog;

public class ForwardActivity extends BaseActivity {
    @BindView(R.id.activity_web_view)
    WebView webView;
    private WebSettings webSettings;
    private ForwardBean forwardData;

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("一键转发");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("转发");
        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // forwardData is assigned only in initView, so a tap while it is still null shows
                // a failure toast and opens no dialog.
                if (forwardData == null) {
                    MyToast.showToast("转发失败！");
                    return;
                }

                // Each tap builds a new dialog, and each share listener dismisses that dialog
                // after handing the data to ShardUtil.
                final ShareDialog shareDialog = new ShareDialog(ForwardActivity.this);
                shareDialog.show();
                shareDialog.setOnShareToWXListener(new ShareDialog.OnShareToWXListener() {
                    @Override
                    public void onShareToWX() {
                        ShardUtil.shardToWX(ForwardActivity.this, "YOUR_WECHAT_APP_ID", forwardData.getCover(), forwardData.getUrl(), forwardData.getTitle(), "");
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnShareToWXZoneListener(new ShareDialog.OnShareToWXZoneListener() {
                    @Override
                    public void onShareToWXZone() {
                        ShardUtil.shardToWXZone(ForwardActivity.this, "YOUR_WECHAT_APP_ID", forwardData.getCover(), forwardData.getUrl(), forwardData.getTitle(), "");
                        shareDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        // Settings and the WebViewClient are applied before loadUrl so that the first load already
        // uses them.
        initWebView();
        // The launching Intent must carry the bean under this key, as ForwardListActivity's item
        // click does.
        forwardData = (ForwardBean) getIntent().getSerializableExtra("forwardData");
        Log.e("lele", "webview url " + forwardData.getUrl());
        webView.setFocusable(false);
        webView.loadUrl(forwardData.getUrl());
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
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Images are held back so text renders first; GoodsDetailWebViewClient.onPageFinished
        // lifts this block.
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true);
        // Every load goes to the network and never uses the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //保存状态
        webView.setSaveEnabled(true);

        webView.setKeepScreenOn(true);

        webView.setWebViewClient(new GoodsDetailWebViewClient());
    }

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

    /**
     * An inner class, so it can reach the activity's webSettings field and call startActivity.
     */
    private class GoodsDetailWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Re-enables the images that initWebView blocked, now that the page has finished
            // loading.
            webSettings.setBlockNetworkImage(false);
            Log.e("info web onPageFinished", "onPageFinished  " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                // If the VIEW intent cannot be started, returning false lets the WebView load the
                // URL itself.
                return false;
            }

            return true;
        }
    }
}
