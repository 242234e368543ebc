/*
 * Shows the user's earnings summary and starts the withdrawal flows. On creation it fetches a
 * summary with type 0 and fills the balance view and three rebate text views. Tapping one of the
 * three rebate rows opens MineYejiListActivity with a flag. The two withdraw buttons each post a
 * request to the performance endpoint and open a binding screen when the reply's status is 2. The
 * right-hand title button opens XiuyiXiuActivity through onClick.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;

public class MineYejiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mine_money_tv)
    TextView mineMoneyTv;

    @BindView(R.id.activity_withdraw_rebeat)
    TextView withDrawRebeatTv;

    @BindView(R.id.activity_unwithdraw_rebeat)
    TextView unwithDrawRebeatTv;

    @BindView(R.id.activity_history_rebeat)
    TextView historyRebeatTv;


    @Override
    public int getResourcesId() {
        return R.layout.activity_mine_yeji;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("我的收益");
        title.setTextColor(getResources().getColor(R.color.splash_text_color));
        titleBg.setBackgroundColor(getResources().getColor(R.color.gradient_end));

        // Makes the base class's right-hand title view visible and routes its clicks to onClick
        // below.
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("秀一秀");
        rightTitle.setTextColor(getResources().getColor(R.color.splash_text_color));
        rightTitle.setOnClickListener(this);
    }


    @Override
    public int getStatusBarColor() {
        return R.color.gradient_end;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return false;
    }

    @Override
    public void initView() {
        initData();
    }

    /**
     * Requests the summary with the stored token and type 0; the reply fills the four text views.
     */
    private void initData() {
        JSONObject it = new JSONObject();
        it.put("token", SpUtils.get(this, "token", ""));
        it.put("type", 0);
        AndyHttp.getInstance().myPerformanceOutline(it.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body().toString();
                BaseResponse result = JSON.parseObject(json, BaseResponse.class);
                if (result.isSuccess()) {
                    // Null or empty values are written as an empty string, so each view is set
                    // even when the server omits a field.
                    mineMoneyTv.setText(TextUtils.isEmpty(result.getAmount_str()) ? "" : result.getAmount_str());
                    withDrawRebeatTv.setText(TextUtils.isEmpty(result.getWithdraw_rebeat()) ? "" : result.getWithdraw_rebeat());
                    unwithDrawRebeatTv.setText(TextUtils.isEmpty(result.getUnwithdraw_rebeat()) ? "" : result.getUnwithdraw_rebeat());
                    historyRebeatTv.setText(TextUtils.isEmpty(result.getHistory_rebeat()) ? "" : result.getHistory_rebeat());

                } else {
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        MyToast.showToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network failure only the balance view shows an error text; the three rebate
                // views keep whatever they held.
                mineMoneyTv.setText("网络异常");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // rightTitle is the only view this class registers with this listener, and only the
        // commond_right id is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.commond_right:
                Intent it = new Intent(this, XiuyiXiuActivity.class);
                startActivity(it);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

        }
    }

    @OnClick({R.id.activity_unwithdraw_rebeat_layout, R.id.activity_withdraw_rebeat_layout, R.id.activity_history_rebeat_layout})
    public void goToList(View v) {
        Intent it = new Intent(this, MineYejiListActivity.class);
        // The flag tells MineYejiListActivity which rebate list to show: 1 for the unwithdrawn
        // row, 0 for the withdrawn row and 2 for the history row. An id outside these three starts
        // the list with no flag extra.
        switch (v.getId()) {
            case R.id.activity_unwithdraw_rebeat_layout:
                it.putExtra("flag", 1);
                break;
            case R.id.activity_withdraw_rebeat_layout:
                it.putExtra("flag", 0);
                break;
            case R.id.activity_history_rebeat_layout:
                it.putExtra("flag", 2);
                break;
        }
        // Unlike the other screens opened here, this one starts without the enter/exit transition.
        startActivity(it);

    }

    /**
     * Card withdrawal: posts type 2 to the performance endpoint, and a reply status of 2 opens
     * BankSelectActivity.
     */
    @OnClick(R.id.to_draw_card)
    public void toDrawCard(View v) {
        JSONObject it = new JSONObject();
        it.put("token", SpUtils.get(this, "token", ""));
        it.put("type", 2);
        AndyHttp.getInstance().performance(it.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body().toString();
                BaseResponse result = JSON.parseObject(json, BaseResponse.class);
                // The status is checked without isSuccess. The server message is toasted whether
                // or not the bank selection screen was opened.
                if (result.getStatus() == 2) {
                    Intent it = new Intent(MineYejiActivity.this, BankSelectActivity.class);
                    startActivity(it);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                if (!TextUtils.isEmpty(result.getMsg())) {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Same flow as toDrawCard but with type 1; a status of 2 opens WXBindActivity instead.
     */
    @OnClick(R.id.to_draw_change)
    public void toDrawChange(View v) {
        JSONObject it = new JSONObject();
        it.put("token", SpUtils.get(this, "token", ""));
        it.put("type", 1);
        AndyHttp.getInstance().performance(it.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body().toString();
                BaseResponse result = JSON.parseObject(json, BaseResponse.class);
                if (result.getStatus() == 2) {
                    Intent it = new Intent(MineYejiActivity.this, WXBindActivity.class);
                    startActivity(it);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                if (!TextUtils.isEmpty(result.getMsg())) {
                    MyToast.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }



}
