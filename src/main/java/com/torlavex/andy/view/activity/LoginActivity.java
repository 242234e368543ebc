/*
 * Logs a user in from a user name and password form and, on success, caches the server's profile
 * and session values in SpUtils before moving to MainActivity. login trims both fields, sends the
 * user name and an MD5 of the password through AndyHttp.loginByUser, and uses isLogin so only one
 * request is in flight. A successful reply stores each non-empty field under its preference key,
 * registers the user with Unicorn and finishes this screen. A rejected reply resets the stored
 * session to guest values and keeps the form open. Two other buttons open registration and
 * password recovery.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MD5Util;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.login_phone)
    EditText phone;
    @BindView(R.id.login_psw)
    EditText psw;

    /**
     * True while a login request is pending; it blocks repeat taps until onSuccess or onError
     * clears it.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    @OnClick(R.id.login_btn)
    public void login(View view) {
        // Trimming means input made only of spaces counts as empty and is rejected below.
        String phoneStr = phone.getText().toString().trim();
        String pswStr = psw.getText().toString().trim();

        // Both fields must be non-empty; otherwise the else branch shows a prompt and sends
        // nothing.
        if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(pswStr)) {
            // Taps made while a request is pending are ignored.
            if (!isLogin) {
                isLogin = true;
                JSONObject accountObj = new JSONObject();
                try {
                    accountObj.put("username", phoneStr);
                    // The password goes out as MD5Util.toMD5 of the trimmed text.
                    accountObj.put("pwd", MD5Util.toMD5(pswStr));
                    AndyHttp.getInstance().loginByUser(accountObj.toString(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Cleared before parsing, so a later tap can retry whatever the reply
                            // was.
                            isLogin = false;
                            String result = response.body().toString();
                            Log.e("http", "loginByUser request success");
                            BaseResponse bodyBean = JSON.parseObject(result, BaseResponse.class);
                            // Each field is written only when non-empty, so a missing value keeps
                            // what an earlier login stored; level and wx_flag are written
                            // unconditionally.
                            if (bodyBean.isSuccess()) {
                                if (!TextUtils.isEmpty(bodyBean.getPid())) {
                                    SpUtils.put(LoginActivity.this, "pid", bodyBean.getPid());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getToken())) {
                                    SpUtils.put(LoginActivity.this, "token", bodyBean.getToken());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getHead_img())) {
                                    SpUtils.put(LoginActivity.this, "head_img", bodyBean.getHead_img());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getNickname())) {
                                    SpUtils.put(LoginActivity.this, "nickname", bodyBean.getNickname());
                                }
                                SpUtils.put(LoginActivity.this, "level", bodyBean.getLevel());
                                if (!TextUtils.isEmpty(bodyBean.getLevel_name())) {
                                    SpUtils.put(LoginActivity.this, "level_name", bodyBean.getLevel_name());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getReferral_code())) {
                                    SpUtils.put(LoginActivity.this, "referral_code", bodyBean.getReferral_code());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getSeckill_srv())) {
                                    SpUtils.put(LoginActivity.this, "seckill_srv", bodyBean.getSeckill_srv());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getGoods_h5())) {
                                    SpUtils.put(LoginActivity.this, "goods_h5_url", bodyBean.getGoods_h5());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getExpress_h5())) {
                                    SpUtils.put(LoginActivity.this, "express_h5_url", bodyBean.getExpress_h5());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getShare_h5())) {
                                    // share_h5_url is the prefix that GoodDetailActivity puts in
                                    // front of the item id when sharing.
                                    SpUtils.put(LoginActivity.this, "share_h5_url", bodyBean.getShare_h5());
                                }

                                SpUtils.put(LoginActivity.this, "wx_flag", bodyBean.getWx_flag());
                                if (!TextUtils.isEmpty(bodyBean.getWx_headimg())) {
                                    SpUtils.put(LoginActivity.this, "wx_headimg", bodyBean.getWx_headimg());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getWx_nickname())) {
                                    SpUtils.put(LoginActivity.this, "wx_nickname", bodyBean.getWx_nickname());
                                }
                                if (!TextUtils.isEmpty(bodyBean.getPhone())) {
                                    SpUtils.put(LoginActivity.this, "phone", bodyBean.getPhone());
                                }

                                if (!TextUtils.isEmpty(bodyBean.getXyx_h5())) {
                                    SpUtils.put(LoginActivity.this, "xyx_h5", bodyBean.getXyx_h5());
                                }

                                // Registers the user with Unicorn: the token is the userId, and
                                // data is a JSON array of key/value pairs; String.valueOf turns a
                                // null getter result into the text "null".
                                YSFUserInfo userInfo = new YSFUserInfo();
                                userInfo.userId = bodyBean.getToken();
                                // values are JSON-escaped so user-controlled text cannot break the structure
                                userInfo.data = "[{\"key\":\"real_name\", \"value\":" + JSON.toJSONString(String.valueOf(bodyBean.getNickname())) + "}, " +
                                        "{\"key\":\"mobile_phone\", \"value\": " + JSON.toJSONString(String.valueOf(bodyBean.getPhone())) + "}, " +
                                        "{\"key\":\"avatar\", \"value\": " + JSON.toJSONString(String.valueOf(bodyBean.getHead_img())) + "}]";
                                Unicorn.setUserInfo(userInfo);


                            } else {
                                // Rejected login: session and profile keys, including both address
                                // keys, are reset to guest defaults, and the return skips the
                                // navigation below so the user stays on this form.
                                SpUtils.put(LoginActivity.this, "token", "");
                                SpUtils.put(LoginActivity.this, "head_img", "");
                                SpUtils.put(LoginActivity.this, "nickname", "普通游客");
                                SpUtils.put(LoginActivity.this, "level_name", "未登录");
                                SpUtils.put(LoginActivity.this, "pid", "");
                                SpUtils.put(LoginActivity.this, "wx_flag", 0);
                                SpUtils.put(LoginActivity.this, "wx_headimg", "");
                                SpUtils.put(LoginActivity.this, "wx_nickname", "");
                                SpUtils.put(LoginActivity.this, "xyx_h5", "");
                                SpUtils.put(LoginActivity.this, "phone", "");
                                SpUtils.put(LoginActivity.this, "address_default", "");
                                SpUtils.put(LoginActivity.this, "address_select", "");
                                if (!TextUtils.isEmpty(bodyBean.getMsg())) {
                                    MyToast.showToast(bodyBean.getMsg());
                                }
                                return;
                            }
                            // Reached only on success; finishing removes the login screen from the
                            // back stack, so back from MainActivity does not return here.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Clearing the flag on failure lets the user tap login again.
                            super.onError(response);
                            isLogin = false;
                        }
                    });

                } catch (Exception e) {
                    // Failures while building or sending the request are caught here and only the
                    // stack trace is printed.
                    e.printStackTrace();
                }
            }
        } else {
            // Shown when either field is empty after trimming.
            MyToast.showToast("请输入用户名或密码哦");
            isLogin = false;
            return;
        }
    }

    @OnClick(R.id.go_rigist_btn)
    public void goRegist() {
        // Same enter/exit animation as the other screen changes in this activity.
        startActivity(new Intent(this, RegisterProxyActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @OnClick(R.id.go_forgot_pwd_btn)
    public void goForgotPwd() {
        startActivity(new Intent(this, ForgetPswActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
