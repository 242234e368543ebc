/*
 * Binds each notification to a row of time, title and the desc text shown as the content, with no
 * click handling of its own.
 */
package com.torlavex.andy.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.NotifyInfoBean;

import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter<NotifyInfoBean, BaseViewHolder> {
    public NotifyAdapter(@Nullable List<NotifyInfoBean> data) {
        // A null list is accepted; the base adapter then starts with an empty list.
        super(R.layout.item_notify, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NotifyInfoBean item) {
        helper.setText(R.id.item_notify_time, item.getTime());
        helper.setText(R.id.item_notify_title, item.getTitle());
        helper.setText(R.id.item_notify_content, item.getDesc());
    }
}
