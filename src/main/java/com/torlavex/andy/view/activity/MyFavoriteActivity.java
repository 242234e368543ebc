/*
 * Lists the user's favorite goods and opens a good's detail screen when its row is tapped.
 * initView sets up the list and calls initData, and onRefresh calls initData as well. Each call
 * empties favoriteBeanList and then fills it from the "favorite_data" array of a successful reply.
 * The adapter is built on that same list, so clearing it and notifying first blanks the screen
 * while the request is pending.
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
import com.torlavex.andy.bean.FavoriteBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.FavoriteListAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.MyDeviderDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MyFavoriteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.activity_favorite_swiperefresh)
    SwipeRefreshLayout     swipeRefreshLayout;
    @BindView(R.id.activity_favorite_recyclerview)
    RecyclerView           recyclerView;

    private FavoriteListAdapter   adapter;
    private List<FavoriteBean>    favoriteBeanList = new ArrayList<>();

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new FavoriteListAdapter(favoriteBeanList));
        // Item spacing is 2dp, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new MyDeviderDecoration(this, UIUtil.dip2px(this,2)));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the goods id is passed to the detail screen, under "GOOD_ID".
                String goodId = favoriteBeanList.get(position).getGoodsId();
                Intent intent = new Intent(MyFavoriteActivity.this, GoodDetailActivity.class);
                intent.putExtra("GOOD_ID", goodId);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        initData();
    }

    private void initData() {
        // Clearing before the request means a refresh never stacks a second copy of the favorites
        // onto the first.
        favoriteBeanList.clear();
        adapter.notifyDataSetChanged();
        JSONObject data = new JSONObject();
        data.put("token", SpUtils.get(this, "token", ""));
        // type is always 0 here; the token is empty when none is stored.
        data.put("type", 0);
        AndyHttp.getInstance().myFavorite(data.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body().toString();
                // The spinner is stopped on every reply, whether success or refusal, and also on a
                // network error below.
                swipeRefreshLayout.setRefreshing(false);
                BaseResponse baseResponse = JSON.parseObject(data, BaseResponse.class);
                if (baseResponse.isSuccess()){
                    JSONObject json = JSONObject.parseObject(data);
                    List<FavoriteBean> list = JSON.parseArray(json.getString("favorite_data"), FavoriteBean.class);
                    // A missing array leaves the list empty instead of failing; the adapter is
                    // still redrawn.
                    if (null != list){
                        favoriteBeanList.addAll(list);
                    }
                    adapter.replaceData(favoriteBeanList);
                }else {
                    // A refusal shows the server's message and leaves the cleared list empty.
                    MyToast.showToast(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                swipeRefreshLayout.setRefreshing(false);
                // A network failure also leaves the list empty, because it was cleared before the
                // request.
                MyToast.showToast("网络异常");
            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("我的收藏");
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_favorite;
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
}
