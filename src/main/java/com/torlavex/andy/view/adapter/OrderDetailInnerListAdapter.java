/*
 * Binds each ApiGoodData of an order to a goods row: name, cover image via ImageUtils, spec, the
 * drsc text, price with a yen sign and two decimals, and the quantity prefixed with x.
 */
package com.torlavex.andy.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.ApiGoodData;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

public class OrderDetailInnerListAdapter extends BaseQuickAdapter<ApiGoodData, BaseViewHolder> {
    public OrderDetailInnerListAdapter(List<ApiGoodData> data) {
        super(R.layout.item_order_makesure_inner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGoodData item) {
        helper.setText(R.id.item_order_goods_name, item.getName());

        ImageUtils.load(mContext, item.getCover(), (ImageView) helper.getView(R.id.item_order_good_img));

        helper.setText(R.id.item_order_goods_spec, item.getGoodsSpec());

        helper.setText(R.id.item_order_goods_desc, item.getDrsc());

        helper.setText(R.id.item_order_goods_now_price, "¥" + String.format("%.2f", item.getGoods_price()));

        helper.setText(R.id.item_order_goods_count, "x" + item.getNumber());

        // Makes taps on the whole row reach the item-child-click listener, which
        // OrderDetailAdapter sets to report the enclosing order.
        helper.addOnClickListener(R.id.item_order_inner_layout);
    }
}
