/*
 * Shows and refreshes whether the account is linked to a WeChat login, using the WeChat SDK's auth
 * request and two server calls. initView draws the cached state from the SpUtils keys wx_flag,
 * wx_headimg and wx_nickname and remembers the current wx_code. goBind starts an auth request, and
 * the code that comes back is written to wx_code outside this class. onResume notices the new code
 * by comparing it with the remembered value and sends it to appBind; when the code is unchanged it
 * calls wxInfo instead. Both replies are saved to the same keys and redrawn the same way.
 */
package com.torlavex.andy.view.activity;

import android.text.TextUtils;
import android.util.Log;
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
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.UUID;

public class WXBindActivity extends BaseActivity {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.activity_bind_user_icon) CircleImageView icon;
    @BindView(R.id.activity_bind_user_name) TextView username;
    @BindView(R.id.activity_bind_bind_ic) ImageView bindIc;

    /**
     * The last wx_code seen by this screen; a different stored value in onResume means a new auth
     * code arrived since then.
     */
    private String wx_code = "";
    private IWXAPI api;

    @Override
    public void initView() {
        Log.e("WXBindActivity","onCreate");
        // A flag of 1 shows the avatar, the name and the bound icon; any other value hides the
        // avatar and name with INVISIBLE, which keeps their layout space.
        if (((Integer) SpUtils.get(this,"wx_flag",0)) == 1) {
            icon.setVisibility(View.VISIBLE);
            username.setVisibility(View.VISIBLE);
            bindIc.setImageResource(R.drawable.wx_bind);
            // The avatar and name are set only when the cached value is non-empty, so an empty
            // cache leaves whatever those views already showed.
            if (!TextUtils.isEmpty((String) SpUtils.get(this,"wx_headimg",""))) {
                ImageUtils.loadCropCenter(this, (String) SpUtils.get(this,"wx_headimg",""), icon);
            }
            if (!TextUtils.isEmpty((String) SpUtils.get(this,"wx_nickname",""))) {
                username.setText((String) SpUtils.get(this,"wx_nickname",""));
            }
        } else {
            icon.setVisibility(View.INVISIBLE);
            username.setVisibility(View.INVISIBLE);
            bindIc.setImageResource(R.drawable.wx_unbind);
        }
        // Recorded after drawing so that onResume can tell whether a new code was written while
        // this screen was away.
        wx_code = (String) SpUtils.get(this, "wx_code", "");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("微信认证");
    }

    @OnClick(R.id.activity_bind_go_bind)
    public void goBind(View view) {
        // The API object is created and registered on every tap, before the request is sent.
        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
        api.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // This scope asks for profile access. The state, new for each request, is returned with the
        // response, and WXEntryActivity stores a code only when it matches the one kept here.
        req.scope = "snsapi_userinfo";
        req.state = UUID.randomUUID().toString();
        // The state is stored before sendReq so that it is in place when the response is checked.
        SpUtils.put(this, "wx_state", req.state);
        api.sendReq(req);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("WXBindActivity","onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("WXBindActivity","onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("WXBindActivity","onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("WXBindActivity","onResume");
        // A changed wx_code means a fresh auth code to bind, and an unchanged one only reloads the
        // current binding, so every resume makes exactly one of the two calls.
        if (!wx_code.equals((String) SpUtils.get(this, "wx_code", ""))) {
            JSONObject object = new JSONObject();
            object.put("token", SpUtils.get(this, "token", ""));
            // auth_code reads wx_code from storage again rather than from the field, because the
            // field still holds the old value until the end of this method.
            object.put("auth_code", SpUtils.get(this, "wx_code", ""));

            AndyHttp.getInstance()
                    .appBind(object.toJSONString(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String jsonStr = response.body().toString();
                            BaseResponse baseResponse = JSON.parseObject(jsonStr, BaseResponse.class);
                            if (baseResponse.isSuccess()){
                                // The reply's top-level fields are read from fresh parses of the
                                // same text. A missing headimg or nickname is stored as an empty
                                // string, so the later String casts and isEmpty checks see text.
                                int wx_flag = JSON.parseObject(jsonStr).getInteger("wx_flag");
                                String wx_headimg = JSON.parseObject(jsonStr).getString("wx_headimg");
                                String wx_nickname = JSON.parseObject(jsonStr).getString("wx_nickname");
                                SpUtils.put(WXBindActivity.this, "wx_flag", wx_flag);
                                Log.e("wx_flag","wx_flag : " + wx_flag);
                                SpUtils.put(WXBindActivity.this, "wx_headimg", wx_headimg == null ? "" : wx_headimg);
                                Log.e("wx_headimg","wx_headimg : " + wx_headimg);
                                SpUtils.put(WXBindActivity.this, "wx_nickname", wx_nickname == null ? "" : wx_nickname);
                                Log.e("wx_nickname","wx_nickname : " + wx_nickname);
                                // The views are redrawn from the values just stored, using the
                                // same rules as initView.
                                if (((Integer) SpUtils.get(WXBindActivity.this,"wx_flag",0)) == 1) {
                                    icon.setVisibility(View.VISIBLE);
                                    username.setVisibility(View.VISIBLE);
                                    bindIc.setImageResource(R.drawable.wx_bind);
                                    if (!TextUtils.isEmpty((String) SpUtils.get(WXBindActivity.this,"wx_headimg",""))) {
                                        ImageUtils.loadCropCenter(WXBindActivity.this, (String) SpUtils.get(WXBindActivity.this,"wx_headimg",""), icon);
                                    }
                                    if (!TextUtils.isEmpty((String) SpUtils.get(WXBindActivity.this,"wx_nickname",""))) {
                                        username.setText((String) SpUtils.get(WXBindActivity.this,"wx_nickname",""));
                                    }
                                } else {
                                    icon.setVisibility(View.INVISIBLE);
                                    username.setVisibility(View.INVISIBLE);
                                    bindIc.setImageResource(R.drawable.wx_unbind);
                                }
                            }else{
                                // A failed reply shows the server's msg when it is non-empty, and
                                // leaves the cached state and the views unchanged.
                                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                    MyToast.showToast(baseResponse.getMsg());
                                }
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });
        } else {
            AndyHttp.getInstance()
                    .wxInfo("{\"token\":\"" + SpUtils.get(this, "token", "") + "\"}", new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String jsonStr = response.body().toString();
                            BaseResponse baseResponse = JSON.parseObject(jsonStr, BaseResponse.class);
                            if (baseResponse.isSuccess()){
                                // Handled the same way as the appBind reply: store the three
                                // fields, then redraw from storage.
                                int wx_flag = JSON.parseObject(jsonStr).getInteger("wx_flag");
                                String wx_headimg = JSON.parseObject(jsonStr).getString("wx_headimg");
                                String wx_nickname = JSON.parseObject(jsonStr).getString("wx_nickname");
                                SpUtils.put(WXBindActivity.this, "wx_flag", wx_flag);
                                Log.e("wx_flag","wx_flag : " + wx_flag);
                                SpUtils.put(WXBindActivity.this, "wx_headimg", wx_headimg == null ? "" : wx_headimg);
                                Log.e("wx_headimg","wx_headimg : " + wx_headimg);
                                SpUtils.put(WXBindActivity.this, "wx_nickname", wx_nickname == null ? "" : wx_nickname);
                                Log.e("wx_nickname","wx_nickname : " + wx_nickname);
                                if (((Integer) SpUtils.get(WXBindActivity.this,"wx_flag",0)) == 1) {
                                    icon.setVisibility(View.VISIBLE);
                                    username.setVisibility(View.VISIBLE);
                                    bindIc.setImageResource(R.drawable.wx_bind);
                                    if (!TextUtils.isEmpty((String) SpUtils.get(WXBindActivity.this,"wx_headimg",""))) {
                                        ImageUtils.loadCropCenter(WXBindActivity.this, (String) SpUtils.get(WXBindActivity.this,"wx_headimg",""), icon);
                                    }
                                    if (!TextUtils.isEmpty((String) SpUtils.get(WXBindActivity.this,"wx_nickname",""))) {
                                        username.setText((String) SpUtils.get(WXBindActivity.this,"wx_nickname",""));
                                    }
                                } else {
                                    icon.setVisibility(View.INVISIBLE);
                                    username.setVisibility(View.INVISIBLE);
                                    bindIc.setImageResource(R.drawable.wx_unbind);
                                }
                            }else{
                                // As with appBind, a failure only shows a non-empty msg.
                                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                    MyToast.showToast(baseResponse.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });
        }
        // Taking the stored code as seen means a code already sent to appBind is not sent again on
        // the next resume, even if that call failed.
        wx_code = (String) SpUtils.get(this, "wx_code", "");
    }
    @Override
    public int getResourcesId() {
        return R.layout.activity_wx_bind;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }
}
