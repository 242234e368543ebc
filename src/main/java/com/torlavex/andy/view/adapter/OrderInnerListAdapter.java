package com.torlavex.andy.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.CartGoodBean;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

/**
 * Binds each CartGoodBean to a goods row: name, picture, spec, current price, the priceShow value
 * struck through, and the amount prefixed with x.
 */
public class OrderInnerListAdapter extends BaseQuickAdapter<CartGoodBean, BaseViewHolder> {
    public OrderInnerListAdapter(List<CartGoodBean> data) {
        super(R.layout.item_order_makesure_inner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodBean item) {
        helper.setText(R.id.item_order_goods_name, item.getGoodsName());

        ImageUtils.load(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.item_order_good_img));

        helper.setText(R.id.item_order_goods_spec, item.getGoodsSpec());

        // E.g. a price of 9.9 shows as ¥9.90; priceShow is formatted the same way below.
        helper.setText(R.id.item_order_goods_now_price, "¥" + String.format("%.2f", item.getPrice()));

        TextView previous = helper.getView(R.id.item_order_goods_previous_price);
        // setFlags replaces all paint flags with these two, and runs on every bind so the strike
        // stays on a recycled row.
        previous.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.item_order_goods_previous_price, "¥" + String.format("%.2f", item.getPriceShow()));

        helper.setText(R.id.item_order_goods_count, "x" + item.getAmount());
    }
}
