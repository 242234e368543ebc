/*
 * Checks whether a login token is stored and opens the login screen when it is not. It also asks
 * the server for a terms page by type and opens it in the web screen once the answer arrives.
 */
package com.torlavex.andy.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.view.activity.LoginActivity;
import com.torlavex.andy.view.activity.WebActivity;

public class LoginUtil {
    //判断是否是登录状态，如果不是需要跳转到登录页面
    public static boolean isLogin(Context context) {
        // An absent token reads as the empty default, and TextUtils.isEmpty treats null and empty
        // alike, so all three count as logged out.
        String token = (String) SpUtils.get(context, "token", "");
        if (TextUtils.isEmpty(token)) {
            // The login screen is started before returning false, so callers only need to stop
            // their own action.
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    //获取使用条款跳转的页面
    public static void getDisclaimerByHttp(final Context context, int type) {
        try {
            JSONObject params = new JSONObject();
            params.put("type", type);

            // The request is asynchronous: this method returns before the response arrives, and
            // the callback keeps context until it runs.
            AndyHttp.getInstance().getDisclaimer(params.toJSONString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);
                        // When the server reports failure nothing happens, and a body that cannot
                        // be parsed is caught and only printed.
                        if (baseResponse.isSuccess()) {
                            String url = baseResponse.getUrl();
                            String title = baseResponse.getTitle();
                            WebActivity.start(context, url, title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Errors go to the default handler only, so the user gets neither a page nor a
                    // message.
                    super.onError(response);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
