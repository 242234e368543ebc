/*
 * Manages the user's delivery addresses. The list has an "add" header row, an empty view with its
 * own add button, and per-row delete and set-default buttons. initData fetches the list with the
 * stored token, records the default address under "address_default", and sorts the default first.
 * When opened with ADDR_FOR_RESULT, tapping a row returns that address as JSON. The add screen,
 * returning RESULT_CODE for request FOR_REQUEST, triggers a reload, as do pull-to-refresh and a
 * successful delete.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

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
import com.torlavex.andy.bean.MyAddrBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.JSONUtil;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.AddressListAdapter;
import com.torlavex.andy.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class AddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mine_address_swiperefresh)
    SwipeRefreshLayout addressSwipeRefresh;
    @BindView(R.id.mine_address_list)
    RecyclerView addressRecycler;

    /**
     * True when the caller wants an address back; it only changes what a row tap does.
     */
    private boolean forResult;

    private AddressListAdapter adapter;
    /**
     * Created in initView before the adapter and passed to it. initData later refills this same
     * instance.
     */
    private List<MyAddrBean> addrList;

    private void initData() {
        // Re-read on every load from the intent extra, default false.
        forResult = getIntent().getBooleanExtra("ADDR_FOR_RESULT", false);

        // The spinner is stopped at once, before the request, so a refresh never waits on the
        // network.
        addressSwipeRefresh.setRefreshing(false);
        JSONObject json = new JSONObject();
        json.put("token", SpUtils.get(AddressActivity.this, "token",""));
        // With no stored token no request is made, and the list keeps whatever it held.
        if (TextUtils.isEmpty((String) SpUtils.get(AddressActivity.this, "token",""))){
            return;
        }
        AndyHttp.getInstance().getMyAddr(json.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body().toString();
                Log.e("http", "getMyAddr request success : " + data);
                BaseResponse baseResponse = JSON.parseObject(data, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    // Cleared only on a successful envelope, so a failed response leaves the
                    // previous list on screen.
                    addrList.clear();
                    // If addr_data is null the list stays empty, and setList below shows the empty
                    // view.
                    if (baseResponse.getAddr_data() != null) {
                        addrList.addAll(baseResponse.getAddr_data());
                        // is_default == 0 marks the default. Each earlier non-default row writes
                        // "" and the first default stops the loop. Example: flags [1, 1, 0] write
                        // "", "", then the third address's JSON. With no default the stored value
                        // ends as "". An empty list writes nothing, keeping the old value.
                        for (int i = 0; i < addrList.size(); i++) {
                            if (addrList.get(i).getIs_default() == 0) {
                                SpUtils.put(AddressActivity.this, "address_default", JSONUtil.toJSONString(addrList.get(i)));
                                break;
                            } else {
                                SpUtils.put(AddressActivity.this, "address_default", "");
                            }
                        }
                        // Default address (is_default == 0) first, the rest by ascending id
                        Collections.sort(addrList, new Comparator<MyAddrBean>() {
                            @Override
                            public int compare(MyAddrBean t1, MyAddrBean t2) {
                                // Example: ids 5 (default), 9 and 2 sort to 5, 2, 9.
                                if (t1.getIs_default() == 0) {
                                    return -1;
                                } else if (t2.getIs_default() == 0) {
                                    return 1;
                                } else {
                                    return t1.getAddr_id() < t2.getAddr_id() ? -1 : 1;
                                }
                            }
                        });
                    }
                    // Hands the refilled list to the adapter for display.
                    adapter.setList(addrList);
                } else {
                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                        MyToast.showToast(baseResponse.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("收货地址");
    }


    @Override
    public void initView() {
        addrList = new ArrayList<>();

        addressSwipeRefresh.setOnRefreshListener(this);
        addressRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressRecycler.setAdapter(adapter = new AddressListAdapter(addrList));

        View headerView = getLayoutInflater().inflate(R.layout.item_top_address, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(this, 50)));
        adapter.addHeaderView(headerView);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add screen with FOR_REQUEST; onActivityResult reloads when it reports
                // success.
                startActivityForResult(new Intent(AddressActivity.this, AddressAddActivity.class), Constant.FOR_REQUEST);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside selection mode a row tap does nothing.
                if (forResult) {
                    // The chosen address is stored as JSON under "address_select" and also
                    // returned in the "address" extra with RESULT_CODE before the screen closes.
                    String address = JSONUtil.toJSONString(addrList.get(position));
                    SpUtils.put(AddressActivity.this, "address_select", address);

                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    setResult(Constant.RESULT_CODE, intent);

                    finish();
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The two child buttons are told apart by view id.
                switch (view.getId()) {
                    case R.id.item_address_del:
                        MyAddrBean itemBean = addrList.get(position);
                        JSONObject json = new JSONObject();
                        json.put("token", SpUtils.get(AddressActivity.this, "token",""));
                        json.put("addr_id", itemBean.getAddr_id());
                        // Sends the token and address id. On success the whole list is reloaded
                        // through initData, which also re-sorts it and updates "address_default".
                        // On failure the server message is toasted.
                        AndyHttp.getInstance().delAddr(json.toJSONString(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String getData = response.body().toString();
                                BaseResponse baseResponse = JSON.parseObject(getData, BaseResponse.class);
                                if (baseResponse.isSuccess()) {
                                    initData();
                                } else {
                                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                        MyToast.showToast(baseResponse.getMsg());
                                    }
                                }
                            }
                        });
                        break;
                    case R.id.item_address_def:
                        JSONObject defJson = new JSONObject();
                        defJson.put("token", SpUtils.get(AddressActivity.this, "token",""));
                        defJson.put("addr_id", addrList.get(position).getAddr_id());
                        // On success the flags are updated locally: the chosen id gets 0 and every
                        // other row 1. The list is not re-sorted and "address_default" is not
                        // rewritten until the next initData.
                        AndyHttp.getInstance().defaultMyAddr(defJson.toJSONString(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String getData = response.body().toString();
                                BaseResponse baseResponse = JSON.parseObject(getData, BaseResponse.class);
                                if (baseResponse.isSuccess()) {
                                    for (int i = 0; i < addrList.size(); i++) {
                                        if (addrList.get(position).getAddr_id() == addrList.get(i).getAddr_id()) {
                                            addrList.get(i).setIs_default(0);
                                        } else {
                                            addrList.get(i).setIs_default(1);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                        MyToast.showToast(baseResponse.getMsg());
                                    }
                                    // Rows are redrawn on failure and on network error as well,
                                    // from the unchanged list.
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        break;
                }
            }
        });
        // The empty view's button opens the add screen with the same request code as the header.
        View emptyView = getLayoutInflater().inflate(R.layout.item_address_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.setting_address_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(AddressActivity.this, AddressAddActivity.class), Constant.FOR_REQUEST);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // The first load runs after the adapter, header and listeners are in place.
        initData();
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_address;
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
        Log.e("lele", "requestCode " + requestCode + " ,resultCode " + resultCode);
        // Reloads only when both the request code and the result code match; a cancelled add
        // screen leaves the list as it is.
        if (requestCode == Constant.FOR_REQUEST && resultCode == Constant.RESULT_CODE) {
            initData();
        }
    }
}
