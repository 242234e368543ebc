/*
 * Adapter that inflates item_collection_list for each CollectionData item through
 * BaseQuickAdapter.
 */
package com.torlavex.andy.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.CollectionData;

import java.util.List;

public class CollectionListAdapter extends BaseQuickAdapter<CollectionData, BaseViewHolder> {

    public CollectionListAdapter(List<CollectionData> data) {
        super(R.layout.item_collection_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionData item) {
    }
}
