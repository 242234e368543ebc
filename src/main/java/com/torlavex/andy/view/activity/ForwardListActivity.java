/*
 * Lists forwardable items in a three-column grid with pull-to-refresh, and opens ForwardActivity
 * for the tapped item. initData clears the shared forwardDatas list, posts the stored token to
 * AndyHttp.forwardList and, on success, fills the list from the "forward_data" array before
 * handing it to the adapter. Pulling to refresh runs the same path. The item click reads the bean
 * at the clicked position from forwardDatas, so that list has to stay in step with what the
 * adapter shows.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.torlavex.andy.bean.ForwardBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.ForwardListAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.GridDeviderDecoration;

import java.util.ArrayList;
import java.util.List;

public class ForwardListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.activity_recommend_list_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_recommend_list_recyclerview)
    RecyclerView recyclerView;
    /**
     * The adapter is built over this same list instance, and initData clears and refills it.
     */
    private List<ForwardBean> forwardDatas = new ArrayList<>();
    private ForwardListAdapter adapter;

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new ForwardListAdapter(forwardDatas));
        recyclerView.addItemDecoration(new GridDeviderDecoration(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ForwardListActivity.this, ForwardActivity.class);
                // ForwardActivity reads this bean back with getSerializableExtra under the same
                // key.
                intent.putExtra("forwardData", forwardDatas.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        View emptyView = getLayoutInflater().inflate(R.layout.item_home_list_empty, null);
        // MATCH_PARENT makes the empty-state view fill the grid area while the list has no items.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        initData();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("一键转发");
    }

    private void initData() {
        // Clearing and notifying first empties the grid at once, so stale items never stay visible
        // during a refresh.
        forwardDatas.clear();
        adapter.notifyDataSetChanged();

        JSONObject json = new JSONObject();
        // SpUtils returns the given default when no token has been stored.
        json.put("token", SpUtils.get(this, "token", ""));
        AndyHttp.getInstance().forwardList(json.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                // The body is parsed twice: once into BaseGoodBean for the success flag and
                // message, and once as a generic object to pull out the raw "forward_data" string.
                BaseGoodBean baseGoodBean = JSON.parseObject(body, BaseGoodBean.class);
                if (baseGoodBean.isSuccess()) {
                    JSONObject obj = JSON.parseObject(body);
                    String forwardStringData = obj.getString("forward_data");
                    List<ForwardBean> forwardBeans = JSON.parseArray(forwardStringData, ForwardBean.class);
                    // Nothing is added when no array was parsed, which leaves the list empty and
                    // shows the empty view.
                    if (forwardBeans != null)
                        forwardDatas.addAll(forwardBeans);
                } else if (!TextUtils.isEmpty(baseGoodBean.getMsg())) {
                    MyToast.showToast(baseGoodBean.getMsg());
                }
                // Runs after both the success and the failure branch, so the spinner always stops
                // once a response arrives.
                swipeRefreshLayout.setRefreshing(false);
                adapter.replaceData(forwardDatas);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error only the spinner stops; the list stays cleared.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the full clear-and-fetch cycle.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
