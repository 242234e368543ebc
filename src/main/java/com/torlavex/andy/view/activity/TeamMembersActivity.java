/*
 * Shows the signed-in user's team. The header takes the avatar and nickname from SpUtils, and a
 * RecyclerView lists members fetched with the stored token. initView first builds the empty list
 * and the adapter, then starts the teamMembers request. Its success callback appends the returned
 * members to that same list and hands it back to the adapter. The remaining methods are
 * BaseActivity overrides that set the title, the layout and the status bar.
 */
package com.torlavex.andy.view.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.MembersData;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.MemberListAdapter;
import com.torlavex.andy.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamMembersActivity extends BaseActivity {
    @BindView(R.id.activity_team_members_recyclerview)
    RecyclerView membersRecyclerview;
    @BindView(R.id.mine_user_icon)
    ImageView userIcon;
    @BindView(R.id.mine_user_name)
    TextView userName;

    /**
     * Shared with the adapter. It is created once in initView and only appended to afterwards, so
     * the adapter and this activity always hold the same instance.
     */
    private List<MembersData> membersDataList;
    private MemberListAdapter adapter;

    @Override
    public void initView() {
        String iconImg = (String) SpUtils.get(this, "head_img", "");
        // An empty stored head_img, including the empty default when none is saved, shows the
        // bundled logo instead of loading a remote image.
        if (TextUtils.isEmpty(iconImg))
            userIcon.setImageResource(R.drawable.andy_logo);
        else
            ImageUtils.load(this, iconImg, userIcon);
        String nickname = (String) SpUtils.get(this, "nickname", "普通游客");
        userName.setText(nickname + "的团队");

        membersDataList = new ArrayList<>();
        membersRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        membersRecyclerview.setAdapter(adapter = new MemberListAdapter(membersDataList));

        // The request body is a one-field JSON object carrying the token; with no stored token the
        // value is an empty string.
        String content = "{\"token\":\"" + SpUtils.get(this, "token", "") + "\"}";
        AndyHttp.getInstance().teamMembers(content, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);
                // Members are added only when the response reports success and carries a non-null
                // list, but the adapter is refreshed on every success, even when nothing was
                // added.
                if (baseResponse.isSuccess()) {
                    if (baseResponse.getMembers_data() != null)
                        membersDataList.addAll(baseResponse.getMembers_data());
                    adapter.setNewData(membersDataList);
                }

                // Any non-empty server message is toasted, whether or not the request succeeded.
                if (!TextUtils.isEmpty(baseResponse.getMsg()))
                    MyToast.showToast(baseResponse.getMsg());
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("团队成员");
        titleBg.setBackgroundColor(getResources().getColor(R.color.gradient_start));
        title.setTextColor(getResources().getColor(R.color.white));
        viewLine.setBackgroundColor(getResources().getColor(R.color.gradient_start));
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_team_members;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gradient_start;
    }
}
