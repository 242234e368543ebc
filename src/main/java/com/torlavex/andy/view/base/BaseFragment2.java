/*
 * Base for pager pages that report when they are shown and hidden and fetch data on demand.
 * isFragmentVisible tracks the last reported state, so a hide is reported only after a show.
 * show() tags its request with this fragment so that cancle() and onDestroyView can drop pending
 * requests, and the reply is passed to initData only while rootView exists.
 */
package com.torlavex.andy.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Lazy pager fragment. onFragmentVisibleChange(true) comes when its page is shown (the pager
 * adapter sets the user-visible hint) and its view exists, false when the page is left.
 * show() posts a fresh getParams() to getUrl() and hands initData the whole reply body.
 */
public abstract class BaseFragment2 extends Fragment {

    private Unbinder unbinder;
    private View rootView;
    /**
     * True between a reported show and the matching hide. It is reset with the view, so a
     * recreated view starts as hidden.
     */
    private boolean isFragmentVisible;

    protected abstract String getUrl();

    protected abstract String getParams();

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void initData(String data);

    protected abstract void initTitle();

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView nothing is reported; the hint is checked again there.
        if (rootView == null) {
            return;
        }
        // Each true hint reports a show, even when the page is already visible.
        if (isVisibleToUser) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initTitle();
        // the page may have been made visible before its view existed
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
        return rootView;
    }

    /**
     * getUrl and getParams are read on every call, so values the subclass changes take effect on
     * the next show.
     */
    protected void show() {
        OkGo.<String>post(getUrl()).tag(this)
                .upJson(getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // rootView is null after onDestroyView, so a late reply is dropped instead
                        // of reaching unbound views.
                        if (rootView != null) {
                            initData(response.body());
                        }
                    }
                });
    }

    /**
     * Cancels every OkGo request tagged with this fragment, including ones started by earlier show
     * calls.
     */
    protected void cancle() {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound.
        cancle();
        unbinder.unbind();
        rootView = null;
        isFragmentVisible = false;
    }
}
