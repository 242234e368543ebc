/*
 * Turns a list of image address strings into cells: each bind loads its string into the cell image
 * through ImageUtils and routes taps on view x to the adapter's item-child-click listener with the
 * cell position.
 */
package com.torlavex.andy.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter(List<String> data) {
        super(R.layout.item_comment_img,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageUtils.load(mContext,item,(ImageView) helper.getView(R.id.item_img));
        helper.addOnClickListener(R.id.x);
    }
}
