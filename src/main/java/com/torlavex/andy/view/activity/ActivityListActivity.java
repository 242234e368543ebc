/*
 * Lists the goods of a promotion type read from the intent, where 0 is titled group buy and 1
 * flash sale. initView builds a recycler with an empty view and a header holding a status text and
 * a countdown, then loads data. Pull-to-refresh reloads it. Each load clears the list, posts the
 * type, and flattens the goods of every returned shop into one list shared with the adapter. The
 * first shop's begin and end times drive the header countdown.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.torlavex.andy.view.adapter.ActivityListAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.GridDeviderDecoration;
import com.torlavex.andy.view.common.MyCountDownTimerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ActivityListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.activity_recommend_list_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_recommend_list_recyclerview)
    RecyclerView recyclerView;

    private ActivityListAdapter adapter;
    private View headerView;

    /**
     * Read from the "typeCode" extra in initTitle, default 0. initData sends whatever value it
     * holds when it runs.
     */
    private int typeCode;

    /**
     * Views inside the header row, found once in initView after the header is inflated.
     */
    private TextView activityStatues;
    private MyCountDownTimerView timeview;

    /**
     * This same list instance is handed to the adapter. Item clicks index into it, and initData
     * refills it in place.
     */
    private List<GoodData> goodDatas = new ArrayList<>();

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(ActivityListActivity.this));
        recyclerView.setAdapter(adapter = new ActivityListAdapter(goodDatas));
        recyclerView.addItemDecoration(new GridDeviderDecoration(this));

        // A child click opens the goods detail screen for the goods id at that position, with the
        // enter/exit animation.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ActivityListActivity.this, GoodDetailActivity.class);
                intent.putExtra("GOOD_ID", goodDatas.get(position).getGoodsId());
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // Shown by the adapter when goodDatas has no items, for example after a failed or empty
        // load.
        View emptyView = getLayoutInflater().inflate(R.layout.item_home_list_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        headerView = getLayoutInflater().inflate(R.layout.item_top_activity, null);
        // The header row is fixed at 50 dp, converted to pixels for the layout params.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(this, 50)));

        adapter.addHeaderView(headerView);

        activityStatues = headerView.findViewById(R.id.item_top_activity_statues);
        timeview = headerView.findViewById(R.id.item_top_activity_timeview);

        // The first load runs only after the adapter, header and timer view exist, because the
        // callback uses all of them.
        initData();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        typeCode = getIntent().getIntExtra("typeCode", 0);
        // Any other value leaves the title as the base class set it.
        switch (typeCode) {
            case 0:
                title.setText("团购");
                break;
            case 1:
                title.setText("秒杀");
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The list is cleared and redrawn before the request, so old items disappear even if the
        // request fails.
        goodDatas.clear();
        adapter.notifyDataSetChanged();

        JSONObject json = new JSONObject();
        json.put("typeCode", typeCode);
        AndyHttp.getInstance().activityFindAll(json.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String getData = response.body().toString();
                BaseGoodBean baseGoodBean = JSON.parseObject(getData, BaseGoodBean.class);
                if (baseGoodBean.isSuccess()) {
                    JSONObject mjson = JSON.parseObject(getData);
                    String listString = mjson.getString("data");
                    // Each shop contributes all its goods in order. For example, shops with 2 and
                    // 3 goods give 5 rows, the first shop's goods first.
                    List<ShopBean> shopList = JSON.parseArray(listString, ShopBean.class);
                    if (shopList != null) {
                        for (int i = 0; i < shopList.size(); i++) {
                            // Only the first shop's times set the countdown; later shops only add
                            // goods.
                            if (i == 0) {
                                String beginTimes = shopList.get(i).getBeginTime();
                                String endTimes = shopList.get(i).getEndTime();
                                // Times are parsed as "yyyy-MM-dd HH:mm:ss" in the device's
                                // default time zone. An unparseable time is caught below, leaving
                                // the timer as it was while that shop's goods are still added.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date beginTime = format.parse(beginTimes);
                                    Date endTime = format.parse(endTimes);
                                    Log.e("lele", "当前时间" + System.currentTimeMillis());
                                    Log.e("lele", "开始时间" + beginTime.getTime());
                                    // Before the start the timer counts down to it (last argument
                                    // 0). Example: begin 2 h ahead gives -7,200,000, so the timer
                                    // starts at 7,200,000. Once started it counts down to the end
                                    // (1); after the end there is no timer.
                                    if (System.currentTimeMillis() - beginTime.getTime() < 0) {
                                        timeview.start(Math.abs(System.currentTimeMillis() - beginTime.getTime()), 1000, 0);
                                    } else if (System.currentTimeMillis() - beginTime.getTime() > 0 && System.currentTimeMillis() - endTime.getTime() < 0) {
                                        timeview.start(Math.abs(System.currentTimeMillis() - endTime.getTime()), 1000, 1);
                                    } else {
                                        timeview.cancel();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            List<GoodData> goodDataList = shopList.get(i).getGoods();
                            if (goodDataList != null) {
                                for (int j = 0; j < goodDataList.size(); j++) {
                                    goodDatas.add(goodDataList.get(j));
                                }
                            }
                        }
                    }
                } else {
                    // On a failed envelope the server message is toasted only when it is
                    // non-empty, and the list stays cleared.
                    if (!TextUtils.isEmpty(baseGoodBean.getMsg())) {
                        MyToast.showToast(baseGoodBean.getMsg());
                    }
                }
                // Both the success and failure branches end here, stopping the spinner and pushing
                // the accumulated list to the adapter.
                swipeRefreshLayout.setRefreshing(false);
                adapter.replaceData(goodDatas);
            }

            @Override
            public void onError(Response<String> response) {
                // Network errors only stop the spinner; the list stays cleared.
                super.onError(response);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed so it no longer ticks for a dead view.
        timeview.cancel();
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
