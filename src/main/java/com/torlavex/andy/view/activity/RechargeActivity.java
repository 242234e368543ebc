/*
 * Lets the user enter a recharge amount, pick a payment channel and pay through Ping++. onClick
 * converts the typed amount to hundredths and posts it through pingXX along with the token, type 2
 * and pay_mode. The response body goes to Pingpp.createPayment. onActivityResult reads pay_result
 * from the payment screen: it finishes on success and shows a dialog otherwise.
 */
package com.torlavex.andy.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pingplusplus.android.Pingpp;
import com.torlavex.andy.R;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;

public class RechargeActivity extends BaseActivity {
    /**
     * Sent as pay_mode; 0 goes out when neither radio button is checked.
     */
    private static final int CHANNEL_WECHAT = 1;
    private static final int CHANNEL_ALIPAY = 2;

    @BindView(R.id.order_pay_radiogroup)
    RadioGroup radioGroup;

    @BindView(R.id.order_pay_weixin)
    RadioButton wechatButton;

    @BindView(R.id.order_pay_zhifubao)
    RadioButton alipayButton;

    @BindView(R.id.activity_recharge_money_edit)
    EditText moneyEdit;
    
    @Override
    public int getResourcesId() {
        return R.layout.activity_recharge;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("余额充值");
    }

    @Override
    public void initView() {
      
    }

    @OnClick(R.id.order_pay_gopay)
    public void onClick(View view) {

        String money = moneyEdit.getText().toString();

        // Empty input sends nothing.
        if (money.equals("")){
            return;
        }
        // Strips the 元 unit so text such as "66.6元" parses as 66.6; any other non-numeric text
        // makes Double.valueOf throw NumberFormatException.
        money = money.replaceAll("元","");
        double money_douple = Double.valueOf(money);

        int pingpayChannel;
        if (radioGroup.getCheckedRadioButtonId() == R.id.order_pay_zhifubao) {
            pingpayChannel = CHANNEL_ALIPAY;
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.order_pay_weixin) {
            pingpayChannel = CHANNEL_WECHAT;
        } else {
            pingpayChannel = 0;
        }

        // The amount is sent in hundredths, rounded to the nearest one. For example, 66.6 becomes 6660.
        int charge = (int) Math.round(money_douple*100);
        JSONObject payJsonObject = new JSONObject();

        payJsonObject.put("token", SpUtils.get(this, "token",""));
        payJsonObject.put("type", 2);
        payJsonObject.put("charge", charge);

        payJsonObject.put("pay_mode",pingpayChannel);

        String PAY_PARAM = payJsonObject.toJSONString();

        // Only onSuccess is overridden, and the whole response body is passed on as the payment
        // charge.
        AndyHttp.getInstance().pingXX(PAY_PARAM, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String resp = response.body().toString();

                Log.e("pingxx",resp);

                Pingpp.createPayment(RechargeActivity.this, resp);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only a payment result with RESULT_OK is inspected; pay_result "success" closes the
            // screen, and any other value shows the failure dialog.
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                data.getExtras().getString("error_msg");
                data.getExtras().getString("extra_msg");

                if(result.equals("success")){
                    RechargeActivity.this.finish();
                }else {
                    showMsg("支付失败", "", "");
                }
            }
        }

    }

    /**
     * Joins the title with each non-empty message on its own line, e.g. ("A", "", "B") gives
     * "A\nB", and shows it in an OK-only dialog.
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }
}
