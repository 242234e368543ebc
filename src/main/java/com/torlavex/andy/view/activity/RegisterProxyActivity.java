/*
 * Runs the first registration form: phone number, password typed twice, SMS code and an agreement
 * checkbox, posted to regByUser as a type 0 account with the password MD5-hashed. On create it
 * fetches the registration agreement into agreeBean, which the agreement link shows in a dialog
 * once loaded. Requesting a code starts a once-per-second Handler countdown that keeps the code
 * button disabled, and isRegister blocks a second submission while one is in flight.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.AgreeBean;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MD5Util;
import com.torlavex.andy.util.MyToast;
import com.tamsiree.rxui.view.dialog.RxDialogSure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterProxyActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.regist_proxy_phone)
    EditText proxyphone;
    @BindView(R.id.regist_proxy_psw)
    EditText proxypsw;
    @BindView(R.id.regist_proxy_makesure_psw)
    EditText proxymakeSurePsw;
    @BindView(R.id.regist_proxy_code)
    EditText proxycode;
    @BindView(R.id.regist_proxy_get_code)
    TextView getCode;
    @BindView(R.id.regist_agree)
    TextView registAgree;

    @BindView(R.id.regist_agree_checkbox)
    CheckBox checkBox;

    /**
     * Seconds left on the code button; it counts down from 60 and cancleTimer resets it to 60.
     */
    private int TIMES = 60;

    private AgreeBean agreeBean;

    /**
     * Maps each phone number to the code the server returned for it in getCode.
     */
    private Map<String, String> codeStrMap = new HashMap<>();

    //验证码定时器
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message with what -1 is one tick. With TIMES at 60 the first tick shows "59s".
            // The tick that brings it to 0 shows "0s" and schedules one more, which finds 0 and
            // restores the button through cancleTimer, about 61 seconds after the tap.
            if (msg.what == -1) {
                if (TIMES > 0) {
                    TIMES--;
                    getCode.setClickable(false);
                    getCode.setTextColor(getResources().getColor(R.color.text_gray));
                    getCode.setText(TIMES + "s");
                    handler.sendEmptyMessageDelayed(-1, 1000);
                } else {
                    cancleTimer();
                    handler.removeMessages(-1);
                }
            }
        }
    };


    /**
     * Mirrors the agreement checkbox and starts true until the checkbox first reports a change.
     */
    private boolean isChecked = true;
    /**
     * Set on entry to goProxy2, and cleared on every validation failure and in both network
     * callbacks.
     */
    private boolean isRegister = false;//正在注册 true

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_proxy);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        //获取注册协议
        if (agreeBean == null) {
            agree();
        }
        String agree = "同意" + "《用户注册协议》";
        SpannableStringBuilder builder = new SpannableStringBuilder(agree);
        // Worked span: the label "同意《用户注册协议》" is 10 characters long. blueStart is 2 and blueEnd is
        // 8 + 2 = 10, so the blue span covers the bracketed title to the end.
        int blueStart = "同意".length();
        int blueEnd = ("《用户注册协议》" + "同意").length();
        builder.setSpan(new ForegroundColorSpan(Color.BLUE), blueStart, blueEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registAgree.setText(builder);
        checkBox.setOnCheckedChangeListener(this);

    }


    @OnClick(R.id.go_proxy2_regist_btn)
    public void goProxy2(View view) {
        if (isRegister) {
            return;
        }
        isRegister = true;
        // Checks run in the order agreement, phone, password, code, password match. Only emptiness
        // is tested for the inputs, and the first failure toasts and releases isRegister.
        if (!isChecked) {
            MyToast.showToast("请同意用户注册协议");
            isRegister = false;
            return;
        }
        final String phone = proxyphone.getText().toString().trim();
        String psw = proxypsw.getText().toString().trim();
        String makePsw = proxymakeSurePsw.getText().toString().trim();
        String code = proxycode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            MyToast.showToast("请输入用户名哦");
            isRegister = false;
            return;
        }

        if (TextUtils.isEmpty(psw)) {
            MyToast.showToast("请输入密码哦");
            isRegister = false;
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.showToast("请输入验证码哦");
            isRegister = false;
            return;
        }
        if (!makePsw.equals(psw)) {
            MyToast.showToast("请再次确认密码哦");
            isRegister = false;
            return;
        }
        //注册
        JSONObject json = new JSONObject();
        json.put("username", phone);
        // Only the MD5 digest of the password is sent.
        json.put("pwd", MD5Util.toMD5(psw));
        json.put("type", 0);
        json.put("code", code);
        AndyHttp.getInstance().regByUser(json.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                isRegister = false;
                String body = response.body().toString();
                Log.e("http","regByUser request success : " + body);
                BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    MyToast.showToast("注册成功");
                    startActivity(new Intent(RegisterProxyActivity.this, LoginActivity.class));
                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }else {
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        MyToast.showToast(baseResponse.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error the flag is released without a toast, so the user may tap
                // again.
                isRegister = false;
            }
        });
    }


    @OnClick(R.id.regist_proxy_get_code)
    public void getCode(View view) {
        final String phoneStr = proxyphone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            MyToast.showToast("请输入手机号哦");
            return;
        }
        // Only a length of exactly 11 characters is enforced here.
        if (phoneStr.length() != 11) {
            MyToast.showToast("请输入正确的手机号码");
            return;
        }
        // The button is disabled and the countdown started before the request is sent, so the
        // countdown runs its full minute even if the request fails.
        getCode.setClickable(false);
        handler.sendEmptyMessageDelayed(-1, 1000);
        JSONObject json = new JSONObject();
        json.put("phone", phoneStr);
        json.put("type", 0);
        AndyHttp.getInstance().getCode(json.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    // Stored under the phone number as it was typed when the request was sent,
                    // captured in the final phoneStr.
                    codeStrMap.put(phoneStr,baseResponse.getCode());
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("http","getCode request error : " + response.body());
            }
        });
    }

    /**
     * Restores the code button's clickability, colour and label and resets TIMES to 60; the
     * handler calls it when the countdown ends.
     */
    public void cancleTimer() {
        getCode.setClickable(true);
        getCode.setTextColor(getResources().getColor(R.color.main_color));
        getCode.setText("获取验证码");
        TIMES = 60;
    }


    @OnClick(R.id.regist_agree)
    public void showAgree(View v) {
        // 协议尚未加载完成
        if (agreeBean == null) {
            return;
        }
        RxDialogSure rxDialogSure = new RxDialogSure(this);
        // A null title or content shows as empty text, and the sure button only cancels the
        // dialog.
        rxDialogSure.getTitleView().setText(agreeBean.getTitle()==null ? "" : agreeBean.getTitle());
        rxDialogSure.getContentView().setText(agreeBean.getContent()==null ? "" : agreeBean.getContent());

        rxDialogSure.getSureView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSure.cancel();
                    }
                });
        rxDialogSure.show();
    }


    /**
     * 获取合同
     */
    private void agree() {
        JSONObject json = new JSONObject();
        json.put("agreeCode", 0);
        AndyHttp.getInstance().agree(json.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                // The body is parsed twice: as BaseGoodBean to test isSuccess, then as a plain
                // JSONObject to read the "data" array of AgreeBean. Only the first element is
                // kept, and an empty or missing list leaves agreeBean null, so the agreement link
                // does nothing.
                BaseGoodBean baseResponse = JSON.parseObject(body, BaseGoodBean.class);
                if (baseResponse.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(body);
                    List<AgreeBean> agreeBeans = JSON.parseArray(jsonObject.getString("data"), AgreeBean.class);
                    if (agreeBeans != null && agreeBeans.size() > 0) {
                        agreeBean = agreeBeans.get(0);
                    }
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending countdown message so that no tick touches the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
