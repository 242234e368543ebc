/*
 * Lists the user's gift packs and reloads the whole list after a pull-to-refresh or after
 * returning from a pack's detail screen. initView sets up the list and calls initData, and
 * onRefresh and onActivityResult call it too. Each call empties giftDatas, notifies the adapter
 * built on that list, and refills it from the "gift_data" array of a successful reply.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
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
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.GiftData;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.GiftListAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.MyDeviderDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MyGiftListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_gift_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.my_gift_recyclerview)
    RecyclerView       giftRecyclerview;

    private List<GiftData> giftDatas = new ArrayList<>();
    private GiftListAdapter adapter;

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        giftRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        giftRecyclerview.setAdapter(adapter = new GiftListAdapter(giftDatas));
        // Item spacing is 2dp, converted to pixels for this screen's density.
        giftRecyclerview.addItemDecoration(new MyDeviderDecoration(this, UIUtil.dip2px(this,2)));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyGiftListActivity.this, GiftDetailActivity.class);
                // Both the whole GiftData, as a serializable extra, and its status as a separate
                // extra go to the detail screen.
                intent.putExtra("GiftData", (Serializable) giftDatas.get(position));
                intent.putExtra("status", giftDatas.get(position).getStatus());
                // Started for a result so that onActivityResult reloads the list when the detail
                // screen closes.
                startActivityForResult(intent, Constant.FOR_REQUEST);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        // Shown whenever giftDatas holds no rows, including while a reload is pending after the
        // clear.
        adapter.setEmptyView(View.inflate(this, R.layout.page_empty, null));
        initData();

    }

    private void initData() {
        // Clearing first means each reload replaces the list instead of appending a second copy.
        giftDatas.clear();
        adapter.notifyDataSetChanged();
        JSONObject data = new JSONObject();
        data.put("token", SpUtils.get(this, "token", ""));
        // type is always 0 here; the token is empty when none is stored.
        data.put("type", 0);
        AndyHttp.getInstance().myGift(data.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body().toString();
                // The spinner is stopped on every reply, whether success or refusal, and also on a
                // network error below.
                swipeRefreshLayout.setRefreshing(false);
                BaseResponse baseResponse = JSON.parseObject(data, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    JSONObject json = JSONObject.parseObject(data);
                    List<GiftData> list = JSON.parseArray(json.getString("gift_data"), GiftData.class);
                    // A missing array leaves the list empty instead of failing; the adapter is
                    // still redrawn.
                    if (null != list) {
                        giftDatas.addAll(list);
                    }
                    adapter.replaceData(giftDatas);
                } else {
                    // A refusal shows the server's message and leaves the cleared list empty.
                    MyToast.showToast(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                swipeRefreshLayout.setRefreshing(false);
                MyToast.showToast("网络异常");
            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("我的礼包");
    }


    @Override
    public int getResourcesId() {
        return R.layout.activity_my_gift_list;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request code and result code, including a cancelled detail screen, so
        // the list is fetched again after every return.
        initData();
    }
}
