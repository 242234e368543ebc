/*
 * Payment screen that shows an amount and pays either from the balance or through Ping++ with
 * WeChat or Alipay. initView reads the intent. A "charge" extra selects charge mode: the amount is
 * divided by 100 for display and referral and identity fields are read. Without it the screen runs
 * in order mode, with an order id and a price. The pay-mode extra decides which radio buttons are
 * enabled. onClick, guarded by isClick, either pays from the balance through payOrder or asks
 * pingXX for a charge and hands it to Pingpp.createPayment, whose result arrives in
 * onActivityResult. A successful payment leads to MyOrderListActivity.
 */
package com.torlavex.andy.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pingplusplus.android.Pingpp;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ActivityManager;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.base.BaseActivity;

public class ClientSDKActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.order_pay_price)
    TextView priceTv;
    @BindView(R.id.order_pay_weixin)
    RadioButton wechatButton;
    @BindView(R.id.order_pay_zhifubao)
    RadioButton alipayButton;
    @BindView(R.id.order_pay_yue)
    RadioButton yueButton;
    @BindView(R.id.order_pay_radiogroup)
    RadioGroup radioGroup;

    /**
     * Mode read from the intent. The values 1, 2 and 3 each select a button layout in initView;
     * any other value leaves the layout's defaults.
     */
    private int payMethod;
    private Double orderPrice;      // 付款金额
    private int orderId;

    /**
     * Channel codes sent as pay_mode in the pingXX request.
     */
    private static final int CHANNEL_WECHAT = 1;
    private static final int CHANNEL_ALIPAY = 2;

    private int type;
    /**
     * -1 means the intent carried no "charge" extra. It selects order mode in initView and keeps
     * "charge" out of the pingXX request.
     */
    private int charge = -1;
    private String referral_code;
    private String id_no;
    private String real_name;
    /**
     * Blocks a second payment request while one is pending. Every failure path and the pingXX
     * success reset it, while a successful balance payment leaves the screen instead.
     */
    private boolean isClick = false;


    @Override
    public void initView() {
        type = this.getIntent().getIntExtra("type", 0);
        charge = this.getIntent().getIntExtra("charge", -1);
        if (charge != -1) {
            payMethod = this.getIntent().getIntExtra("pay_mode", 0);
            referral_code = this.getIntent().getStringExtra("referral_code");
            id_no = this.getIntent().getStringExtra("id_no");
            real_name = this.getIntent().getStringExtra("real_name");
            // For example, a charge of 1999 becomes 19.99 and is shown with two decimals.
            double chargeFen = Double.valueOf(charge);
            double yuan = chargeFen / 100;
            priceTv.setText(String.format("%.2f", yuan));
        } else {
            payMethod = this.getIntent().getIntExtra("PAY_METHOD", 0);
            orderId = this.getIntent().getIntExtra("ORDER_ID", 0);
            orderPrice = this.getIntent().getDoubleExtra("ORDER_PRICE", 0);
            Log.e("lele", "payMethod "+payMethod+" ,orderId "+orderId+" ,orderPrice "+orderPrice);
            priceTv.setText(String.format("%.2f", orderPrice));
        }

        // 1 allows balance only and disables both channels; 2 hides the balance option and
        // preselects WeChat; 3 enables all three with balance preselected.
        if (payMethod == 1) {
            yueButton.setChecked(true);
            wechatButton.setEnabled(false);
            alipayButton.setEnabled(false);
        } else if (payMethod == 2) {
            yueButton.setVisibility(View.GONE);
            wechatButton.setEnabled(true);
            alipayButton.setEnabled(true);
            wechatButton.setChecked(true);
        } else if (payMethod == 3) {
            yueButton.setEnabled(true);
            wechatButton.setEnabled(true);
            alipayButton.setEnabled(true);
            yueButton.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(this);

        Pingpp.DEBUG = false;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Registers this screen with ActivityManager, so killAllActivity after a successful
        // channel payment closes it along with the others.
        ActivityManager.getInstance().pushActivity(ClientSDKActivity.this);
        title.setText("支付");
    }

    @OnClick(R.id.order_pay_gopay)
    public void onClick(View v)
    {
        if (!isClick){
            isClick = true;
            // A balance payment sends only the token and order_id. In charge mode orderId keeps
            // its default of 0.
            if (radioGroup.getCheckedRadioButtonId() == R.id.order_pay_yue) {
                JSONObject params = new JSONObject();
                params.put("token", SpUtils.get(ClientSDKActivity.this, "token",""));
                params.put("order_id", orderId);
                AndyHttp.getInstance().payOrder(params.toJSONString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        BaseResponse baseResponse = JSON.parseObject(result, BaseResponse.class);
                        if (baseResponse.isSuccess()) {
                            Intent intent = new Intent(ClientSDKActivity.this, MyOrderListActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        } else {
                            showMsg("支付失败", baseResponse.getMsg(), "");
                            isClick = false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showMsg("支付失败", "", "");
                        isClick = false;
                    }
                });
                // The return stops a balance payment from falling through to the Ping++ request
                // below.
                return;
            }

            // If neither channel button is checked, pay_mode is sent as 0.
            int payMode = 0;
            if (radioGroup.getCheckedRadioButtonId() == R.id.order_pay_zhifubao) {
                payMode = CHANNEL_ALIPAY;
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.order_pay_weixin) {
                payMode = CHANNEL_WECHAT;
            }

            JSONObject params = new JSONObject();
            params.put("token",SpUtils.get(ClientSDKActivity.this, "token",""));
            params.put("type", type);
            params.put("order_id", orderId);
            params.put("pay_mode", payMode);
            // Optional fields are added only when present: charge when it is not -1, and each
            // string when it is non-empty.
            if (charge != -1){
                params.put("charge", charge);
            }
            if (!TextUtils.isEmpty(referral_code)){
                params.put("referral_code", referral_code);
            }
            if (!TextUtils.isEmpty(id_no)){
                params.put("id_no", id_no);
            }
            if (!TextUtils.isEmpty(real_name)){
                params.put("real_name", real_name);
            }
            String json = params.toJSONString();
            AndyHttp.getInstance().pingXX(json, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body().toString();
                    Log.e("pingxx", result);
                    // The raw response body is passed to Pingpp as the charge. The outcome of the
                    // payment app comes back through onActivityResult with
                    // Pingpp.REQUEST_CODE_PAYMENT.
                    Pingpp.createPayment(ClientSDKActivity.this, result);
                    // isClick is released as soon as the payment UI is launched, not when the
                    // payment finishes.
                    isClick = false;
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    showMsg("支付失败", "", "");
                    isClick = false;
                }
            });
        }
    }

    /**
     * Left empty, because the selection is read from radioGroup only when the pay button is
     * pressed.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }


    // 支付寶或微信支付
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK is handled. A pay_result of "success" opens the order list and closes
            // every activity on the ActivityManager stack; any other value shows a failure dialog.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")){
                    startActivity(new Intent(this, MyOrderListActivity.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    ActivityManager.getInstance().killAllActivity();
                } else
                    showMsg("支付失败", "", "");
            }
        }
    }

    /**
     * Joins the title and any non-empty messages with newlines into one dialog message under a
     * fixed title. For example, ("A", "B", "") gives "A\nB", and a null message is skipped like an
     * empty one.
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
        builder.create().show();
    }

    /**
     * Builds the same text, and adds an OK button that runs click.
     */
    public void showMsg(String title, String msg1, String msg2, DialogInterface.OnClickListener click) {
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
        builder.setPositiveButton("OK", click);
        builder.create().show();
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_pay;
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
