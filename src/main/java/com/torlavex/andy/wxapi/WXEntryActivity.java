/*
 * Receives callbacks from the WeChat SDK: each launching or new intent is handed to the SDK, which
 * calls back onReq or onResp on this activity. Responses are logged. A login (SendAuth) response
 * whose state matches the saved wx_state has its code written to preferences under wx_code, and
 * wx_state is cleared. The activity then closes itself after every response.
 */
package com.torlavex.andy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torlavex.andy.util.SpUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Built in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            // Dispatches to onReq or onResp; any exception is printed rather than crashing the
            // launch.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns this one, not the one that
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("onReq", "openId : " + req.openId);
        Log.e("onReq", "transaction : " + req.transaction);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("onResp", "errCode : " + resp.errCode);
        Log.e("onResp", "errStr : " + resp.errStr);
        Log.e("onResp", "transaction : " + resp.transaction);
        Log.e("onResp", "openId : " + resp.openId);

        if(resp instanceof SendAuth.Resp){
            SendAuth.Resp sendAuthResp = (SendAuth.Resp)resp;
            // The auth code is a credential, so only its presence is logged
            Log.e("SendAuth.Resp", "code received : " + (sendAuthResp.code != null));
            Log.e("SendAuth.Resp", "state : " + sendAuthResp.state);
            Log.e("SendAuth.Resp", "url : " + sendAuthResp.url);
            Log.e("SendAuth.Resp", "lang : " + sendAuthResp.lang);
            Log.e("SendAuth.Resp", "country : " + sendAuthResp.country);

            // Only a response carrying the state sent with the request stores its code, once. A null
            // code is saved as an empty string, so the stored value is never null.
            if (sendAuthResp.state != null && sendAuthResp.state.equals(SpUtils.get(this, "wx_state", null))) {
                // Clearing the state before saving the code means a repeated response with the
                // same state no longer matches.
                SpUtils.put(this, "wx_state", null);
                SpUtils.put(this, "wx_code", sendAuthResp.code == null ? "" : sendAuthResp.code);
            }
        }

        // Runs for every response, whatever its errCode, so this activity always closes after
        // handling one.
        onBackPressed();

    }
}
