/*
 * Screen that loads the URL passed by start() into a WebView with JavaScript enabled and shows the
 * passed title in the title bar. A progress bar follows each load through the WebChromeClient. The
 * WebView's resume, pause and teardown are handed to WebViewLifecycleUtils in step with the
 * activity's own lifecycle.
 */
package com.torlavex.andy.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.bar.TitleBar;
import com.torlavex.andy.R;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.WebViewLifecycleUtils;

/**
 * Shows one web page (agreements, disclaimers) with its title and loading progress.
 */
public class WebActivity extends AppCompatActivity {
    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_web_view)
    WebView mWebView;
    @BindView(R.id.title)
    TitleBar titleBar;

    /**
     * Builds the intent with the same extra keys that onCreate reads back, so pages should be
     * opened through here rather than with a hand-made intent.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(Constant.URL, url);
        intent.putExtra(Constant.TITLE, title);
        // LoginUtil may pass a plain Context
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        titleBar.setTitle(getIntent().getStringExtra(Constant.TITLE));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // links open inside this page
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is hidden at 100 and shown again if a later navigation reports less. For
                // example, 40 shows the bar at 40 of its default maximum of 100.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(Constant.URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebViewLifecycleUtils.onResume(mWebView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebViewLifecycleUtils.onPause(mWebView);
    }

    @Override
    protected void onDestroy() {
        // Teardown is called before super.onDestroy, while the activity is still alive.
        WebViewLifecycleUtils.onDestroy(mWebView);
        super.onDestroy();
    }
}
