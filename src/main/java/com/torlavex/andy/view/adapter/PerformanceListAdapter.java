package com.torlavex.andy.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.PerformanceBean;

import java.util.List;

/**
 * Binds each PerformanceBean to a ledger row: classify as title, time, the current balance and the
 * signed amount, whose colour marks its sign; taps on the row layout reach the item-child-click
 * listener.
 */
public class PerformanceListAdapter extends BaseQuickAdapter<PerformanceBean, BaseViewHolder> {
    public PerformanceListAdapter(@Nullable List<PerformanceBean> data) {
        super(R.layout.item_money_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformanceBean item) {
        helper.setText(R.id.item_money_title, item.getClassify());
        helper.setText(R.id.item_money_time, item.getTime());
        helper.setText(R.id.item_money_currentmoney, "余额 " + String.format("%.2f", item.getCurrent()));
        // Strictly positive amounts turn red, zero and negatives green, e.g. 3.456 shows red as
        // 3.46 and -2 green as -2.00. Both branches set the colour because rows are recycled.
        if (item.getMoney() > 0) {
            TextView money = helper.getView(R.id.item_money_money);
            money.setTextColor(mContext.getResources().getColor(R.color.red));
            helper.setText(R.id.item_money_money, String.format("%.2f", item.getMoney()));
        } else {
            TextView money = helper.getView(R.id.item_money_money);
            money.setTextColor(mContext.getResources().getColor(R.color.green));
            helper.setText(R.id.item_money_money, String.format("%.2f", item.getMoney()));
        }
        helper.addOnClickListener(R.id.item_money_layout);
    }
}
