/*
 * Binds GiftData items into item_gift_list rows showing name, description, time and status text.
 * Taps on the whole item_gift_layout go through the adapter's item-child click listener.
 */
package com.torlavex.andy.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.GiftData;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<GiftData, BaseViewHolder> {

    public GiftListAdapter(List<GiftData> data) {
        super(R.layout.item_gift_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftData item) {

        helper.setText(R.id.item_gift_name, item.getTitle());
        helper.setText(R.id.item_gift_decs, item.getDesc());
        helper.setText(R.id.item_gift_time, item.getTime());
        helper.setText(R.id.item_gift_statue, item.getStatus_str());
        helper.addOnClickListener(R.id.item_gift_layout);
    }

}
