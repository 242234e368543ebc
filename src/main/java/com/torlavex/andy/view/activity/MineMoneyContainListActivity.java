/*
 * Lists the parts that make up the account balance in a pull-to-refresh list. initView wires the
 * refresh listener, a vertical RecyclerView with a divider decoration and an empty-state page,
 * then loads once, and each pull calls the same initData. moneyDatList is shared with the adapter:
 * initData empties it, the balanceConstitute response appends the constitute_data array, and
 * replaceData pushes it to the adapter. Tapping an item child sends that row's entry to
 * MineMoneyDetailActivity as the money_data extra.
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
import com.torlavex.andy.bean.ConstituteDataBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.MoneyContainListAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.GridDeviderDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 余额组成列表
 */

public class MineMoneyContainListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.mine_money_list)
    RecyclerView moneyRecycler;
    @BindView(R.id.mine_money_swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private MoneyContainListAdapter adapter;
    /**
     * This list is the one handed to the adapter's constructor, and click positions index into it.
     */
    private List<ConstituteDataBean> moneyDatList = new ArrayList<>();

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("余额组成");
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);

        moneyRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoneyContainListAdapter(moneyDatList);
        moneyRecycler.setAdapter(adapter);
        moneyRecycler.addItemDecoration(new GridDeviderDecoration(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(MineMoneyContainListActivity.this, MineMoneyDetailActivity.class);
                // The click position indexes moneyDatList directly, and the bean is cast to
                // Serializable so it can travel as an intent extra.
                intent.putExtra("money_data", (Serializable) moneyDatList.get(i));
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        // The empty page shows whenever the adapter has no rows, including right after initData
        // clears the list and after an empty or failed response.
        adapter.setEmptyView(View.inflate(this, R.layout.page_empty, null));
        initData();
    }

    private void initData() {
        // Clearing first makes a refresh start from empty, so repeated pulls do not append
        // duplicate rows, and notifyDataSetChanged tells the adapter its list shrank.
        moneyDatList.clear();
        adapter.notifyDataSetChanged();
        JSONObject json = new JSONObject();
        json.put("token", SpUtils.get(this, "token", ""));
        AndyHttp.getInstance().balanceConstitute(json.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner stops before parsing, so it also stops for a failed result.
                swipeRefreshLayout.setRefreshing(false);
                String str = response.body().toString();
                BaseResponse baseResponse = JSON.parseObject(str, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    // The body is parsed twice: once into BaseResponse for the status and once as
                    // a generic object to pull the constitute_data array. A null list adds
                    // nothing.
                    List<ConstituteDataBean> list = JSON.parseArray(JSON.parseObject(str).getString("constitute_data"), ConstituteDataBean.class);
                    if (list != null )
                        moneyDatList.addAll(list);
                } else {
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        MyToast.showToast(baseResponse.getMsg());
                    }
                }
                // This runs on both branches, so a failed result still redraws the now-empty list.
                adapter.replaceData(moneyDatList);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport error the list stays empty from the earlier clear, and only the
                // spinner stops.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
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
    public void onRefresh() {
        initData();
    }
}
