/*
 * Shows a goods page in a WebView built in code, with JavaScript enabled, at the saved
 * goods_h5_url followed by page() and the GOOD_ID argument. Subclasses change only page(), as
 * GoodsCommentFragment does with /comment/.
 */
package com.torlavex.andy.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlavex.andy.util.SpUtils;

/**
 * Detail tab of the goods detail: the goods' H5 page, goods_h5_url + "/detail/" + id.
 */
public class GoodsInfoWebFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String goodId = getArguments().getString("GOOD_ID");
        webView.loadUrl(SpUtils.get(getContext(), "goods_h5_url", "") + page() + goodId);
        return webView;
    }

    /** The goods' page this tab shows. */
    protected String page() {
        return "/detail/";
    }
}
