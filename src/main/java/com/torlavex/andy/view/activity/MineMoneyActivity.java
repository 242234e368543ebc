/*
 * Shows the user's account balance and routes to related screens. initView sends one balance
 * request whose body carries the stored token and a type of 0. On success the amount fills
 * mineMoneyTv, a failed result toasts the server message, and a transport error replaces the text
 * with a network-error notice. The right-hand title text opens the balance detail list through
 * onClick, while three bound click handlers open the voucher, recharge and balance-composition
 * screens, each with the same enter and exit animation.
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
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;

/**
 * 账户余额
 */

public class MineMoneyActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.mine_money_img)
    ImageView mineMoneyImg;
    @BindView(R.id.mine_money_tv)
    TextView mineMoneyTv;

    private String imgsUrl;

    @Override
    public void initTitle() {
        // The base setup runs first, and the title bar is then recoloured to match the
        // gradient_end status bar returned by getStatusBarColor.
        super.initTitle();
        title.setText("我的余额");
        title.setTextColor(getResources().getColor(R.color.splash_text_color));
        titleBg.setBackgroundColor(getResources().getColor(R.color.gradient_end));
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("明细");
        rightTitle.setTextColor(getResources().getColor(R.color.splash_text_color));
        // Registering this activity as the listener routes the right-title tap to onClick below.
        rightTitle.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initData();
    }

    private void initData() {
        JSONObject json = new JSONObject();
        // The token is read through SpUtils with "" as the fallback, so the request is still sent
        // when no token is stored, just with an empty value.
        json.put("token", SpUtils.get(this, "token", ""));
        json.put("type", 0);
        AndyHttp.getInstance().myBalance(json.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);
                // isSuccess decides between showing the amount and toasting the message, and a
                // null or empty amount is shown as an empty string.
                if (baseResponse.isSuccess()) {
                    mineMoneyTv.setText(TextUtils.isEmpty(baseResponse.getAmount()) ? "" : baseResponse.getAmount());
                } else {
                    // A failure without a message shows nothing and leaves the previous text in
                    // place.
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        MyToast.showToast(baseResponse.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the text changes on a transport error, and no toast is shown.
                mineMoneyTv.setText("网络异常");
            }
        });
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_mine_money;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gradient_end;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        // False, so the status bar text is not drawn dark over the gradient colour.
        return false;
    }


    @Override
    public void onClick(View view) {
        // Only the id commond_right is handled, and any other view passed here is ignored.
        switch (view.getId()) {
            case R.id.commond_right:
                startActivity(new Intent(this, MineMoneyListActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    @OnClick({R.id.go_to_updata_voucher})
    public void goTOUpdataVoucher(View view) {
        startActivity(new Intent(this, VoucherActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @OnClick({R.id.go_to_updata_payment})
    public void goTOUpdataPayment(View view) {
        startActivity(new Intent(this, RechargeActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @OnClick(R.id.mine_money_contain)
    public void goToMoneyContain(View view) {
        startActivity(new Intent(this, MineMoneyContainListActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }


}
