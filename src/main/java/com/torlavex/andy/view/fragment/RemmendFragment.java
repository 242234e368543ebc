/*
 * Builds a home feed in a three-column grid from seven server requests that are sent together and
 * joined before anything is shown. initData empties the shared row list and the reply map, then
 * sends one broadcast request and six shop-list requests. Each callback stores its body, or "404"
 * on error, under a fixed key in sysnMap, and the callback that brings the map to seven entries
 * posts a message to dataHandler. The handler turns each stored reply into typed rows appended to
 * dataList, hands the list to HomeAdapter and stops the refresh spinner. Pull-to-refresh reruns a
 * round only once the previous round has all seven replies, and tapping a goods row opens its
 * detail screen.
 */
package com.torlavex.andy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.bean.BroadcastBean;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.bean.RecommendShopBean;
import com.torlavex.andy.bean.RecycleViewItemData;
import com.torlavex.andy.bean.ShopBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.view.activity.GoodDetailActivity;
import com.torlavex.andy.view.adapter.HomeAdapter;
import com.torlavex.andy.view.common.GridDeviderDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own pull-to-refresh listener and as the adapter's child-click listener, so
 * initView and the handler register this instance for both.
 */
public class RemmendFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Inflated on the first onCreateView call and returned again on later calls, so the layout,
     * bindings, lists and adapter are built once per fragment instance.
     */
    private View mRoot;

    /**
     * Both views are filled by ButterKnife.bind in onCreateView and stay null before that, so
     * initView can only run after binding.
     */
    @BindView(R.id.recommend_recyclerview)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.recommend_swipe_refresh)
    SwipeRefreshLayout recommendSwipeRefresh;

    /**
     * Must equal the number of distinct keys the callbacks write, "0" through "6". A request added
     * without raising this would be left out of the rows built when the map first reaches seven
     * entries.
     */
    private static final int REQUEST_COUNT = 7;//请求接口数量
    /**
     * Reply store for one load round. Key "0" holds the broadcast reply. Keys "1", "5", "6" and
     * "4" hold the recommendFindAll replies for typeCode 0, 1, 2 and 3. Keys "2" and "3" hold the
     * activityFindAll replies for typeCode 0 and 1. Each value is the raw body or "404", and the
     * map's size is the join counter.
     */
    Map<String, String> sysnMap;

    private HomeAdapter homeAdapter;
    /**
     * The same list object is passed to HomeAdapter in initView, emptied at the start of each
     * round and refilled by dataHandler.
     */
    private List<RecycleViewItemData> dataList;

    /**
     * Set on entry to initData and cleared only by onRefresh, so repeated onViewCreated calls do
     * not restart loading.
     */
    private boolean isInit;//是否执行了数据初始化方法

    /**
     * The no-argument Handler takes the looper of the thread that constructs the fragment, so row
     * building and adapter updates run there rather than inside the network callbacks.
     */
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Acts only on message code 1234, which is sent by whichever callback brings sysnMap
            // to REQUEST_COUNT entries.
            if (msg.what == 1234) {
                // Sections are appended in the order the map's iterator yields keys, not in the
                // order the replies arrived.
                Iterator<String> iterator = sysnMap.keySet().iterator();
                for(;iterator.hasNext();){
                    String key = iterator.next();
                    switch (key) {
                        case "0":
                            String broadStr = sysnMap.get("0");
                            // Empty bodies and the "404" error marker are skipped without any row
                            // or toast, so a failed request just leaves its section out of the
                            // feed.
                            if (!TextUtils.isEmpty(broadStr) && !broadStr.equals("404")) {
                                // The body is parsed twice: first into BaseGoodBean to read the
                                // success flag and message, then as a generic JSON object to pull
                                // the "data" field out as text for parseArray.
                                BaseGoodBean broadBaseGoodBean = JSON.parseObject(broadStr, BaseGoodBean.class);
                                if (broadBaseGoodBean.isSuccess()) {
                                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(broadStr);
                                    String obStr = object.getString("data");
                                    List<BroadcastBean> broadList = JSON.parseArray(obStr, BroadcastBean.class);
                                    // The whole broadcast list becomes a single row of type 0,
                                    // while the other keys expand into one row per title, shop and
                                    // good.
                                    RecycleViewItemData<List<BroadcastBean>> broadItemData = new RecycleViewItemData();
                                    broadItemData.setT(broadList);
                                    broadItemData.setItmeType(0);
                                    dataList.add(broadItemData);
                                } else {
                                    // A reply that parses but reports failure adds no rows and
                                    // shows its message as a toast, if it has one.
                                    if (!TextUtils.isEmpty(broadBaseGoodBean.getMsg())) {
                                        MyToast.showToast(broadBaseGoodBean.getMsg());
                                    }
                                }
                            }
                            break;
                        case "1":
                            // Key "1" holds the recommendFindAll typeCode 0 reply.
                            String recommendStr1 = sysnMap.get("1");
                            if (!TextUtils.isEmpty(recommendStr1) && !recommendStr1.equals("404")) {
                                BaseGoodBean baseGoodBean = JSON.parseObject(recommendStr1, BaseGoodBean.class);
                                if (baseGoodBean.isSuccess()) {
                                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(recommendStr1);
                                    String obStr = object.getString("data");
                                    List<ShopBean> recommendBeans = JSON.parseArray(obStr, ShopBean.class);

                                    // Each shop expands into a title row (type 1, holding the
                                    // title string), a shop row (type 2, a RecommendShopBean
                                    // carrying only name and type) and one type 3 row per
                                    // GoodData. For example, two shops with 3 and 0 goods add 2 +
                                    // 3 + 2 + 0 = 7 rows.
                                    if (recommendBeans != null) {
                                        for (int i = 0; i < recommendBeans.size(); i++) {
                                            RecycleViewItemData<String> s = new RecycleViewItemData<>();
                                            s.setT(recommendBeans.get(i).getTitle());
                                            s.setItmeType(1);
                                            dataList.add(s);

                                            RecommendShopBean recommendShopBean = new RecommendShopBean();
                                            recommendShopBean.setShopName(recommendBeans.get(i).getShopName());
                                            recommendShopBean.setShopType(recommendBeans.get(i).getShopType());
                                            RecycleViewItemData<RecommendShopBean> shopBeanRecycleViewItemData = new RecycleViewItemData<>();
                                            shopBeanRecycleViewItemData.setT(recommendShopBean);
                                            shopBeanRecycleViewItemData.setItmeType(2);
                                            dataList.add(shopBeanRecycleViewItemData);

                                            // A shop whose goods list is null still gets its title
                                            // row and shop row.
                                            if (recommendBeans.get(i).getGoods() != null) {

                                                for (int i1 = 0; i1 < recommendBeans.get(i).getGoods().size(); i1++) {
                                                    RecycleViewItemData<GoodData> recycleViewItemData = new RecycleViewItemData<>();
                                                    recycleViewItemData.setT(recommendBeans.get(i).getGoods().get(i1));
                                                    recycleViewItemData.setItmeType(3);
                                                    dataList.add(recycleViewItemData);
                                                }
                                            }


                                        }
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(baseGoodBean.getMsg())) {
                                        MyToast.showToast(baseGoodBean.getMsg());
                                    }
                                }
                            }
                            break;
                        case "2":
                            // Same parse and row expansion as key "1", applied to the
                            // activityFindAll typeCode 0 reply.
                            String activeStr1 = sysnMap.get("2");
                            if (!TextUtils.isEmpty(activeStr1) && !activeStr1.equals("404")) {
                                BaseGoodBean baseGoodBean = JSON.parseObject(activeStr1, BaseGoodBean.class);
                                if (baseGoodBean.isSuccess()) {
                                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(activeStr1);
                                    String obStr = object.getString("data");
                                    List<ShopBean> activeBeans = JSON.parseArray(obStr, ShopBean.class);
                                    if (activeBeans != null) {
                                        for (int i = 0; i < activeBeans.size(); i++) {
                                            RecycleViewItemData<String> s = new RecycleViewItemData<>();
                                            s.setT(activeBeans.get(i).getTitle());
                                            s.setItmeType(1);
                                            dataList.add(s);

                                            RecommendShopBean recommendShopBean = new RecommendShopBean();
                                            recommendShopBean.setShopName(activeBeans.get(i).getShopName());
                                            recommendShopBean.setShopType(activeBeans.get(i).getShopType());
                                            RecycleViewItemData<RecommendShopBean> shopBeanRecycleViewItemData = new RecycleViewItemData<>();
                                            shopBeanRecycleViewItemData.setT(recommendShopBean);
                                            shopBeanRecycleViewItemData.setItmeType(2);
                                            dataList.add(shopBeanRecycleViewItemData);

                                            if (activeBeans.get(i).getGoods() != null) {
                                                for (int i1 = 0; i1 < activeBeans.get(i).getGoods().size(); i1++) {
                                                    RecycleViewItemData<GoodData> recycleViewItemData = new RecycleViewItemData<>();
                                                    recycleViewItemData.setT(activeBeans.get(i).getGoods().get(i1));
                                                    recycleViewItemData.setItmeType(3);
                                                    dataList.add(recycleViewItemData);
                                                }
                                            }


                                        }
                                    }

                                } else {
                                    if (!TextUtils.isEmpty(baseGoodBean.getMsg())) {
                                        MyToast.showToast(baseGoodBean.getMsg());
                                    }
                                }
                            }
                            break;
                        case "3":
                            // Same handling, applied to the activityFindAll typeCode 1 reply.
                            String newActiveStr1 = sysnMap.get("3");
                            if (!TextUtils.isEmpty(newActiveStr1) && !newActiveStr1.equals("404")) {
                                BaseGoodBean baseGoodBean = JSON.parseObject(newActiveStr1, BaseGoodBean.class);
                                if (baseGoodBean.isSuccess()) {
                                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(newActiveStr1);
                                    String obStr = object.getString("data");
                                    List<ShopBean> newActiveBeans = JSON.parseArray(obStr, ShopBean.class);


                                    if (newActiveBeans != null) {
                                        for (int i = 0; i < newActiveBeans.size(); i++) {
                                            RecycleViewItemData<String> s = new RecycleViewItemData<>();
                                            s.setT(newActiveBeans.get(i).getTitle());
                                            s.setItmeType(1);
                                            dataList.add(s);

                                            RecommendShopBean recommendShopBean = new RecommendShopBean();
                                            recommendShopBean.setShopName(newActiveBeans.get(i).getShopName());
                                            recommendShopBean.setShopType(newActiveBeans.get(i).getShopType());
                                            RecycleViewItemData<RecommendShopBean> shopBeanRecycleViewItemData = new RecycleViewItemData<>();
                                            shopBeanRecycleViewItemData.setT(recommendShopBean);
                                            shopBeanRecycleViewItemData.setItmeType(2);
                                            dataList.add(shopBeanRecycleViewItemData);

                                            if (newActiveBeans.get(i).getGoods() != null) {
                                                for (int i1 = 0; i1 < newActiveBeans.get(i).getGoods().size(); i1++) {
                                                    RecycleViewItemData<GoodData> recycleViewItemData = new RecycleViewItemData<>();
                                                    recycleViewItemData.setT(newActiveBeans.get(i).getGoods().get(i1));
                                                    recycleViewItemData.setItmeType(3);
                                                    dataList.add(recycleViewItemData);
                                                }
                                            }

                                        }
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(baseGoodBean.getMsg())) {
                                        MyToast.showToast(baseGoodBean.getMsg());
                                    }
                                }
                            }
                            break;
                        case "4":
                            // Same handling, applied to the recommendFindAll typeCode 3 reply.
                            String newArrivalStr = sysnMap.get("4");
                            if (!TextUtils.isEmpty(newArrivalStr) && !newArrivalStr.equals("404")) {
                                BaseGoodBean newArrivalBaseGoodBean = JSON.parseObject(newArrivalStr, BaseGoodBean.class);
                                if (newArrivalBaseGoodBean.isSuccess()) {
                                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(newArrivalStr);
                                    String obStr = object.getString("data");
                                    List<ShopBean> newArrivalList = JSON.parseArray(obStr, ShopBean.class);

                                    if (newArrivalList != null) {
                                        for (int i = 0; i < newArrivalList.size(); i++) {
                                            RecycleViewItemData<String> s = new RecycleViewItemData<>();
                                            s.setT(newArrivalList.get(i).getTitle());
                                            s.setItmeType(1);
                                            dataList.add(s);

                                            RecommendShopBean recommendShopBean = new RecommendShopBean();
                                            recommendShopBean.setShopName(newArrivalList.get(i).getShopName());
                                            recommendShopBean.setShopType(newArrivalList.get(i).getShopType());
                                            RecycleViewItemData<RecommendShopBean> shopBeanRecycleViewItemData = new RecycleViewItemData<>();
                                            shopBeanRecycleViewItemData.setT(recommendShopBean);
                                            shopBeanRecycleViewItemData.setItmeType(2);
                                            dataList.add(shopBeanRecycleViewItemData);

                                            if (newArrivalList.get(i).getGoods() != null) {
                                                for (int i1 = 0; i1 < newArrivalList.get(i).getGoods().size(); i1++) {
                                                    RecycleViewItemData<GoodData> recycleViewItemData = new RecycleViewItemData<>();
                                                    recycleViewItemData.setT(newArrivalList.get(i).getGoods().get(i1));
                                                    recycleViewItemData.setItmeType(3);
                                                    dataList.add(recycleViewItemData);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(newArrivalBaseGoodBean.getMsg())) {
                                        MyToast.showToast(newArrivalBaseGoodBean.getMsg());
                                    }
                                }
                            }
                            break;
                        case "5":
                            // Same handling, applied to the recommendFindAll typeCode 1 reply.
                            String titleHeadStr1 = sysnMap.get("5");
                            if (!TextUtils.isEmpty(titleHeadStr1) && !titleHeadStr1.equals("404")) {
                                BaseGoodBean titleHeadShopBean = JSON.parseObject(titleHeadStr1, BaseGoodBean.class);
                                if (titleHeadShopBean.isSuccess()) {
                                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(titleHeadStr1);
                                    String obStr = object.getString("data");
                                    List<ShopBean> titleHeadList = JSON.parseArray(obStr, ShopBean.class);

                                    if (titleHeadList != null) {
                                        for (int i = 0; i < titleHeadList.size(); i++) {
                                            RecycleViewItemData<String> s = new RecycleViewItemData<>();
                                            s.setT(titleHeadList.get(i).getTitle());
                                            s.setItmeType(1);
                                            dataList.add(s);

                                            RecommendShopBean recommendShopBean = new RecommendShopBean();
                                            recommendShopBean.setShopName(titleHeadList.get(i).getShopName());
                                            recommendShopBean.setShopType(titleHeadList.get(i).getShopType());
                                            RecycleViewItemData<RecommendShopBean> shopBeanRecycleViewItemData = new RecycleViewItemData<>();
                                            shopBeanRecycleViewItemData.setT(recommendShopBean);
                                            shopBeanRecycleViewItemData.setItmeType(2);
                                            dataList.add(shopBeanRecycleViewItemData);

                                            if (titleHeadList.get(i).getGoods() != null) {
                                                for (int i1 = 0; i1 < titleHeadList.get(i).getGoods().size(); i1++) {
                                                    RecycleViewItemData<GoodData> recycleViewItemData = new RecycleViewItemData<>();
                                                    recycleViewItemData.setT(titleHeadList.get(i).getGoods().get(i1));
                                                    recycleViewItemData.setItmeType(3);
                                                    dataList.add(recycleViewItemData);
                                                }
                                            }


                                        }
                                    }

                                } else {
                                    if (!TextUtils.isEmpty(titleHeadShopBean.getMsg())) {
                                        MyToast.showToast(titleHeadShopBean.getMsg());
                                    }
                                }
                            }
                            break;
                        case "6":
                            // Same handling, applied to the recommendFindAll typeCode 2 reply.
                            String jinxuanStr = sysnMap.get("6");
                            if (!TextUtils.isEmpty(jinxuanStr) && !jinxuanStr.equals("404")) {
                                BaseGoodBean jinxuanBase = JSON.parseObject(jinxuanStr, BaseGoodBean.class);
                                if (jinxuanBase.isSuccess()) {
                                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(jinxuanStr);
                                    String obStr = object.getString("data");
                                    List<ShopBean> jinxuanList = JSON.parseArray(obStr, ShopBean.class);


                                    if (jinxuanList != null) {
                                        for (int i = 0; i < jinxuanList.size(); i++) {
                                            RecycleViewItemData<String> s = new RecycleViewItemData<>();
                                            s.setT(jinxuanList.get(i).getTitle());
                                            s.setItmeType(1);
                                            dataList.add(s);

                                            RecommendShopBean recommendShopBean = new RecommendShopBean();
                                            recommendShopBean.setShopName(jinxuanList.get(i).getShopName());
                                            recommendShopBean.setShopType(jinxuanList.get(i).getShopType());
                                            RecycleViewItemData<RecommendShopBean> shopBeanRecycleViewItemData = new RecycleViewItemData<>();
                                            shopBeanRecycleViewItemData.setT(recommendShopBean);
                                            shopBeanRecycleViewItemData.setItmeType(2);
                                            dataList.add(shopBeanRecycleViewItemData);

                                            if (jinxuanList.get(i).getGoods() != null) {
                                                for (int i1 = 0; i1 < jinxuanList.get(i).getGoods().size(); i1++) {
                                                    RecycleViewItemData<GoodData> recycleViewItemData = new RecycleViewItemData<>();
                                                    recycleViewItemData.setT(jinxuanList.get(i).getGoods().get(i1));
                                                    recycleViewItemData.setItmeType(3);
                                                    dataList.add(recycleViewItemData);
                                                }
                                            }

                                        }
                                    }

                                } else {
                                    if (!TextUtils.isEmpty(jinxuanBase.getMsg())) {
                                        MyToast.showToast(jinxuanBase.getMsg());
                                    }
                                }
                            }
                            break;
                    }

                }


                //网络请求结束后的操作，重新添加item的监听，然后刷新UI，最后设置停止刷新
                homeAdapter.setOnItemChildClickListener(RemmendFragment.this);

                // dataList is the list the adapter received in initView. The rows were appended to
                // it directly, so replaceData is the step that hands the rebuilt list to the
                // adapter for redraw.
                homeAdapter.replaceData(dataList);

                // This is the only place in the class that stops the spinner, for both the first
                // load and pull-to-refresh.
                recommendSwipeRefresh.setRefreshing(false);

            }
        }
    };

    /**
     * Inflates and binds only on the first call. Binding has to come before initView, which uses
     * the bound views. The map and the list have to exist before initView passes dataList to the
     * adapter. Later calls return the cached root without resetting any state.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_remmend, container, false);
            ButterKnife.bind(this, mRoot);
            sysnMap = new ConcurrentHashMap<>();
            dataList = new ArrayList<>();
            initView();
        }
        return mRoot;
    }

    /**
     * Runs after each onCreateView. The isInit guard makes initData do nothing after the first
     * round unless onRefresh has cleared the flag.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.e("RemmendFragment", "onViewCreated");
        initData();
    }

    /**
     * Starts one load round and returns before any reply arrives. The rows are built later by
     * dataHandler, once all seven callbacks have written to sysnMap.
     */
    private void initData() {
        //保证只初始化一次
        if (isInit == false) {
            isInit = true;
            Log.e("initData", "initData");

            // The count is read before clearing so the removal notice covers every row of the
            // previous round; on the first round it is zero.
            int count = dataList.size();
            homeAdapter.notifyItemRangeRemoved(0, count);
            dataList.clear();
            // Clearing the map resets the join counter. With seven stale keys left in it, the
            // first new reply would overwrite one key, still find seven entries and fire the
            // handler early with old replies.
            sysnMap.clear();
            JSONObject broadObject = new JSONObject();
            try {
                broadObject.put("broadType", 1);
                // The broadcast request uses broadType 1, and its reply goes to key "0".
                AndyHttp.getInstance().broadcast_find_all(broadObject.toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String broadStr = response.body();
                        // The body is stored before the size check, so the callback whose put
                        // creates the seventh distinct key is the one that sends the message.
                        sysnMap.put("0", broadStr);
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An error still stores a value, the "404" marker, so a failed request
                        // counts toward REQUEST_COUNT. Without it, the round would never reach
                        // seven entries.
                        sysnMap.put("0", "404");
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }
                });
            } catch (JSONException e) {
                // If a request body cannot be built, that request is never sent. The map then
                // never reaches seven entries, and neither the handler nor the spinner stop is
                // reached.
                e.printStackTrace();
            }


            JSONObject recommendObj = new JSONObject();
            try {
                recommendObj.put("typeCode", 0);
                // The keys do not follow the typeCode values, so the handler's case labels must
                // match the keys written in these callbacks, not the request order.
                AndyHttp.getInstance().recommendFindAll(recommendObj.toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String recommendStr = response.body();
                        sysnMap.put("1", recommendStr);
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sysnMap.put("1", "404");
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject recommend = new JSONObject();
            try {
                // recommendFindAll typeCode 1 is stored under key "5".
                recommend.put("typeCode", 1);
                AndyHttp.getInstance().recommendFindAll(recommend.toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String buhuo1 = response.body();
                        sysnMap.put("5", buhuo1);
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sysnMap.put("5", "404");
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject recommendObject = new JSONObject();
            try {
                // recommendFindAll typeCode 2 is stored under key "6".
                recommendObject.put("typeCode", 2);
                AndyHttp.getInstance().recommendFindAll(recommendObject.toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String jinxuanStr = response.body();
                        sysnMap.put("6", jinxuanStr);
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sysnMap.put("6", "404");
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            JSONObject requestArrival = new JSONObject();
            try {
                // recommendFindAll typeCode 3 is stored under key "4".
                requestArrival.put("typeCode", 3);
                AndyHttp.getInstance().recommendFindAll(requestArrival.toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String newArrivalStr = response.body();
                        sysnMap.put("4", newArrivalStr);
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sysnMap.put("4", "404");
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


            JSONObject activeObj = new JSONObject();
            try {
                // activityFindAll typeCode 0 is stored under key "2", and the typeCode 1 request
                // below uses key "3".
                activeObj.put("typeCode", 0);
                AndyHttp.getInstance().activityFindAll(activeObj.toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String activeStr = response.body();
                        sysnMap.put("2", activeStr);
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sysnMap.put("2", "404");
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            JSONObject newActiveObj = new JSONObject();
            try {
                newActiveObj.put("typeCode", 1);
                AndyHttp.getInstance().activityFindAll(newActiveObj.toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String newActiveStr = response.body();
                        sysnMap.put("3", newActiveStr);
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sysnMap.put("3", "404");
                        if (sysnMap.size() == REQUEST_COUNT) {
                            dataHandler.sendEmptyMessage(1234);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up a three-column grid. The adapter is given the shared dataList and assigned to
     * homeAdapter inline, which has to happen before initData calls notifyItemRangeRemoved on it.
     */
    private void initView() {
        recommendSwipeRefresh.setOnRefreshListener(this);
        recommendRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recommendRecyclerView.setAdapter(homeAdapter = new HomeAdapter(dataList));
        recommendRecyclerView.addItemDecoration(new GridDeviderDecoration(getActivity()));
        homeAdapter.setOnItemChildClickListener(this);

    }

    /**
     * Registered in initView as the swipe layout's pull-down listener.
     */
    @Override
    public void onRefresh() {
        // While a load is still waiting for replies, it finishes the refresh itself: a new round
        // would clear sysnMap and let the late replies fire the handler again.
        if (sysnMap.size() < REQUEST_COUNT) return;
        // Clearing the flag lets initData start a new round.
        isInit = false;
        // Child clicks are detached during the reload because initData empties dataList and
        // onItemChildClick indexes into it by position. The handler reattaches the listener once
        // the rows are rebuilt.
        homeAdapter.setOnItemChildClickListener(null);
        initData();

    }


    /**
     * Looks up the clicked row by adapter position in dataList and casts its payload to GoodData,
     * so it assumes the click came from a type 3 row. Rows of other types hold a broadcast list, a
     * title string or a RecommendShopBean.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RecycleViewItemData recycleViewItemData = dataList.get(position);
        GoodData goodData = (GoodData) recycleViewItemData.getT();
        Intent intent = new Intent(getContext(), GoodDetailActivity.class);
        // The detail screen receives the good's id under the extra key "GOOD_ID".
        intent.putExtra("GOOD_ID", goodData.getGoodsId());
        startActivity(intent);
        //实现页面跳转动画
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Only logs. The cached mRoot and its bound views are kept, so a later onCreateView reuses
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("RemmendFragment", "onDestroyView");
    }

}
