/*
 * Settings screen: shows the cache size, opens the about, personal-data, password and share flows,
 * clears the cache, and logs out. Two click routes coexist: the about and personal-data rows use
 * the activity itself as their listener through onClick, and the other buttons are bound by
 * annotation. Logout resets the stored session values in SpUtils, logs out of the Unicorn client
 * and closes the screen. It is offered only while LoginUtil reports a login.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.Unicorn;
import com.torlavex.andy.R;
import com.torlavex.andy.util.DataCleanManager;
import com.torlavex.andy.util.LoginUtil;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.ShardUtil;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.dialog.BottomDialog;
import com.torlavex.andy.view.dialog.ShareDialog;

/**
 * app设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.commond_title)
    TextView title;
    @BindView(R.id.about_us_btn)
    TextView aboutUs;
    @BindView(R.id.personal_data_btn)
    TextView personalData;
    @BindView(R.id.clear_cache_tv)
    TextView clearCacheTv;

    @Override
    public int getResourcesId() {
        return R.layout.activity_setting;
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
        title.setText("设置");

    }

    @Override
    public void initView() {
        try {
            // A failure reading the cache size is only logged, and the text view keeps its layout
            // text.
            clearCacheTv.setText(DataCleanManager.getCacheSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        aboutUs.setOnClickListener(this);
        personalData.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the two ids registered in initView reach this switch; any other id does nothing.
        switch (view.getId()) {
            case R.id.about_us_btn:
                startActivity(new Intent(this, AboutActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.personal_data_btn:
                startActivity(new Intent(this, PersonalActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }

    }

    @OnClick(R.id.app_share_btn)
    public void goToShare(View view) {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show();
        shareDialog.setOnShareToWXListener(new ShareDialog.OnShareToWXListener() {
            @Override
            public void onShareToWX() {
                // Both share targets read the stored download value, which defaults to an empty
                // string, and dismiss the dialog after handing off.
                ShardUtil.shardToWX(SettingActivity.this, "YOUR_WX_APP_ID", R.drawable.push, (String) SpUtils.get(SettingActivity.this, "download", ""), "安迪艾米", "分享app");
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnShareToWXZoneListener(new ShareDialog.OnShareToWXZoneListener() {
            @Override
            public void onShareToWXZone() {
                ShardUtil.shardToWXZone(SettingActivity.this, "YOUR_WX_APP_ID", R.drawable.push, (String) SpUtils.get(SettingActivity.this, "download", ""), "安迪艾米", "分享app");
                shareDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.app_safe_btn)
    public void goToForgetPsw(View view) {
        startActivity(new Intent(this, ChangePswActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @OnClick(R.id.clear_cache)
    public void clearCache(View view) {
        try {
            DataCleanManager.cleanInternalCache(this);
            // The size is read again after cleaning so the label shows what remains.
            clearCacheTv.setText(DataCleanManager.getCacheSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the toast appears even if cleaning or reading the size
        // threw.
        MyToast.showToast("缓存已清理到最佳状态！");
    }

    @OnClick(R.id.goout_login)
    public void gooutLogin(View view) {
        // When no login is found, the button does nothing.
        if (LoginUtil.isLogin(this)) {
            BottomDialog bottomDialog = new BottomDialog(this);
            bottomDialog.show();
            bottomDialog.setOnUnloginLister(new BottomDialog.OnUnloginLister() {
                @Override
                public void onUnlogine() {
                    // Each key is overwritten rather than removed: most strings become empty, the
                    // nickname and level get display defaults, and wx_flag becomes 0, so later
                    // readers get default values instead of missing ones.
                    SpUtils.put(SettingActivity.this, "token", "");
                    SpUtils.put(SettingActivity.this, "head_img", "");
                    SpUtils.put(SettingActivity.this, "nickname", "普通游客");
                    SpUtils.put(SettingActivity.this, "level_name", "未登录");
                    SpUtils.put(SettingActivity.this, "pid", "");
                    SpUtils.put(SettingActivity.this, "wx_flag", 0);
                    SpUtils.put(SettingActivity.this, "wx_headimg", "");
                    SpUtils.put(SettingActivity.this, "wx_nickname", "");
                    SpUtils.put(SettingActivity.this, "phone", "");
                    SpUtils.put(SettingActivity.this, "xyx_h5", "");

                    SpUtils.put(SettingActivity.this, "address_default", "");
                    SpUtils.put(SettingActivity.this, "address_select", "");
                    // The Unicorn session ends after the local values are reset, and the dialog is
                    // dismissed before the screen finishes.
                    Unicorn.logout();
                    bottomDialog.dismiss();
                    finish();
                }
            });
        }
    }

}
