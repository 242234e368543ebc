/*
 * Shows one catalogue's header picture and its goods in a two-column grid. getUrl and getParams
 * describe the GOODS_FIND_ALL_BY_TYPE request for the catalogue id in the key argument. initData
 * turns the reply's data into goodsData: one TOP item followed by each shop's goods in order.
 * Tapping a goods item opens GoodDetailActivity with its goodsId.
 */
package com.torlavex.andy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.CatalogDetailBean;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.bean.RecycleViewItemData;
import com.torlavex.andy.service.http.BaseManager;
import com.torlavex.andy.view.activity.GoodDetailActivity;
import com.torlavex.andy.view.adapter.HomeListAdapter;
import com.torlavex.andy.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One catalogue page of the home tab: its header picture, then its goods two a row.
 */
public class HomeListFragment extends BaseFragment {

    /**
     * The click listener looks up items here by adapter position, so this list must hold the same
     * items in the same order as the adapter.
     */
    private List<RecycleViewItemData> goodsData = new ArrayList<>();
    private HomeListAdapter adapter;

    @Override
    protected String getUrl() {
        return BaseManager.HTTP_URL + BaseManager.GOODS_FIND_ALL_BY_TYPE;
    }

    @Override
    protected String getParams() {
        JSONObject params = new JSONObject();
        params.put("catalogId", getArguments().getString("key"));
        return params.toJSONString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.home_list_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new HomeListAdapter(goodsData);
        recyclerView.setAdapter(adapter);
        // Shown by the adapter when the list is empty, for example before data arrives or when the
        // reply parses to null.
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_list_empty, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // The TOP header item holds a picture URL, not a GoodData, so tapping it opens
                // nothing.
                if (goodsData.get(position).getT() instanceof GoodData) {
                    Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                    intent.putExtra("GOOD_ID", ((GoodData) goodsData.get(position).getT()).getGoodsId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });
    }

    /**
     * data is the CatalogDetailBean payload: picUrl, shops[{name, goods}].
     */
    @Override
    protected void initData(String data) {
        CatalogDetailBean detailBean = JSON.parseObject(data, CatalogDetailBean.class);
        // Cleared first, so a repeated load replaces the items instead of appending to them.
        goodsData.clear();
        // A null parse leaves the list empty and the empty view shows; a catalogue whose shops
        // have no goods still shows its header.
        if (detailBean != null) {
            goodsData.add(new RecycleViewItemData(detailBean.getPicUrl(), HomeListAdapter.TOP));
            for (int i = 0; detailBean.getShops() != null && i < detailBean.getShops().size(); i++) {
                List<GoodData> goods = detailBean.getShops().get(i).getGoods();
                for (int j = 0; goods != null && j < goods.size(); j++) {
                    goodsData.add(new RecycleViewItemData(goods.get(j), HomeListAdapter.GOODS));
                }
            }
        }
        adapter.replaceData(goodsData);
    }
}
