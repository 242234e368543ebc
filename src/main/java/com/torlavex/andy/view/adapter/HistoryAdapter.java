/*
 * Shows each history string as a row title. Taps on the title are reported as child clicks, with
 * the row position, to the adapter's item-child click listener.
 */
package com.torlavex.andy.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public HistoryAdapter(List<String> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.history_title, item);
        helper.addOnClickListener(R.id.history_title);
    }
}
