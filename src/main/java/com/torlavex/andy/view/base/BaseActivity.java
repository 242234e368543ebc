package com.torlavex.andy.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's screens: sets the layout, binds the views (the common title bar through
 * BaseActivity_ViewBinding), sets up the status bar, then calls initTitle() and initView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    // Common title bar (layout common_title); null on screens without it.
    protected TextView title;
    protected TextView rightTitle;
    protected View titleBg;
    protected View viewLine;

    protected ImmersionBar mImmersionBar;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourcesId());
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(getStatusBarColor()).statusBarDarkFont(getStatusBarDarkFont()).init();
        // initTitle runs first: some screens read extras there that initView uses.
        initTitle();
        initView();
    }

    @LayoutRes
    public abstract int getResourcesId();

    public abstract void initView();

    @ColorRes
    public abstract int getStatusBarColor();

    public abstract boolean getStatusBarDarkFont();

    public void initTitle() {
    }

    // Back arrow of the title bar.
    public void onBack(View view) {
        finish();
    }

    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
