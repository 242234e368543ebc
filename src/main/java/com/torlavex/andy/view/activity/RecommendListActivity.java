/*
 * Shows one list of goods gathered from four recommendation requests, one per typeCode 0 to 3, and
 * reloads it on pull-to-refresh. initData clears the list and fires all four requests. Each reply,
 * or the marker "404" on failure, lands in sysnMap under its typeCode, and whichever reply fills
 * the fourth slot posts message 1234. dataHandler then parses every stored reply, appends the
 * goods to goodDatas (the list the adapter was built with) and stops the refresh spinner.
 * onRefresh uses the same map size to tell whether a round is still running.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.bean.ShopBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.view.adapter.RecommendListAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.GridDeviderDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RecommendListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.activity_recommend_list_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_recommend_list_recyclerview)
    RecyclerView recyclerView;

    private RecommendListAdapter adapter;
    private List<GoodData> goodDatas = new ArrayList<>();

    /**
     * Number of typeCode requests per load; sysnMap reaching this size means every request has
     * answered.
     */
    private static final int REQUEST_COUNT = 4;
    /**
     * Raw reply per typeCode key, "0" to "3". A repeated reply for the same key overwrites rather
     * than adds, so the size only counts distinct answers.
     */
    Map<String, String> sysnMap = new ConcurrentHashMap<>();

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendListAdapter(goodDatas);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridDeviderDecoration(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RecommendListActivity.this, GoodDetailActivity.class);
                // position indexes goodDatas directly, so the list must match the adapter's rows
                // when a row is clicked.
                intent.putExtra("GOOD_ID", goodDatas.get(position).getGoodsId());
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        initData();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("推荐");
    }

    private void initData() {
        // Tells the adapter that every current row is gone before emptying the shared list; for
        // example, 7 rows gives a removal of positions 0 to 6.
        int count = goodDatas.size();
        adapter.notifyItemRangeRemoved(0, count);
        goodDatas.clear();

        // Emptying the map restarts the completion count for this round.
        sysnMap.clear();
        JSONObject jsonObject = new JSONObject();

        // The same JSONObject is reused, but each request body is serialized right away, so
        // changing typeCode afterwards does not alter requests already sent.
        jsonObject.put("typeCode", 0);
        AndyHttp.getInstance().recommendFindAll(jsonObject.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                sysnMap.put("0", body);
                if (sysnMap.size() == REQUEST_COUNT) dataHandler.sendEmptyMessage(1234);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failures still fill the slot, using "404" as a marker the handler skips, so one
                // failed request cannot keep the load from completing.
                sysnMap.put("0", "404");
                if (sysnMap.size() == REQUEST_COUNT) dataHandler.sendEmptyMessage(1234);
            }
        });

        jsonObject.put("typeCode", 1);
        AndyHttp.getInstance().recommendFindAll(jsonObject.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                sysnMap.put("1", body);
                if (sysnMap.size() == REQUEST_COUNT) dataHandler.sendEmptyMessage(1234);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sysnMap.put("1", "404");
                if (sysnMap.size() == REQUEST_COUNT) dataHandler.sendEmptyMessage(1234);
            }
        });

        jsonObject.put("typeCode", 2);
        AndyHttp.getInstance().recommendFindAll(jsonObject.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                sysnMap.put("2", body);
                if (sysnMap.size() == REQUEST_COUNT) dataHandler.sendEmptyMessage(1234);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sysnMap.put("2", "404");
                if (sysnMap.size() == REQUEST_COUNT) dataHandler.sendEmptyMessage(1234);
            }
        });

        jsonObject.put("typeCode", 3);
        AndyHttp.getInstance().recommendFindAll(jsonObject.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                sysnMap.put("3", body);
                if (sysnMap.size() == REQUEST_COUNT) dataHandler.sendEmptyMessage(1234);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sysnMap.put("3", "404");
                if (sysnMap.size() == REQUEST_COUNT) dataHandler.sendEmptyMessage(1234);
            }
        });
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs on that
     * thread's looper and can touch views.
     */
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1234) {
                // Groups are appended in the map's iteration order, which ConcurrentHashMap does
                // not tie to typeCode or arrival order.
                for (String key : sysnMap.keySet()) {
                    String content = sysnMap.get(key);
                    // Empty bodies and the "404" failure marker are skipped without any message.
                    if (!TextUtils.isEmpty(content) && !content.equals("404")) {
                        // The reply is parsed twice: once as BaseGoodBean for the success flag and
                        // message, then as raw JSON so its "data" array can be read as ShopBean
                        // objects.
                        BaseGoodBean response = JSON.parseObject(content, BaseGoodBean.class);
                        if (response.isSuccess()) {
                            List<ShopBean> shopBeans;
                            JSONObject jsonObject = JSON.parseObject(content);
                            String shops = jsonObject.getString("data");
                            shopBeans = JSON.parseArray(shops, ShopBean.class);
                            if (shopBeans != null) {
                                // Flattens shops into goods; for example, shops holding 3 and 1
                                // goods add 4 rows, and a shop with null goods adds none.
                                for (int i = 0; i < shopBeans.size(); i++) {
                                    List<GoodData> goodData = shopBeans.get(i).getGoods();
                                    if (goodData != null) {
                                        for (int j = 0; j < goodData.size(); j++) {
                                            goodDatas.add(goodData.get(j));
                                        }
                                    }
                                }
                            }
                        } else {
                            // A reply that is not successful only shows its message, and only when
                            // it has one.
                            if (!TextUtils.isEmpty(response.getMsg())) {
                                MyToast.showToast(response.getMsg());
                            }
                        }
                    }
                }
                // All rows are announced as new from position 0, matching the earlier removal of
                // the whole list.
                adapter.notifyItemRangeInserted(0, goodDatas.size());
                // Stops the spinner whether or not any goods were found.
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void onRefresh() {
        // While a load is still waiting for replies, it finishes the refresh itself: a new round
        // would clear sysnMap and let the late replies fire the handler again.
        if (sysnMap.size() < REQUEST_COUNT) return;
        initData();
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_recommend_list;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }
}
