/*
 * Lets the user pick a level to upgrade to and submits that choice. initView fills the header from
 * SpUtils and starts levelInfo, whose callback adds one RadioButton and one divider per returned
 * level to the radio group, tagging each button with its level. Checking a button records it
 * through onCheckedChanged. The upgrade click then posts the token and the tagged level and,
 * depending on the response type, opens UpgradeType4Activity with that type. The activity also
 * registers itself with ActivityManager while its title is set up.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.LevelBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ActivityManager;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.util.UIUtils;
import com.torlavex.andy.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级
 */
public class UpgradeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.mine_user_icon)
    ImageView userIcon;
    @BindView(R.id.mine_user_name)
    TextView userName;
    @BindView(R.id.mine_user_level)
    TextView userLevel;


    @BindView(R.id.upgrade_radiogroup)
    RadioGroup radioGroup;
    /**
     * The currently checked button, or null before any choice; upgrade refuses to send while it is
     * null.
     */
    private RadioButton radioButton;
    private List<LevelBean> levelList;
    private int level = -1;

    @Override
    public void initView() {
        levelList = new ArrayList<>();
        String iconImg = (String) SpUtils.get(this, "head_img", "");
        if (TextUtils.isEmpty(iconImg))
            userIcon.setImageResource(R.drawable.andy_logo);
        else
            ImageUtils.load(this, iconImg, userIcon);
        String nickname = (String) SpUtils.get(this, "nickname", "普通游客");
        userName.setText(nickname);
        String levelName = (String) SpUtils.get(this, "level_name", "未登录");
        userLevel.setText(levelName);

        radioGroup.setOnCheckedChangeListener(this);
        initLevel();
    }

    /**
     * Builds the choices from the server's level list. There is no success check here: whatever
     * level_data the response carries is used, and a null list leaves the group empty. Each call
     * appends to levelList and adds new views, and initView is the only caller.
     */
    private void initLevel() {
        AndyHttp.getInstance().levelInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);
                if (baseResponse.getLevel_data() != null) {
                    levelList.addAll(baseResponse.getLevel_data());
                    for (LevelBean levelBean : levelList) {
                        RadioButton radioButton = new RadioButton(UpgradeActivity.this);
                        // Full width, zero height and weight 1, so in a vertical group the buttons
                        // split the free height equally instead of sizing to their text.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 0);
                        layoutParams.weight = 1;
                        layoutParams.setMargins(UIUtils.dp2px(10), UIUtils.dp2px(20), UIUtils.dp2px(10), UIUtils.dp2px(20));
                        radioButton.setLayoutParams(layoutParams);
                        radioButton.setButtonDrawable(R.drawable.radio_button_style);
                        radioButton.setCompoundDrawablePadding(UIUtils.dp2px(10));
                        radioButton.setPadding(UIUtils.dp2px(10), 0, 0, 0);
                        radioButton.setText(levelBean.getLevel_name());
                        // The level is kept on the button itself; upgrade reads it back with an
                        // int cast, so the tag must be a non-null Integer.
                        radioButton.setTag(levelBean.getLevel());
                        radioGroup.addView(radioButton);

                        View view = new View(UpgradeActivity.this);
                        // A 1-pixel line with 10dp side margins follows every button, the last one
                        // included. These plain views are never checked, so only RadioButton ids
                        // reach onCheckedChanged.
                        RadioGroup.LayoutParams layoutParams2 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 1);
                        layoutParams2.setMargins(UIUtils.dp2px(10), 0, UIUtils.dp2px(10), 0);
                        view.setLayoutParams(layoutParams2);
                        view.setBackgroundColor(getResources().getColor(R.color.gray_light));
                        radioGroup.addView(view);
                    }
                }
            }
        });
    }


    @Override
    public void initTitle() {
        super.initTitle();

        // Pushes this screen into the same ActivityManager registry that UpgradeActivity's
        // follow-up screen, UpgradeType4Activity, pushes itself into and later calls
        // killAllActivity on.
        ActivityManager.getInstance().pushActivity(this);
        title.setText("我要升级");
        titleBg.setBackgroundColor(getResources().getColor(R.color.gradient_start));
        title.setTextColor(getResources().getColor(R.color.white));
        viewLine.setBackgroundColor(getResources().getColor(R.color.gradient_start));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The buttons get no explicit ids. RadioGroup assigns generated ids when they are added,
        // and checkedId refers to those ids.
        radioButton = findViewById(checkedId);
    }

    @OnClick(R.id.upgrade_button)
    public void upgrade(View view) {
        if (radioButton == null) {
            MyToast.showToast("请选择店主");
            return;
        }

        // Example: a button built from a LevelBean whose level is 3 gives selectedLevel 3, which
        // is sent as the level field next to the token.
        final int selectedLevel = (int) radioButton.getTag();

        JSONObject object = new JSONObject();
        object.put("token", SpUtils.get(this, "token", ""));
        object.put("level", selectedLevel);

        AndyHttp.getInstance().upgrade(object.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    Intent intent = null;
                    // Types 2, 4 and 5 each open UpgradeType4Activity with the matching type extra
                    // and the server's upgrade_desc. Types 1 and 3, and any other value, leave
                    // intent null, so nothing starts.
                    switch (baseResponse.getType()) {
                        case 1:
                            break;

                        case 2:
                            intent = new Intent(UpgradeActivity.this, UpgradeType4Activity.class);
                            intent.putExtra("upgrade_desc", baseResponse.getUpgrade_desc());
                            intent.putExtra("type", 2);
                            break;

                        case 4:
                            intent = new Intent(UpgradeActivity.this, UpgradeType4Activity.class);
                            intent.putExtra("upgrade_desc", baseResponse.getUpgrade_desc());
                            intent.putExtra("type", 4);
                            break;

                        case 5:
                            intent = new Intent(UpgradeActivity.this, UpgradeType4Activity.class);
                            intent.putExtra("upgrade_desc", baseResponse.getUpgrade_desc());
                            intent.putExtra("type", 5);
                            break;

                        case 3:

                            break;
                    }

                    if (intent != null)
                        startActivity(intent);
                }

                // The server message is toasted whether or not the upgrade succeeded.
                if (!TextUtils.isEmpty(baseResponse.getMsg()))
                    MyToast.showToast(baseResponse.getMsg());
            }
        });
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_updata;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gradient_start;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }
}
