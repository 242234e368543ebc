/*
 * Shows the user's team summary. The header comes from the stored head_img and nickname. A team
 * request sent with the stored token fills the member count and the two money figures. A failed
 * response or a network error puts the same failure text in all three. Clicking the count row
 * opens TeamMembersActivity, and clicking the sum row opens TeamHistoryActivity. The layout id,
 * status bar settings and title colours reach BaseActivity through overrides.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;

/**
 * 我的团队
 */
public class TeamActivity extends BaseActivity {


    @BindView(R.id.mine_user_icon)
    ImageView userIcon;
    @BindView(R.id.mine_user_name)
    TextView userName;
    @BindView(R.id.activity_team_count)
    TextView teamCount;
    @BindView(R.id.activity_team_money_mouth)
    TextView teamMoneyMouth;
    @BindView(R.id.activity_team_money_sum)
    TextView teamMoneySum;

    @Override
    public int getResourcesId() {
        return R.layout.activity_team;
    }

    @Override
    public void initView() {

        // The stored head_img is cast to String; when it is empty, the bundled logo is shown
        // instead of a remote image.
        String headImg = (String) SpUtils.get(this, "head_img", "");
        if (TextUtils.isEmpty(headImg)) {
            userIcon.setImageResource(R.drawable.andy_logo);
        } else {
            ImageUtils.load(this, headImg, userIcon);
        }
        // The default nickname matches the guest nickname that SplashActivity stores after a
        // failed login.
        userName.setText((String) SpUtils.get(this, "nickname", "普通游客") + "的团队");


        // The body is built by string concatenation; a stored token abc gives {"token":"abc"}.
        AndyHttp.getInstance().myTeam("{\"token\":\"" + SpUtils.get(this, "token", "") + "\"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    // Concatenating with the empty string turns the count into text, so the
                    // CharSequence overload of setText is called.
                    teamCount.setText(baseResponse.getTeam_count() + "");
                    // A null amount is shown as empty text, not as the word null.
                    teamMoneyMouth.setText(baseResponse.getTeam_rebeat_current() == null ? "" : baseResponse.getTeam_rebeat_current());
                    teamMoneySum.setText(baseResponse.getTeam_reabt_history() == null ? "" : baseResponse.getTeam_reabt_history());
                } else {
                    // A server message is shown only when it is non-empty; the three fields change
                    // to the failure text either way.
                    if (!TextUtils.isEmpty(baseResponse.getMsg()))
                        MyToast.showToast(baseResponse.getMsg());
                    teamCount.setText("获取失败");
                    teamMoneyMouth.setText("获取失败");
                    teamMoneySum.setText("获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                teamCount.setText("获取失败");
                teamMoneyMouth.setText("获取失败");
                teamMoneySum.setText("获取失败");
            }
        });
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gradient_start;
    }

    /**
     * The title background and the divider line take the status bar colour, so the top area reads
     * as one block.
     */
    @Override
    public void initTitle() {
        super.initTitle();

        title.setText("我的团队");
        titleBg.setBackgroundColor(getResources().getColor(R.color.gradient_start));
        title.setTextColor(getResources().getColor(R.color.white));

        viewLine.setBackgroundColor(getResources().getColor(R.color.gradient_start));
    }

    /**
     * Bound by click listeners set in TeamActivity_ViewBinding.
     */
    @OnClick(R.id.activity_team_count_layout)
    public void teamCount(View view) {
        startActivity(new Intent(this, TeamMembersActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @OnClick(R.id.activity_team_money_sum_layout)
    public void teamSum(View view) {
        startActivity(new Intent(this, TeamHistoryActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

}
