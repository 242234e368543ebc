/*
 * Resets an account password using the phone number, a text message code and a new password.
 * Tapping the code button checks the number, disables the button and starts a 60-second countdown,
 * which the handler drives by posting a message to itself every second. The reset request sends
 * the phone number as username, the MD5 of the new password and the code, and closes the screen on
 * success. onDestroy removes pending handler messages so the countdown stops with the screen.
 */
package com.torlavex.andy.view.activity;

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

public class ForgetPswActivity extends AppCompatActivity {
    @BindView(R.id.regist_phone)
    EditText phone;
    @BindView(R.id.regist_code)
    EditText code;
    @BindView(R.id.regist_makesure_psw)
    EditText makeSurePsw;
    @BindView(R.id.get_code_btn)
    TextView getCode;
    /**
     * Seconds left in the countdown; cancleTimer puts it back to 60.
     */
    private int TIMES = 60;
    private String getcodeStr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Each message with what set to -1 takes one second off, shows the remainder and posts the
     * next message one second later. Starting from 60, the first tick shows "59s", the sixtieth
     * shows "0s", and the tick after that resets the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (TIMES > 0) {
                        TIMES--;
                        getCode.setClickable(false);
                        getCode.setTextColor(getResources().getColor(R.color.text_gray));
                        getCode.setText(TIMES + "s");
                        handler.sendEmptyMessageDelayed(-1, 1000);
                    } else {
                        cancleTimer();
                        // The countdown ends here because no further message is posted.
                        handler.removeMessages(-1);
                    }

                    break;

                default:
                    break;
            }
        }
    };

    private void initView() {
    }

    @OnClick({R.id.regist_btn})
    public void regist(View view) {
        String mPhone = phone.getText().toString().trim();
        String mPsw = makeSurePsw.getText().toString().trim();
        String mCode = code.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            MyToast.showToast("请输入手机号码");
            return;
        }
        // Only the length is checked, so the number must be exactly 11 characters after trimming.
        if (mPhone.length() != 11) {
            MyToast.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(mCode)) {
            MyToast.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(mPsw)) {
            MyToast.showToast("请输入新密码");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", mPhone);
            // The new password is sent only as its MD5 from MD5Util, never in plain text.
            jsonObject.put("new_pwd", MD5Util.toMD5(mPsw));
            jsonObject.put("code", mCode);
            AndyHttp.getInstance().userForgetPwd(jsonObject.toString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String resp = response.body().toString();
                    Log.e("http", "userForgetPwd request success : " + resp);
                    BaseResponse data = JSON.parseObject(resp, BaseResponse.class);
                    if (data.isSuccess()) {
                        MyToast.showToast("修改成功");
                        ForgetPswActivity.this.finish();
                        // Uses the app's own enter and exit animations when the screen closes.
                        ForgetPswActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else {
                        // A failure with an empty msg shows nothing to the user.
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            MyToast.showToast(data.getMsg());
                            return;
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Network errors are only logged, and the user gets no message.
                    Log.e("http", "userForgetPwd request error : " + response.body());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.get_code_btn})
    public void getCode(View view) {
        String mPhone = phone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            MyToast.showToast("请输入手机号哦");
            return;
        }
        if (mPhone.length() != 11) {
            MyToast.showToast("请输入正确的手机号码");
            return;
        }
        // The button is disabled and the countdown started before the request, so the countdown
        // runs even if the request fails.
        getCode.setClickable(false);
        handler.sendEmptyMessageDelayed(-1, 1000);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", mPhone);
            jsonObject.put("type", 0);
            AndyHttp.getInstance().getCode(jsonObject.toString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String resp = response.body().toString();
                    Log.e("http", "getCode request success : " + resp);
                    BaseResponse data = JSON.parseObject(resp, BaseResponse.class);
                    Log.e("http", "getCode request success : " + data);
                    if (data.isSuccess()) {
                        // Keeps the code string from a successful response in getcodeStr.
                        getcodeStr = data.getCode();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e("http", "getCode request error : " + response.body());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the button clickable again, restores its color and label, and resets TIMES so that the
     * next request starts again from 60.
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
        // Removes every pending countdown message so that none runs against the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
