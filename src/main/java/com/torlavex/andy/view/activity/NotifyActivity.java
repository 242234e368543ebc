/*
 * Shows the user's notification messages in a RecyclerView and loads them from the server twenty
 * at a time. initView sets up the adapter with an empty view and a hidden footer, installs a
 * scroll listener that asks for the next page when scrolling stops at the end, and fetches the
 * first page. initData and the listener share isLoadMore, page_count and notifyInfoBeanList. The
 * flag blocks a new scroll-triggered request until the current one succeeds or fails, and the page
 * number moves on only when a page brings items.
 */
package com.torlavex.andy.view.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.NotifyInfoBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.NotifyAdapter;
import com.torlavex.andy.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NotifyActivity extends BaseActivity {
    @BindView(R.id.activity_notify_recyclerview)
    RecyclerView notifyRecyclerview;

    /**
     * Set by the scroll listener before a load and cleared in both callbacks, so a failed request
     * does not block later loads.
     */
    private boolean isLoadMore = false;
    private NotifyAdapter adapter;
    /**
     * Accumulates every loaded page; the adapter is built on this list and refreshed with it after
     * each successful response.
     */
    private List<NotifyInfoBean> notifyInfoBeanList = new ArrayList<>();
    /**
     * One-based number of the next page to request.
     */
    private int page_count = 1;

    private static final int PAGE_SIZE = 20;

    @Override
    public void initView() {
        notifyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotifyAdapter(notifyInfoBeanList);
        notifyRecyclerview.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(this, R.layout.page_empty, null));
        adapter.setFooterView(View.inflate(this, R.layout.loadmore_foot, null));
        // The footer stays hidden until a load-more starts.
        adapter.getFooterLayout().setVisibility(View.GONE);
        notifyRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //上拉加载更多
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //过滤数据太少的情况
                if (layoutManager.getChildCount() <= 8) {
                    adapter.getFooterLayout().setVisibility(View.GONE);
                    return;
                }
                //在上拉结束且视图底部的position等于总长度-1时开始上拉加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    // Compares the adapter position of the last attached child with the last
                    // index, so 20 items scrolled to position 19 request page 2, unless a load is
                    // already running.
                    if (recyclerView.getChildPosition(lastChild) >= layoutManager.getItemCount() - 1 && !isLoadMore) {
                        isLoadMore = true;
                        adapter.getFooterLayout().setVisibility(View.VISIBLE);
                        initData();
                        return;
                    } else {
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }
                } else {
                    adapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });
        initData();
    }

    public void initData() {
        JSONObject param = new JSONObject();
        // Uses the stored token, or an empty string when none is saved; type is always sent as 0.
        Object token = SpUtils.get(this, "token", "");
        param.put("token", token);
        param.put("type", 0);
        param.put("page_count", page_count);
        param.put("page_size", PAGE_SIZE);
        AndyHttp.getInstance().myMsg(param.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                isLoadMore = false;
                String body = response.body().toString();
                // The body is parsed twice: once as BaseResponse for the success flag and message,
                // then as a plain object to read the info_data array.
                BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(body);
                    List<NotifyInfoBean> pageList = JSON.parseArray(jsonObject.getString("info_data"), NotifyInfoBean.class);

                    // A null or empty page leaves page_count unchanged, so the next scroll to the
                    // end asks for the same page again; after page 1 returns 20 items page_count
                    // is 2, and an empty page 2 keeps it at 2.
                    if (pageList != null && pageList.size() > 0) {
                        notifyInfoBeanList.addAll(pageList);
                        page_count = page_count + 1;
                    } else {
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        MyToast.showToast(baseResponse.getMsg());
                    }
                }
                // Runs after every successful callback, including unsuccessful or empty results,
                // so the list always reflects the accumulated items.
                adapter.replaceData(notifyInfoBeanList);
            }

            @Override
            public void onError(Response<String> response) {
                // On a failed request the load ends and the footer hides; page_count stays the
                // same, so the next scroll retries the same page.
                super.onError(response);
                isLoadMore = false;
                adapter.getFooterLayout().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("通知消息");
        titleBg.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_notify;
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
