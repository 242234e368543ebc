/*
 * Binds each ConstituteDataBean to a row showing its description, time, amount with two decimals,
 * and the lock nick and lock user strings.
 */
package com.torlavex.andy.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.ConstituteDataBean;

import java.util.List;

public class MoneyContainListAdapter extends BaseQuickAdapter<ConstituteDataBean, BaseViewHolder> {
    public MoneyContainListAdapter(@Nullable List<ConstituteDataBean> data) {
        super(R.layout.item_money_contain_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConstituteDataBean item) {
        holder.setText(R.id.item_money_title, item.getDesc());
        holder.setText(R.id.item_money_time, item.getTime());
        // Rounded to two decimals, e.g. a money value of 12.3 shows as 12.30.
        holder.setText(R.id.item_money_money, String.format("%.2f", item.getMoney()));
        // Null and empty both become an empty string, so a recycled row never keeps the previous
        // entry's name; the phone field below works the same way.
        holder.setText(R.id.item_money_username, TextUtils.isEmpty(item.getLock_nick())?"":item.getLock_nick());
        holder.setText(R.id.item_money_phone, TextUtils.isEmpty(item.getLock_user())?"":item.getLock_user());
    }
}
