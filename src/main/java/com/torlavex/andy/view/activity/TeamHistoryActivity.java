/*
 * Shows the user's team performance history as a paged list. initView fills the header from stored
 * values and sets up a RecyclerView. The adapter wraps teamHistoryDatas and has a hidden loading
 * footer. initView then requests page 1. When scrolling stops with the last row on screen, the
 * scroll listener shows the footer and asks for the next page. isLoadMore keeps two requests from
 * overlapping, and pageCount moves forward only when a page returns items.
 */
package com.torlavex.andy.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.TeamHistoryData;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.TeamHistoryListAdapter;
import com.torlavex.andy.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队业绩
 */
public class TeamHistoryActivity extends BaseActivity {

    /**
     * Sent as page_size on every request.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The page number to request next; it starts at 1 and rises only after a non-empty page
     * arrives.
     */
    private int pageCount = 1;
    /**
     * Set by the scroll listener before a request; cleared after a non-empty page, a failed
     * response or a network error.
     */
    private boolean isLoadMore = false;

    @BindView(R.id.mine_user_icon)
    ImageView userIcon;
    @BindView(R.id.mine_user_name)
    TextView userName;
    @BindView(R.id.activity_team_members_recyclerview)
    RecyclerView membersRecyclerview;

    private List<TeamHistoryData> teamHistoryDatas;
    private TeamHistoryListAdapter adapter;

    @Override
    public int getResourcesId() {
        return R.layout.activity_team_members;
    }

    @Override
    public void initView() {

        String headImg = (String) SpUtils.get(this, "head_img", "");
        if (TextUtils.isEmpty(headImg)) {
            userIcon.setImageResource(R.drawable.andy_logo);
        } else {
            ImageUtils.load(this, headImg, userIcon);
        }
        userName.setText((String) SpUtils.get(this, "nickname", "普通游客") + "的团队");


        teamHistoryDatas = new ArrayList<>();

        membersRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the same list that initData appends to.
        membersRecyclerview.setAdapter(adapter = new TeamHistoryListAdapter(teamHistoryDatas));

        // The footer is inflated with no parent and stays hidden until a page load starts.
        adapter.setFooterView(View.inflate(this, R.layout.loadmore_foot, null));
        adapter.getFooterLayout().setVisibility(View.GONE);

        membersRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // More than six laid-out rows are needed, so a short list never pages. For
                // example, five items never trigger a load.
                if (layoutManager.getChildCount() > 6 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View lastChildView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    // This is the adapter position of the last row on screen. With 21 items, a
                    // load starts only when position 20 is visible.
                    int lastPosition = recyclerView.getChildPosition(lastChildView);

                    if (lastPosition >= layoutManager.getItemCount() - 1 && !isLoadMore) {
                        isLoadMore = true;

                        adapter.getFooterLayout().setVisibility(View.VISIBLE);
                        initData();
                    } else {
                        // The last row is not visible or a load is already running, so the footer
                        // is hidden.
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }
                } else {
                    adapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });

        initData();
    }

    private void initData() {
        JSONObject json = new JSONObject();
        json.put("token", SpUtils.get(this, "token", ""));
        json.put("page_count", pageCount);
        json.put("page_size", PAGE_SIZE);

        AndyHttp.getInstance().teamHistory(json.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                BaseResponse baseResponse = JSON.parseObject(body, BaseResponse.class);

                if (baseResponse.isSuccess()) {
                    // An empty page leaves isLoadMore set, so later scrolls send no more requests.
                    if (baseResponse.getTeam_history_data() != null && baseResponse.getTeam_history_data().size() > 0) {
                        teamHistoryDatas.addAll(baseResponse.getTeam_history_data());

                        isLoadMore = false;
                        // With 20 items on page 1, pageCount becomes 2 for the next request.
                        pageCount++;
                    } else {
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }
                    // The same list is passed back to refresh the adapter after new items are
                    // appended.
                    adapter.setNewData(teamHistoryDatas);

                } else {
                    // Clearing the flag without changing pageCount lets the next scroll ask for
                    // the same page again.
                    isLoadMore = false;
                }
                // Any non-empty server message is shown as a toast, whether the request succeeded
                // or not.
                if (!TextUtils.isEmpty(baseResponse.getMsg()))
                    MyToast.showToast(baseResponse.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only clears the flag, so the next scroll retries the same page.
                isLoadMore = false;
            }
        });
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gradient_start;
    }


    @Override
    public void initTitle() {
        super.initTitle();

        title.setText("团队业绩");
        titleBg.setBackgroundColor(getResources().getColor(R.color.gradient_start));
        title.setTextColor(getResources().getColor(R.color.white));

        viewLine.setBackgroundColor(getResources().getColor(R.color.gradient_start));
    }
}
