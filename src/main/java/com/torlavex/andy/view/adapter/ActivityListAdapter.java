/*
 * Fills each item_activity_list row from a GoodData: name, spec text, the first photo as a square
 * thumbnail, and the current and previous price. Taps on the row layout are reported through the
 * adapter's child-click listener.
 */
package com.torlavex.andy.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ActivityListAdapter extends BaseQuickAdapter<GoodData, BaseViewHolder> {

    public ActivityListAdapter(List<GoodData> data) {
        super(R.layout.item_activity_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodData item) {
        helper.setText(R.id.item_order_goods_name, item.getName());
        // The first photo and the first price entry are read unconditionally, so each item needs
        // at least one of each. The query asks for an 86dp square, for example 172 px per side at
        // density 2.
        ImageUtils.load(mContext, item.getGoodsPhotos().get(0).getUrl() + "?imageView2/3/w/"
                + UIUtil.dip2px(mContext, 86) + "/h/" + UIUtil.dip2px(mContext, 86) + "/q/55", (ImageView) helper.getView(R.id.item_order_good_img));
        helper.setText(R.id.item_order_goods_spec, item.getDrsc());
        // %.2f pads and rounds to two decimals, so a price of 12.5 shows as ¥12.50.
        helper.setText(R.id.item_order_goods_now_price, "¥" + String.format("%.2f", Double.valueOf(item.getGoodsPrice().get(0).getPrice())));
        helper.setText(R.id.item_order_goods_previous_price, "¥" + String.format("%.2f", Double.valueOf(item.getGoodsPrice().get(0).getPriceShow())));
        helper.addOnClickListener(R.id.item_recommend_layout);
    }
}
