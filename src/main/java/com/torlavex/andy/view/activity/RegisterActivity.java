/*
 * Handles sign-up by phone number: the user asks for an SMS code, fills in a password and its
 * confirmation, and submits. getCode checks the phone, disables the code button and starts a
 * once-per-second countdown driven by handler, then requests a code. regist checks all inputs and
 * sends the registration, opening LoginActivity on success. The countdown state lives in TIMES and
 * in the button's text and clickability, and cancleTimer restores both. Pending countdown messages
 * are removed in onDestroy.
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

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.regist_phone) EditText phone;
    @BindView(R.id.regist_code) EditText code;
    @BindView(R.id.regist_psw) EditText psw;
    @BindView(R.id.regist_makesure_psw) EditText makeSurePsw;
    @BindView(R.id.get_code_btn) TextView getCode;
    /**
     * Seconds left in the resend countdown; starts at 60 and is reset to 60 by cancleTimer.
     */
    private int TIMES = 60;
    private String getcodeStr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as RegistOrdinaryActivity; ButterKnife.bind must follow
        // setContentView so the views exist.
        setContentView(R.layout.activity_regist_ordinary);
        ButterKnife.bind(this);
        initView();
    }




    private void initView() {

    }

    @OnClick(R.id.regist_btn)
    public void regist(View view){
        String phoneStr = phone.getText().toString().trim();
        String pswStr = psw.getText().toString().trim();
        String makeSurePswStr = makeSurePsw.getText().toString().trim();
        String codeStr = code.getText().toString().trim();

        // Checks run in order and stop at the first failure with a toast: phone present, phone
        // exactly 11 characters, password, code, then confirmation equal to password, all after
        // trimming.
        if (TextUtils.isEmpty(phoneStr)) {
            MyToast.showToast("请输入手机号码");
            return;
        }

        if (phoneStr.length() != 11) {
            MyToast.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(pswStr)){
            MyToast.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(codeStr)){
            MyToast.showToast("请输入验证码");
            return;
        }
        if (!makeSurePswStr.equals(pswStr)){
            MyToast.showToast("请再次确认密码");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username",phoneStr);
            // Only the MD5 hash of the trimmed password is sent, never the plain text.
            jsonObject.put("pwd", MD5Util.toMD5(pswStr));
            jsonObject.put("type",0);
            jsonObject.put("code",codeStr);
            // The request is sent only if all put calls succeed, since a JSONException jumps to
            // the catch, which just prints the trace.
            AndyHttp.getInstance().regByUser(jsonObject.toString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String resultBody = response.body().toString();
                    Log.e("http", "regByUser request success : " + resultBody);
                    BaseResponse resBean = JSON.parseObject(resultBody, BaseResponse.class);

                    // On success the register screen is finished so Back does not return to it; a
                    // failure shows the server message if there is one.
                    if (resBean.isSuccess()) {
                        MyToast.showToast("注册成功");
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        if (!TextUtils.isEmpty(resBean.getMsg())) {
                            MyToast.showToast(resBean.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    String stringBody = response.body();
                    Log.e("http", "regByUser request error : " + stringBody);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    @OnClick(R.id.get_code_btn)
    public void getCode(View view){
        String phoneStr = phone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            MyToast.showToast("请输入手机号哦");
            return;
        }

        if (phoneStr.length() != 11) {
            MyToast.showToast("请输入正确的手机号码");
            return;
        }
        // The button is disabled and the first tick scheduled before the request is sent, so the
        // countdown runs whether or not the code request succeeds.
        getCode.setClickable(false);
        handler.sendEmptyMessageDelayed(-1, 1000);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone",phoneStr);
            jsonObject.put("type",0);
            AndyHttp.getInstance().getCode(jsonObject.toString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String resultBody = response.body().toString();
                    Log.e("http", "getCode request success");
                    BaseResponse resBean = JSON.parseObject(resultBody, BaseResponse.class);
                    Log.e("http", "getCode request success : " + resBean.isSuccess());
                    if (resBean.isSuccess()) {
                        // The returned code is kept in getcodeStr; regist sends the code the user
                        // typed instead.
                        getcodeStr = resBean.getCode();
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    String stringBody = response.body();
                    Log.e("http", "getCode request error : " + stringBody);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.go_proxy_regist_btn)
    public void goProxyRegist(){
        startActivity(new Intent(this,RegisterProxyActivity.class));
        // Finishing here replaces this screen with the proxy registration screen.
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }



    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each -1 message is one tick. Starting from 60, the button reads "59s" after one
            // second and "0s" after sixty, and the sixty-first tick resets it, so it stays
            // disabled for about 61 seconds.
            if (msg.what == -1) {
                if (TIMES > 0) {
                    TIMES--;
                    getCode.setClickable(false);
                    getCode.setTextColor(getResources().getColor(R.color.text_gray));
                    getCode.setText(TIMES + "s");
                    handler.sendEmptyMessageDelayed(-1, 1000);
                } else {
                    cancleTimer();
                    // Drops any tick still queued so the countdown stops after the reset.
                    handler.removeMessages(-1);
                }
            }
        }
    };

    /**
     * Returns the button to its clickable, main-colour "获取验证码" state and rearms TIMES for the next
     * request.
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
        // Removing all messages stops the countdown from touching views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
