/*
 * Binds FavoriteBean items into the item_collection_list row: a cover image loaded through
 * ImageUtils, plus title and time text. Taps on item_order_inner_layout are registered as child
 * clicks. They reach the adapter's item-child click listener with the row position rather than a
 * handler here.
 */
package com.torlavex.andy.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.FavoriteBean;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

public class FavoriteListAdapter extends BaseQuickAdapter<FavoriteBean, BaseViewHolder> {

    public FavoriteListAdapter(@Nullable List<FavoriteBean> data) {
        super(R.layout.item_collection_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteBean item) {
        ImageUtils.load(mContext, item.getCover(), (ImageView) helper.getView(R.id.item_collection_good_img));
        helper.setText(R.id.item_collection_goods_name, item.getTitle());
        helper.setText(R.id.item_collection_goods_time, item.getTime());
        helper.addOnClickListener(R.id.item_order_inner_layout);
    }
}
