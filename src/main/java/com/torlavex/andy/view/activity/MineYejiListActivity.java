/*
 * Shows a paged list of performance records whose kind is chosen by the "flag" intent extra,
 * loading more as the user scrolls and starting over on pull-to-refresh. initTitle reads the flag
 * first, then initView builds the list and asks for page 1. initData sends the flag and page_count
 * and appends each non-empty reply to moneyDatList, the list the adapter is built on. page_count
 * and isLoadMore are shared by the scroll listener, the reply callback and updataState, so a
 * refresh resets both before its request. Tapping a row opens that record's detail screen.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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

public class MineYejiListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows asked for per request, sent as page_size.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.mine_money_list)
    RecyclerView moneyRecycler;
    @BindView(R.id.mine_money_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private List<PerformanceBean> moneyDatList = new ArrayList<>();
    private PerformanceListAdapter adapter;
    /**
     * Next page to request, starting at 1. It moves forward only when a page comes back with rows,
     * so a failed reply leaves the same page to be asked for again.
     */
    private int page_count = 1;
    /**
     * Keeps to one load-more request at a time. It is set when a scroll triggers a load and
     * cleared by a non-empty page, a refused request, a network error or a refresh.
     */
    private boolean isLoadMore = false;
    private int flag;// 0可提现收益明细  1不可提现收益明细  2历史收益明细


    @Override
    public void initTitle() {
        super.initTitle();
        // A missing extra defaults to 0. A flag outside 0 to 2 matches no case and leaves the
        // title untouched here.
        flag = getIntent().getIntExtra("flag", 0);
        switch (flag) {
            case 0:
                title.setText("可提现收益明细");
                break;
            case 1:
                title.setText("不可提现收益明细");
                break;
            case 2:
                title.setText("历史收益明细");
                break;
        }
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        moneyRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on moneyDatList, the same list initData fills and updataState
        // clears.
        moneyRecycler.setAdapter(adapter = new PerformanceListAdapter(moneyDatList));
        moneyRecycler.addItemDecoration(new GridDeviderDecoration(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MineYejiListActivity.this, MineMoneyDetailActivity.class);
                // The clicked row's bean is passed whole as a serializable extra under
                // "money_data".
                intent.putExtra("money_data", (Serializable) moneyDatList.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        // The empty view and footer need the adapter to exist first. The footer stays hidden until
        // a load-more starts.
        adapter.setEmptyView(View.inflate(this, R.layout.page_empty, null));
        adapter.setFooterView(View.inflate(this, R.layout.loadmore_foot, null));
        adapter.getFooterLayout().setVisibility(View.GONE);
        moneyRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Load-more is considered only once scrolling stops and more than eight rows are
                // laid out, so a short list that fits on screen never asks for page 2. Every other
                // case hides the footer.
                if (layoutManager.getChildCount() > 8 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = recyclerView.getChildPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                    // Fires when the last laid-out child is at or past the final adapter position;
                    // for example, with 21 items a last child at position 20 qualifies. isLoadMore
                    // keeps a second idle event from sending a duplicate request while one is
                    // pending.
                    if (position >= layoutManager.getItemCount() - 1 && !isLoadMore) {
                        isLoadMore = true;
                        adapter.getFooterLayout().setVisibility(View.VISIBLE);
                        initData();
                    } else {
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }
                } else {
                    adapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });
        // First load, for page 1.
        initData();
    }

    private void initData() {
        // The page asked for: a refresh that resets page_count meanwhile makes this reply stale.
        final int page = page_count;
        JSONObject data = new JSONObject();
        // The token comes from stored preferences and is empty when none is saved; type is always
        // 0 here.
        data.put("token", SpUtils.get(this, "token", ""));
        data.put("flag", flag);
        data.put("type", 0);
        data.put("page_count", page_count);
        data.put("page_size", PAGE_SIZE);
        AndyHttp.getInstance().newPerformance(data.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // For example, a load-more asks for page 3, then a refresh sets page_count to 1.
                // The late page-3 reply sees 3 != 1 and is dropped before it touches the list.
                if (page != page_count) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                String info = response.body().toString();
                BaseResponse baseBean = JSON.parseObject(info, BaseResponse.class);
                // Only a successful response's info_data array is read. A refusal shows the server
                // message when there is one.
                if (baseBean.isSuccess()) {
                    List<PerformanceBean> infoList = JSON.parseArray(JSONObject.parseObject(info).getString("info_data"), PerformanceBean.class);
                    // An empty or missing page keeps page_count and leaves isLoadMore set, so
                    // scrolling asks for nothing more until a refresh clears it.
                    if (infoList != null && infoList.size() > 0) {
                        page_count++;
                        moneyDatList.addAll(infoList);
                        isLoadMore = false;
                    } else {
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }

                } else {
                    isLoadMore = false;
                    if (!TextUtils.isEmpty(baseBean.getMsg())) {
                        MyToast.showToast(baseBean.getMsg());
                    }
                }
                // Runs after both success and refusal, so the adapter redraws from moneyDatList
                // either way.
                adapter.replaceData(moneyDatList);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                swipeRefreshLayout.setRefreshing(false);
                // Clearing the flag lets the next idle scroll retry the same page.
                isLoadMore = false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // State is reset before the request, so the request goes out for page 1 and any older
        // in-flight reply fails the page check.
        updataState();
        initData();
    }

    private void updataState() {
        int size = moneyDatList.size();
        // The removal is reported with the size taken before the clear. Then the list is emptied
        // and paging restarts at page 1.
        adapter.notifyItemRangeRemoved(0, size);
        moneyDatList.clear();
        isLoadMore = false;
        page_count = 1;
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
}
