/*
 * Shows a two-pane catalog. The left list holds catalogs loaded through the base fragment from
 * getUrl, and the right two-column grid holds the goods of the selected catalog. Tapping a catalog
 * clears the grid and requests its goods by rowId. The reply is flattened into typed rows: a
 * banner, then each shop's header followed by its goods. These rows live in goodsData, which is
 * shared with the grid adapter. initData uses the left adapter and its click listener, so it
 * relies on initTitle having created both.
 */
package com.torlavex.andy.view.fragment.big4;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.bean.CatalogBean;
import com.torlavex.andy.bean.CatalogDetailBean;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.bean.RecycleViewItemData;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.view.activity.GoodDetailActivity;
import com.torlavex.andy.view.activity.SearchActivity;
import com.torlavex.andy.view.adapter.CatalogListAdapter;
import com.torlavex.andy.view.adapter.CategoryLeftAdapter;
import com.torlavex.andy.view.base.BaseFragment;
import com.torlavex.andy.view.common.GridDeviderDecoration;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {
    private static final float MIN_ALPHA = 0.75F;
    private static final float MIN_SCALE = 0.75F;
    View mRoot;
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;

    CategoryLeftAdapter categoryLeftAdapter;
    CatalogListAdapter categoryRightAdapter;
    /**
     * Replaced by the parsed list in initData; the left adapter and the click handler both index
     * into it by position.
     */
    private List<CatalogBean> catalogBeanList = new ArrayList<>();
    /**
     * Handed to CatalogListAdapter when it is created; every change to it is followed by a notify
     * or replaceData call.
     */
    private List<RecycleViewItemData> goodsData = new ArrayList<>();

    /**
     * Receives the catalog list response. If parsing yields null, catalogBeanList keeps its
     * previous contents and the left list shows them.
     */
    @Override
    protected void initData(String data) {
        List<CatalogBean> catalogBeans = JSON.parseArray(data, CatalogBean.class);
        if(catalogBeans != null){
            catalogBeanList = catalogBeans;
        }
        categoryLeftAdapter.replaceData(catalogBeanList);
        categoryLeftAdapter.setSelectedPosition(0);

        // select the first catalog, if there is one
        if(!catalogBeanList.isEmpty()){
            // Calls the tap handler directly, which loads the first catalog's goods; the handler
            // does not use its view argument, so passing null works.
            categoryLeftAdapter.getOnItemClickListener().onItemClick(categoryLeftAdapter,null,0);
        }
    }

    @Override
    protected void initTitle() {
        initLeftRecycler();
        initRightRecycler();
    }

    private void initRightRecycler() {
        // Two columns; rows whose payload is GoodData open the goods detail screen.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerRight.setLayoutManager(manager);
        categoryRightAdapter = new CatalogListAdapter(goodsData);
        recyclerRight.setAdapter(categoryRightAdapter);
        categoryRightAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.page_empty, null));
        recyclerRight.addItemDecoration(new GridDeviderDecoration(getContext(), 4));

        categoryRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose payload is GoodData open a detail screen, so taps on the banner
                // and the shop headers do nothing.
                if(goodsData.get(position).getT() instanceof GoodData){
                    Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                    intent.putExtra("GOOD_ID",((GoodData)goodsData.get(position).getT()).getGoodsId());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
                }
            }
        });
    }
    private void initLeftRecycler() {
        recyclerLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryLeftAdapter = new CategoryLeftAdapter(catalogBeanList);
        recyclerLeft.setAdapter(categoryLeftAdapter);
        categoryLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selected position is set before the request and compared again in the reply,
                // which is how stale replies are recognised.
                categoryLeftAdapter.setSelectedPosition(position);

                // The grid is emptied before the request, so it stays blank while loading. A reply
                // refills goodsData.
                int oldSize = goodsData.size();
                categoryRightAdapter.notifyItemRangeRemoved(0,oldSize);
                goodsData.clear();
                JSONObject params = new JSONObject();
                // The catalog's rowId is the only parameter of the goods request.
                params.put("catalogId",catalogBeanList.get(position).getRowId());
                AndyHttp.getInstance().goodFindAllByType(params.toJSONString(),new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply for a catalog that is no longer selected is dropped.
                        if(position != categoryLeftAdapter.getSelectedPosition()) return;
                        String msg = response.body().toString();
                        Log.e("lele","goodFindAllByType succes "+msg);
                        BaseGoodBean baseGoodBean = JSON.parseObject(msg, BaseGoodBean.class);
                        if(baseGoodBean.isSuccess()){
                            JSONObject jsonObject = JSON.parseObject(msg);
                            CatalogDetailBean detailBean = JSON.parseObject(jsonObject.getString("data"), CatalogDetailBean.class);

                            // Row order: one banner (type 0), then for each shop a header (type 1)
                            // followed by its goods (type 3). These types must match
                            // CatalogListAdapter's. A catalog tapped twice gets two replies; the
                            // later one replaces the rows rather than adding to them.
                            goodsData.clear();
                            RecycleViewItemData recycleViewItemData = new RecycleViewItemData();
                            // The banner row is always added first, before any check on the shops.
                            recycleViewItemData.setT(detailBean.getPicUrl());
                            recycleViewItemData.setItmeType(0);
                            goodsData.add(recycleViewItemData);

                            if(detailBean.getShops() != null){
                                for (int i = 0; i < detailBean.getShops().size(); i++) {
                                    RecycleViewItemData shopData = new RecycleViewItemData();
                                    shopData.setT(detailBean.getShops().get(i).getName());
                                    shopData.setItmeType(1);
                                    goodsData.add(shopData);

                                    if(detailBean.getShops().get(i).getGoods() != null){
                                        for (int j = 0; j < detailBean.getShops().get(i).getGoods().size(); j++) {
                                            RecycleViewItemData goodsData_ = new RecycleViewItemData();
                                            goodsData_.setT(detailBean.getShops().get(i).getGoods().get(j));
                                            goodsData_.setItmeType(3);
                                            goodsData.add(goodsData_);
                                        }
                                    }
                                }
                            }
                        }else {
                            if(!TextUtils.isEmpty(baseGoodBean.getMsg()))MyToast.showToast(baseGoodBean.getMsg());
                        }
                        categoryRightAdapter.replaceData(goodsData);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On error goodsData is still empty from the clear done at tap time, so
                        // the grid shows its empty view.
                        categoryRightAdapter.replaceData(goodsData);
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        onSuccess(response);
                    }
                });
            }
        });
        recyclerLeft.setAdapter(categoryLeftAdapter);
        categoryLeftAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.page_empty, null));
    }

    @Override
    protected String getUrl() {
        return AndyHttp.HTTP_URL + AndyHttp.CATALOG_FIND_ALL;
    }

    @Override
    protected String getParams() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    /**
     * Opens the search screen with the same enter and exit animation used by the goods detail
     * screen.
     */
    @OnClick(R.id.fragment_go_search)
    public void goToSearch(View view){
        startActivity(new Intent(getActivity(), SearchActivity.class));
        getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
    }
}
