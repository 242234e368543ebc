/*
 * Lists the shops in a cart, each row showing the shop name above a nested OrderInnerListAdapter
 * list of that shop's cart items.
 */
package com.torlavex.andy.view.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.CartShopBean;

import java.util.List;

public class OrderMakesureAdapter extends BaseQuickAdapter<CartShopBean, BaseViewHolder> {


    public OrderMakesureAdapter(List<CartShopBean> data) {
        super(R.layout.item_order_makesure, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartShopBean item) {
        helper.setText(R.id.tv_store_name, item.getName());

        initInnerAdapter(helper, item);
    }

    private void initInnerAdapter(BaseViewHolder helper, CartShopBean item) {
        RecyclerView inner = helper.getView(R.id.recycler_list);
        // Layout manager and inner adapter are created anew on each bind, so a recycled row drops
        // the previous shop's items; no divider or click handling is added to the inner list.
        inner.setLayoutManager(new LinearLayoutManager(mContext));
        OrderInnerListAdapter adapter = new OrderInnerListAdapter(item.getCarts());
        inner.setAdapter(adapter);
    }
}
