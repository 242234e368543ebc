/*
 * Shows the user's balance records as a paged list with pull-to-refresh and loading at the bottom
 * of the list. initView wires the adapter to moneyDatList, which stays the single backing list.
 * initData fetches the page named by page_count and appends it, and onRefresh empties the list and
 * resets page_count before fetching page 1 again. isLoadMore is shared between the scroll listener
 * and the request callbacks, so the listener starts no new load while one is in flight. The footer
 * view shows while such a load runs.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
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
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.PerformanceBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.PerformanceListAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.GridDeviderDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineMoneyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mine_money_list)
    RecyclerView moneyRecycler;

    @BindView(R.id.mine_money_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;


    private PerformanceListAdapter adapter;

    /**
     * Backing list handed to the adapter; replies append to it and a refresh clears it in place,
     * so the adapter keeps working on the same list object.
     */
    private List<PerformanceBean> moneyDatList = new ArrayList<>();
    private static final int PAGE_SIZE = 20;
    /**
     * One-based number of the next page to request. It advances only when a page returns at least
     * one record, so an empty or failed page is requested again next time.
     */
    private int page_count = 1;
    /**
     * Set while a load-more request is in flight, and cleared by both callbacks and by a refresh.
     * It keeps repeated idle scroll events at the bottom from sending duplicate requests.
     */
    private boolean isLoadMore = false;

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("余额明细");
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_mine_money_list;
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
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        moneyRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PerformanceListAdapter(moneyDatList);
        moneyRecycler.setAdapter(adapter);
        moneyRecycler.addItemDecoration(new GridDeviderDecoration(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(MineMoneyListActivity.this, MineMoneyDetailActivity.class);
                // The tapped row's record reaches the detail screen as a Serializable extra, so
                // this cast throws ClassCastException at runtime unless the record type is
                // Serializable.
                it.putExtra("money_data", (Serializable) moneyDatList.get(position));
                startActivity(it);
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });
        View emptyV = View.inflate(this, R.layout.page_empty, null);
        adapter.setEmptyView(emptyV);

        View footerV = View.inflate(this, R.layout.loadmore_foot, null);
        adapter.setFooterView(footerV);
        // The footer exists from the start but stays hidden until a load at the bottom of the list
        // begins.
        adapter.getFooterLayout().setVisibility(View.GONE);
        moneyRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Load-more only fires when more than eight rows are attached, so a list short
                // enough to fit on screen never requests a second page. Every other branch hides
                // the footer.
                if (layoutManager.getChildCount() > 8) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The check runs only once scrolling has stopped, so a fling past the end
                        // starts one load rather than one per scroll step.
                        int lastItemPosition = recyclerView.getChildPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                        // 判断是否滚动到底部
                        if (lastItemPosition >= (layoutManager.getItemCount() - 1) && !isLoadMore) {
                            //加载更多功能的代码
                            isLoadMore = true;
                            adapter.getFooterLayout().setVisibility(View.VISIBLE);
                            initData();
                        } else {
                            adapter.getFooterLayout().setVisibility(View.GONE);
                        }
                    } else {
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }
                } else {
                    adapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });

        // Loads the first page as soon as the views are set up.
        initData();
    }

    /**
     * Sends the stored token, type 0, the current page number and the page size of 20 to the
     * balance endpoint. The success callback is the only place that advances page_count.
     */
    private void initData() {
        // The page asked for: a refresh that resets page_count meanwhile makes this reply stale.
        final int page = page_count;
        JSONObject it = new JSONObject();
        it.put("token", SpUtils.get(this, "token", ""));
        it.put("type", 0);
        it.put("page_count", page_count);
        it.put("page_size", PAGE_SIZE);
        AndyHttp.getInstance().myBalance(it.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Drops a reply whose page no longer matches page_count. For example, after a
                // refresh resets the counter to 1, a pending reply for page 3 would otherwise
                // append old rows to the new list. The refresh has already cleared isLoadMore, and
                // its own request stops the spinner.
                if (page != page_count) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                isLoadMore = false;
                String json = response.body().toString();
                BaseResponse result = JSON.parseObject(json, BaseResponse.class);
                if (result.isSuccess()) {
                    JSONObject jobj = JSON.parseObject(json);
                    List<PerformanceBean> beanlist = JSON.parseArray(jobj.getString("info_data"), PerformanceBean.class);
                    // A non-empty page is appended and the counter moves on: page 1 with 20 rows
                    // makes the next request ask for page 2. An empty page only hides the footer
                    // and leaves page_count as it is.
                    if (beanlist != null && beanlist.size() > 0) {
                        moneyDatList.addAll(beanlist);
                        page_count++;
                    } else {
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        MyToast.showToast(result.getMsg());
                    }
                }
                // Runs after both a successful and a failed server reply, so the adapter redraws
                // from moneyDatList even when the list is unchanged.
                adapter.replaceData(moneyDatList);

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                swipeRefreshLayout.setRefreshing(false);
                // Clearing the flag lets the next idle scroll at the bottom retry the same page,
                // since page_count was not advanced.
                isLoadMore = false;
            }
        });
    }


    @Override
    public void onRefresh() {
        // The reset must come before initData so the request asks for page 1.
        updataState();
        initData();
    }

    /**
     * Empties the shown list and rewinds paging to page 1. The adapter is notified at once so the
     * old rows disappear while the refresh request is pending.
     */
    private void updataState() {
        if (moneyDatList != null) {
            moneyDatList.clear();
            adapter.notifyDataSetChanged();
        }
        isLoadMore = false;
        page_count = 1;
    }

}
