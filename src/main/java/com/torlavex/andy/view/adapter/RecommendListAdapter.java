package com.torlavex.andy.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Binds each recommended GoodData to a row with its name, first photo, drsc text and the first
 * price entry's current and shown prices; taps on the row layout reach the item-child-click
 * listener.
 */
public class RecommendListAdapter extends BaseQuickAdapter<GoodData, BaseViewHolder> {

    public RecommendListAdapter(List<GoodData> data) {
        super(R.layout.item_recommend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodData item) {
        helper.setText(R.id.item_order_goods_name, item.getName());

        // Rows are recycled, so with no photo the image falls back to the placeholder and with no
        // price entry the prices are cleared.
        if (item.getGoodsPhotos() != null && item.getGoodsPhotos().size() > 0) {
            // Appends fixed query parameters to the photo address, with the w and h segments both
            // 86dp converted to pixels, e.g. 258 on a density-3 screen.
            ImageUtils.load(mContext, item.getGoodsPhotos().get(0).getUrl()+
                    "?imageView2/3/w/" + UIUtil.dip2px(mContext, 86) + "/h/" + UIUtil.dip2px(mContext, 86) + "/q/55",
                    (ImageView) helper.getView(R.id.item_order_good_img));
        } else {
            ImageUtils.load(mContext, "", (ImageView) helper.getView(R.id.item_order_good_img));
        }

        helper.setText(R.id.item_order_goods_spec, item.getDrsc());

        // Only the first price entry is shown, e.g. price 19 and priceShow 29 read ¥19.00 and
        // ¥29.00.
        if (item.getGoodsPrice() != null && item.getGoodsPrice().size() > 0) {
            helper.setText(R.id.item_order_goods_now_price, "¥" + String.format("%.2f", item.getGoodsPrice().get(0).getPrice()));
            helper.setText(R.id.item_order_goods_previous_price, "¥" + String.format("%.2f", item.getGoodsPrice().get(0).getPriceShow()));
        } else {
            helper.setText(R.id.item_order_goods_now_price, "");
            helper.setText(R.id.item_order_goods_previous_price, "");
        }

        helper.addOnClickListener(R.id.item_recommend_layout);
    }
}
