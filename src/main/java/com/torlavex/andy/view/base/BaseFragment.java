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

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Fragment that loads its data once per view: inflates getLayoutId(), binds it, calls
 * initTitle(), then posts getParams() to getUrl() and hands initData the reply's "data" part.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract String getUrl();

    protected abstract String getParams();

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void initData(String data);

    protected abstract void initTitle();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initTitle();
        OkGo.<String>post(getUrl()).tag(this)
                .upJson(getParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // the view may be gone by the time the reply comes
                        if (unbinder != null) {
                            initData(JSON.parseObject(response.body()).getString("data"));
                        }
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        unbinder = null;
    }
}
