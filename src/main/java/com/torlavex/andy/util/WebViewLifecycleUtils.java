/*
 * Keeps a hosted WebView in step with its page's lifecycle by resuming, pausing and tearing it
 * down.
 */
package com.torlavex.andy.util;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewLifecycleUtils {

    /**
     * 在Activity或者Fragment运行时调用该方法，不可少
     */
    public static void onResume(WebView webView) {
        webView.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, not only this one.
        webView.resumeTimers();
    }

    /**
     * 在Activity或者Fragment运行时调用该方法，不可少
     */
    public static void onPause(WebView webView) {
        webView.onPause();
        webView.pauseTimers();
    }

    /**
     * 在Activity或者Fragment销毁时调用该方法，不可少
     */
    public static void onDestroy(WebView webView) {
        // The WebView must have a parent ViewGroup; it is detached first so it leaves the view
        // tree before being destroyed.
        ViewGroup parent = (ViewGroup) webView.getParent();
        parent.removeView(webView);
        webView.clearHistory();
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        // destroy comes last, since the WebView must not be used after it.
        webView.destroy();
    }
}
