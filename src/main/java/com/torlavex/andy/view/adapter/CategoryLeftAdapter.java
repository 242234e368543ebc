/*
 * Adapter for a left-side category list that binds each CatalogBean's name and marks one row as
 * selected. The selected index lives in selectedPosition. setSelectedPosition stores it and
 * rebinds every row. convert compares it with the holder's adapter position to style the row as
 * selected (bold text, normal background, visible indicator) or not.
 */
package com.torlavex.andy.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.CatalogBean;

import java.util.List;

public class CategoryLeftAdapter extends BaseQuickAdapter<CatalogBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public CategoryLeftAdapter(List<CatalogBean> data) {
        super(R.layout.adapter_item_left_category, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CatalogBean item) {
        TextView textView = holder.getView(R.id.tv_item);
        textView.setText(item.getName());
        holder.setText(R.id.tv_item, item.getName());

        if (holder.getAdapterPosition() == selectedPosition) {
            textView.getPaint().setFakeBoldText(true);
            holder.getView(R.id.ll_item).setBackgroundColor(mContext.getResources().getColor(R.color.normal_back_ground));
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            // Each branch sets all three properties because holders are recycled, and a row that
            // was selected earlier must be reset here.
            textView.getPaint().setFakeBoldText(false);
            holder.getView(R.id.ll_item).setBackgroundColor(mContext.getResources().getColor(R.color.divider_color));
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
