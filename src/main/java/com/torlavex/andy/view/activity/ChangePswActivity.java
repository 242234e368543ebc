/*
 * Lets a user change the password of a phone-number account. regist validates the four text
 * fields, hashes the current and new passwords with MD5Util, and posts them with the stored token
 * and the SMS code through AndyHttp.userChangePwd; on a success response it opens LoginActivity
 * and finishes. getCode checks the phone number, locks the code button, starts a one-second
 * countdown on the handler and requests a code. The handler and cancleTimer share TIMES: the
 * handler counts it down from 60, and cancleTimer restores it along with the button's label and
 * color. onDestroy drops any pending countdown messages.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MD5Util;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePswActivity extends AppCompatActivity {

    @BindView(R.id.regist_phone)
    EditText phone;
    @BindView(R.id.regist_code)
    EditText code;
    @BindView(R.id.regist_psw)
    EditText psw;
    @BindView(R.id.regist_makesure_psw)
    EditText makeSurePsw;
    @BindView(R.id.get_code_btn)
    TextView getCode;

    /**
     * Seconds left in the code-button countdown. It starts at 60, each handler tick subtracts one,
     * and cancleTimer puts it back to 60.
     */
    private int TIMES = 60;
    /**
     * Holds the code field of the last successful getCode response.
     */
    private String getcodeStr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_psw);
        // Binding has to follow setContentView, because the view lookups search the inflated
        // layout and the required fields would not be found before it exists.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    @OnClick(R.id.regist_btn)
    public void regist(View view)
    {
        // All inputs are trimmed, so a field holding only spaces counts as empty in the checks
        // below.
        String phoneStr = phone.getText().toString().trim();
        String pswStr = psw.getText().toString().trim();
        String makeSurePswStr = makeSurePsw.getText().toString().trim();
        String codeStr = code.getText().toString().trim();

        // Checks run in a fixed order (phone, psw, code, then makeSurePsw) and stop at the first
        // failure with a single toast. The phone must be exactly 11 characters, and nothing checks
        // that they are digits.
        if (TextUtils.isEmpty(phoneStr))
        {
            MyToast.showToast("请输入手机号码");
            return;
        }
        else if (phoneStr.length() != 11)
        {
            MyToast.showToast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(pswStr))
        {
            MyToast.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(codeStr))
        {
            MyToast.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(makeSurePswStr))
        {
            MyToast.showToast("请输入新密码");
            return;
        }
        // psw is sent as old_pwd and makeSurePsw as new_pwd, so the two must differ; typing "abc"
        // in both is rejected here before any request is made.
        if (makeSurePswStr.equals(pswStr)) {
            MyToast.showToast("新修改密码不能和原密码相同");
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("username", phoneStr);
            // Only MD5 digests of the passwords are sent. The phone, the code and the token from
            // SpUtils (an empty string if none is stored) go as plain fields.
            params.put("old_pwd", MD5Util.toMD5(pswStr));
            params.put("new_pwd", MD5Util.toMD5(makeSurePswStr));
            params.put("token", SpUtils.get(this, "token",""));
            params.put("code", codeStr);
            AndyHttp.getInstance().userChangePwd(params.toString(),new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body().toString();
                    Log.e("http", "userForgetPwd request success : " + result);
                    // The body is parsed into BaseResponse and isSuccess decides the outcome. A
                    // failure with an empty message shows no toast at all.
                    BaseResponse base = JSON.parseObject(result, BaseResponse.class);
                    if (base.isSuccess()) {
                        MyToast.showToast("修改成功");
                        Intent intent = new Intent(ChangePswActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        // The transition override comes right after finish, so the enter/exit
                        // animation applies to leaving this screen.
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        if (!TextUtils.isEmpty(base.getMsg())) {
                            MyToast.showToast(base.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    String errorLog = response.body();
                    Log.e("http", "userForgetPwd request error : " + errorLog);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.get_code_btn)
    public void getCode(View view) {
        String phoneStr = phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            MyToast.showToast("请输入手机号哦");
            return;
        } else if (phoneStr.length() != 11) {
            MyToast.showToast("请输入正确的手机号码");
            return;
        }
        // The button is locked before the request, so repeated taps cannot start a second
        // countdown chain. The first tick is posted one second later.
        getCode.setClickable(false);
        handler.sendEmptyMessageDelayed(-1, 1000);

        try {
            JSONObject params = new JSONObject();
            params.put("phone", phoneStr);
            params.put("type", 0);
            AndyHttp.getInstance().getCode(params.toString(),
                    new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body().toString();
                            Log.e("http", "getCode request success : " + result);
                            BaseResponse base = JSON.parseObject(result, BaseResponse.class);
                            Log.e("http", "getCode request success : " + base);
                            if (base.isSuccess()) {
                                getcodeStr = base.getCode();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            String errorLog = response.body();
                            Log.e("http", "getCode request error : " + errorLog);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each message -1 is one tick. With TIMES at 60 the first tick shows "59s". After 60 ticks
     * TIMES is 0 and the label shows "0s", so the 61st tick, about 61 seconds after the click,
     * restores the button through cancleTimer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                if (TIMES > 0) {
                    TIMES--;
                    getCode.setClickable(false);
                    getCode.setTextColor(getResources().getColor(R.color.text_gray));
                    getCode.setText(TIMES + "s");
                    handler.sendEmptyMessageDelayed(-1, 1000);
                } else {
                    cancleTimer();
                    // Clears any pending tick, so no stray message continues the countdown after
                    // the reset.
                    handler.removeMessages(-1);
                }
            }
        }
    };

    /**
     * Makes the button clickable again in the main color with its label, and resets TIMES so the
     * next getCode counts down from 60 again.
     */
    public void cancleTimer() {
        getCode.setClickable(true);
        getCode.setTextColor(getResources().getColor(R.color.main_color));
        getCode.setText("获取验证码");
        TIMES = 60;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message on this handler, so no tick touches the views
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
