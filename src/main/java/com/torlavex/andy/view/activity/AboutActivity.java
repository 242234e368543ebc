/*
 * Shows the about screen: the app's version code, a dialog with a fixed layout, and web pages for
 * the user agreement and the privacy policy. When the view is set up it requests agreement records
 * for codes 0 and 1. Each request's callback stores the first record it gets back in the matching
 * field.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.AgreeBean;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.SystemUtils;
import com.torlavex.andy.view.base.BaseActivity;

import java.util.List;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.about_us_version)
    TextView versionTv;

    /**
     * Holds the first record returned for agreement code 0, and agreeBean2 the one for code 1.
     * Both are filled asynchronously by agree() and stay null until a successful response with a
     * non-empty list arrives.
     */
    private AgreeBean agreeBean1;
    private AgreeBean agreeBean2;

    @Override
    public void initView() {
        // The fields start null on a new instance, so a fresh screen always issues both requests.
        if (agreeBean1 == null) {
            agree(0);
        }
        if (agreeBean2 == null) {
            agree(1);
        }
        // Concatenating with an empty string turns the value into a String, so the text overload
        // of setText is used rather than the resource-id overload.
        versionTv.setText("" + SystemUtils.getVersionCode(AboutActivity.this));
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("关于我们");
    }

    @OnClick(R.id.about_us_about_shop)
    public void showUs(View view) {
        new AlertDialog.Builder(AboutActivity.this)
                .setView(R.layout.about_us_layout)
                .create()
                .show();
    }

    @OnClick(R.id.about_us_agree_1)
    public void showAgree1(View view) {
        WebActivity.start(AboutActivity.this, "http://app.example/user.html", "用户协议");
    }

    @OnClick(R.id.about_us_agree_2)
    public void showAgree2(View view) {
        WebActivity.start(AboutActivity.this, "http://app.example/private.html", "隐私权政策");
    }

    /**
     * Posts {"agreeCode": n} and checks the response envelope through BaseGoodBean. On success it
     * parses the same body again as a generic object to pull out the "data" array. Only the first
     * element is kept. For example, agreeCode 1 with data [A, B] sets agreeBean2 to A.
     */
    private void agree(final int agreeCode) {
        JSONObject json = new JSONObject();
        json.put("agreeCode", agreeCode);
        AndyHttp.getInstance().agree(json.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String getData = response.body().toString();
                BaseGoodBean baseGoodBean = JSON.parseObject(getData, BaseGoodBean.class);
                // A failed envelope, a null list or an empty list leaves the field unchanged.
                // Network errors fall through to the callback's default handling.
                if (baseGoodBean.isSuccess()) {
                    JSONObject mjson = JSON.parseObject(getData);
                    String data = mjson.getString("data");
                    List<AgreeBean> agreeBeans = JSON.parseArray(data, AgreeBean.class);
                    if (agreeBeans != null && agreeBeans.size() > 0) {
                        if (agreeCode == 0) {
                            agreeBean1 = agreeBeans.get(0);
                        } else {
                            agreeBean2 = agreeBeans.get(0);
                        }
                    }
                }
            }
        });
    }


    @Override
    public int getResourcesId() {
        return R.layout.activity_about;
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
