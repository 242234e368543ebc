/*
 * Shows a splash image and then logs in with the saved token before opening MainActivity. initView
 * asks the server for broadcasts and loads the first one's picture, if any. It also queues two
 * Handler messages. SHOW_PASS reveals a skip text, and AUTO_GOTO starts the login on its own. Both
 * paths end in tokenLogin. On a successful response, tokenLogin stores the returned profile in
 * SpUtils and gives it to Unicorn; on any other response it resets the stored profile to guest
 * values. Either way it then opens MainActivity. A network error opens MainActivity without
 * touching stored data.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.BroadcastBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.SpUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SplashActivity extends AppCompatActivity {


    /**
     * Both fields are filled by ButterKnife.bind in initView, so they are null before it runs.
     */
    @BindView(R.id.splah_img)
    ImageView splashImg;
    @BindView(R.id.splash_goto_main)
    TextView goToMain;


    /**
     * Handler message codes that handleMessage switches on; they must differ so that
     * removeMessages(AUTO_GOTO) cancels only the automatic jump.
     */
    private static final int AUTO_GOTO = 1;
    private static final int SHOW_PASS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    private void initView() {
        // The layout has to be set before ButterKnife.bind, which looks up the two views by id
        // inside it.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("broadType", 0);
        // The broadcast request runs alongside the timers; if it is slow or fails, the screen
        // keeps the layout's default image and the timing is unchanged.
        AndyHttp.getInstance().broadcast_find_all(jsonObject.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                // The body is parsed twice: once into BaseGoodBean for its success flag, and again
                // as a plain JSONObject to read the data field as a list.
                BaseGoodBean baseGoodBean = JSON.parseObject(body, BaseGoodBean.class);

                if (baseGoodBean.isSuccess()) {
                    JSONObject jsonObject1 = JSON.parseObject(body);
                    List<BroadcastBean> broadcastBeans = JSON.parseArray(jsonObject1.getString("data"), BroadcastBean.class);

                    // Only the first broadcast is shown; a null or empty list leaves the image
                    // untouched.
                    if (broadcastBeans != null && broadcastBeans.size() > 0) {
                        // Appends a resize query for a width of 365dp in pixels at quality 55; at
                        // a display density of 3.0 that asks for a width of 1095.
                        ImageUtils.loadNoPlace(SplashActivity.this, broadcastBeans.get(0).getPicUrl() + "?imageView2/2/w/" + UIUtil.dip2px(SplashActivity.this, 365) + "/q/55", splashImg);
                    }

                }
            }
        });

        handler.sendEmptyMessageDelayed(SHOW_PASS, 1000);//1秒后显示跳过按钮
        handler.sendEmptyMessageDelayed(AUTO_GOTO, 5000);//5秒后自动跳转
    }


    /**
     * A Handler made without a Looper uses the Looper of the thread that creates it. The activity
     * is built on the main thread, so handleMessage runs on the UI thread and may touch goToMain.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_GOTO:
                    // the login has started, so skip no longer starts another
                    goToMain.setOnClickListener(null);
                    tokenLogin();
                    break;
                case SHOW_PASS:
                    // The skip text stays hidden until this message arrives, so it cannot be
                    // clicked in the first second.
                    goToMain.setVisibility(View.VISIBLE);
                    goToMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // skipping cancels the pending automatic jump and a second skip
                            handler.removeMessages(AUTO_GOTO);
                            goToMain.setOnClickListener(null);
                            tokenLogin();
                        }
                    });
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        // A screen left before its timers fire neither shows the skip button nor logs in.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * finish removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }


    private void tokenLogin() {

        // A missing token is sent as an empty value; the server response decides which branch
        // below runs.
        Object tokenStr = SpUtils.get(this, "token", "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", tokenStr);

        AndyHttp.getInstance().tokenLogin(jsonObject.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);

                if (baseResponse.isSuccess()) {
                    // The returned token replaces the stored one and is also used below as the
                    // Unicorn user id.
                    SpUtils.put(SplashActivity.this, "token", baseResponse.getToken());
                    // Text fields are written only when non-empty, so an empty value keeps the
                    // earlier stored one; level and wx_flag are always overwritten.
                    if (!TextUtils.isEmpty(baseResponse.getHead_img()))
                        SpUtils.put(SplashActivity.this, "head_img", baseResponse.getHead_img());
                    if (!TextUtils.isEmpty(baseResponse.getNickname()))
                        SpUtils.put(SplashActivity.this, "nickname", baseResponse.getNickname());
                    SpUtils.put(SplashActivity.this, "level", baseResponse.getLevel());
                    if (!TextUtils.isEmpty(baseResponse.getLevel_name()))
                        SpUtils.put(SplashActivity.this, "level_name", baseResponse.getLevel_name());
                    if (!TextUtils.isEmpty(baseResponse.getReferral_code()))
                        SpUtils.put(SplashActivity.this, "referral_code", baseResponse.getReferral_code());
                    if (!TextUtils.isEmpty(baseResponse.getSeckill_srv()))
                        SpUtils.put(SplashActivity.this, "seckill_srv", baseResponse.getSeckill_srv());
                    if (!TextUtils.isEmpty(baseResponse.getPid()))
                        SpUtils.put(SplashActivity.this, "pid", baseResponse.getPid());
                    SpUtils.put(SplashActivity.this, "wx_flag", baseResponse.getWx_flag());
                    if (!TextUtils.isEmpty(baseResponse.getWx_headimg()))
                        SpUtils.put(SplashActivity.this, "wx_headimg", baseResponse.getWx_headimg());
                    if (!TextUtils.isEmpty(baseResponse.getWx_nickname()))
                        SpUtils.put(SplashActivity.this, "wx_nickname", baseResponse.getWx_nickname());
                    if (!TextUtils.isEmpty(baseResponse.getXyx_h5()))
                        SpUtils.put(SplashActivity.this, "xyx_h5", baseResponse.getXyx_h5());
                    if (!TextUtils.isEmpty(baseResponse.getPhone()))
                        SpUtils.put(SplashActivity.this, "phone", baseResponse.getPhone());

                    YSFUserInfo userInfo = new YSFUserInfo();
                    userInfo.userId = baseResponse.getToken();
                    // values are written as escaped JSON strings
                    userInfo.data = "[{\"key\":" + "\"" +
                            "real_name" + "\", " + "\"value\":" +
                            JSON.toJSONString(String.valueOf(baseResponse.getNickname())) + "}, " + "{\"key\":" +
                            "\"" + "mobile_phone" + "\", \"value\": " +
                            JSON.toJSONString(String.valueOf(baseResponse.getPhone())) + "}, " + "{\"key\":" + "\"" +
                            "avatar" + "\", \"value\": " + JSON.toJSONString(String.valueOf(baseResponse.getHead_img())) + "}]";

                    Unicorn.setUserInfo(userInfo);

                } else {
                    // Resets the stored profile to guest values and clears both address keys;
                    // level, referral_code, seckill_srv and xyx_h5 keep whatever was stored
                    // before.
                    SpUtils.put(SplashActivity.this, "token", "");
                    SpUtils.put(SplashActivity.this, "head_img", "");
                    SpUtils.put(SplashActivity.this, "nickname", "普通游客");
                    SpUtils.put(SplashActivity.this, "level_name", "未登录");
                    SpUtils.put(SplashActivity.this, "pid", "");
                    SpUtils.put(SplashActivity.this, "wx_flag", 0);
                    SpUtils.put(SplashActivity.this, "wx_headimg", "");
                    SpUtils.put(SplashActivity.this, "wx_nickname", "");
                    SpUtils.put(SplashActivity.this, "phone", "");
                    SpUtils.put(SplashActivity.this, "address_default", "");
                    SpUtils.put(SplashActivity.this, "address_select", "");
                }

                // The three H5 urls are saved whether or not the login succeeded, but only when
                // non-empty.
                if (!TextUtils.isEmpty(baseResponse.getGoods_h5()))
                    SpUtils.put(SplashActivity.this, "goods_h5_url", baseResponse.getGoods_h5());

                if (!TextUtils.isEmpty(baseResponse.getShare_h5()))
                    SpUtils.put(SplashActivity.this, "share_h5_url", baseResponse.getShare_h5());

                if (!TextUtils.isEmpty(baseResponse.getExpress_h5()))
                    SpUtils.put(SplashActivity.this, "express_h5_url", baseResponse.getExpress_h5());

                // Navigation happens only after all writes above, so MainActivity reads the
                // updated values.
                goToMain();
            }

            @Override
            public void onError(Response<String> response) {
                // On a network failure nothing is stored or cleared, so MainActivity sees the
                // previous session's values.
                goToMain();
            }
        });
    }

}
