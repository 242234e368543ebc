/*
 * Binds GiftDetailBean items into item_gift_detail rows with a picture, title, description and a
 * checkbox mirroring each item's checked flag. Whether the checkbox is shown is fixed per adapter
 * by the constructor flag.
 */
package com.torlavex.andy.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.GiftDetailBean;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

public class GiftDetailListAdapter extends BaseQuickAdapter<GiftDetailBean, BaseViewHolder> {

    private boolean isShowCheckBox;

    public GiftDetailListAdapter(@Nullable List<GiftDetailBean> data, boolean isShowCheckBox) {
        super(R.layout.item_gift_detail, data);
        this.isShowCheckBox = isShowCheckBox;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailBean item) {
        CheckBox btnChecked = helper.getView(R.id.btn_checked);
        // Detach any listener before setChecked, so restoring a recycled row's state does not fire
        // a handler meant for another item.
        btnChecked.setOnCheckedChangeListener(null);
        btnChecked.setChecked(item.isChecked());

        if (!isShowCheckBox) {
            btnChecked.setVisibility(View.GONE);
        }

        ImageUtils.load(mContext, item.getGift_detail_pic(),
                (ImageView) helper.getView(R.id.item_gift_img));

        helper.setText(R.id.item_gift_title, item.getGift_detail_title());
        helper.setText(R.id.item_gift_decs, item.getGift_detail_desc());
        // Picture taps go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.item_gift_img);
    }
}
