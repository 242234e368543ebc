/*
 * Shows one balance record passed in through the money_data intent extra and can open its order.
 * initView reads the extra once and fills six text views. Null text fields show as empty and the
 * two amounts are formatted to two decimals; with no extra, every view keeps its layout text.
 * goToOrder reads the order number back from its text view and opens OrderDetailActivity with a
 * fixed SHOW_TYPE.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.andy.R;
import com.torlavex.andy.bean.PerformanceBean;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.view.base.BaseActivity;

/**
 * 余额明细详情
 */

public class MineMoneyDetailActivity extends BaseActivity {
    @BindView(R.id.activity_mine_money_detail_serial)
    TextView serialTv;
    @BindView(R.id.activity_mine_money_detail_classify)
    TextView classifyTv;
    @BindView(R.id.activity_mine_money_detail_money)
    TextView moneyTv;
    @BindView(R.id.activity_mine_money_detail_time)
    TextView timeTv;
    @BindView(R.id.activity_mine_money_detail_current)
    TextView currentTv;
    @BindView(R.id.activity_mine_money_detail_order_no)
    TextView onderNoTv;

    private PerformanceBean moneyDataBean;

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("明细详情");
    }

    @Override
    public void initView() {
        moneyDataBean = (PerformanceBean) getIntent().getSerializableExtra("money_data");
        if (moneyDataBean != null) {
            serialTv.setText(moneyDataBean.getSerial() == null ? "" : moneyDataBean.getSerial());
            classifyTv.setText(moneyDataBean.getClassify() == null ? "" : moneyDataBean.getClassify());
            // %.2f always prints two decimals, so a money of 3.5 shows as 3.50. It uses the
            // default locale, so the decimal separator can differ by device.
            moneyTv.setText(String.format("%.2f", moneyDataBean.getMoney()));
            timeTv.setText(moneyDataBean.getTime() == null ? "" : moneyDataBean.getTime());
            currentTv.setText(String.format("%.2f", moneyDataBean.getCurrent()));
            onderNoTv.setText(moneyDataBean.getOrder_no() == null ? "" : moneyDataBean.getOrder_no());
        }
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_mine_money_detail;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @OnClick({R.id.goto_order})
    public void goToOrder(View view) {
        // The order number comes from the text view, not the bean, so it is empty when no extra
        // arrived or the bean had none, and the tap then does nothing.
        String order_no = onderNoTv.getText().toString().trim();
        if (TextUtils.isEmpty(order_no)) {
            return;
        }
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("ORDER_NO", order_no);
        intent.putExtra("SHOW_TYPE", Constant.NO_OPERATION);
        // Unlike the other screens opened here, no transition animation is set, so the default one
        // applies.
        startActivity(intent);
    }
}
