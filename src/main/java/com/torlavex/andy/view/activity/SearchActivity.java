/*
 * Search screen: a term typed or tapped from history is stored through AndyDao, sent to the
 * server, and the returned goods fill a two-column result grid. Two layouts swap visibility:
 * doSearch hides searchStatusLayout and shows searchOverLayout, and tapping the edit box switches
 * them back. The keyboard action, the search button and a history item all lead into doSearch,
 * which ignores blank input. Tapping a result opens its detail screen and closes this one.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.bean.RecycleViewItemData;
import com.torlavex.andy.bean.ShopBean;
import com.torlavex.andy.db.AndyDao;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.view.adapter.HistoryAdapter;
import com.torlavex.andy.view.adapter.HomeListAdapter;
import com.torlavex.andy.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框页面
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.activity_search_good_recyclerview)
    RecyclerView searchGoodRecyclerview;
    @BindView(R.id.activiyt_search_edit)
    EditText editSearch;
    @BindView(R.id.activity_search_history_recyclerview)
    RecyclerView searchHistoryRecyclerview;
    @BindView(R.id.activity_search_hot_recyclerview)
    RecyclerView searchHotRecyclerview;
    @BindView(R.id.search_status_layout)
    View searchStatusLayout;
    @BindView(R.id.search_over_layout)
    View searchOverLayout;
    private HistoryAdapter historyAdapter;

    /**
     * Backing list of the result adapter; each response clears and refills it inside the network
     * callback.
     */
    private List<RecycleViewItemData> goodData = new ArrayList<>();
    private HomeListAdapter goodAdapter;

    @Override
    public int getResourcesId() {
        return R.layout.activity_search;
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
        // Tapping the box while results are shown brings the other layout back without clearing
        // the typed text.
        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchStatusLayout.setVisibility(View.VISIBLE);
                searchOverLayout.setVisibility(View.GONE);
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returns false for any other action so the framework handles it normally; only
                // the IME send action or an Enter key leads to a search.
                if (actionId != EditorInfo.IME_ACTION_SEND && (keyEvent == null ||
                        KeyEvent.KEYCODE_ENTER != keyEvent.getKeyCode())) {
                    return false;
                }
                // A hardware Enter comes here on key down and again on key up; only the down
                // searches, the up is just consumed.
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                String searchContent = editSearch.getText().toString().trim();
                doSearch(searchContent);
                return true;
            }
        });

        // The listener below captures this same list, so a tapped position indexes exactly the
        // entries the adapter was built from.
        final List<String> all = AndyDao.getInstance().findAll();
        searchHistoryRecyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        historyAdapter = new HistoryAdapter(all);
        searchHistoryRecyclerview.setAdapter(historyAdapter);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Fills the box with the tapped term and moves the cursor to its end before
                // searching, so the box shows what was searched.
                editSearch.setText(all.get(position));
                editSearch.setSelection(editSearch.getText().toString().length());
                doSearch(editSearch.getText().toString().trim());
            }
        });

        searchGoodRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        goodAdapter = new HomeListAdapter(goodData);
        searchGoodRecyclerview.setAdapter(goodAdapter);

        // Inflated with no parent; the adapter shows it whenever the result list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.cart_empty, null);
        goodAdapter.setEmptyView(view);
        view.findViewById(R.id.go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on doSearch putting only goods from the response into goodData.
                GoodData clickedGood = (GoodData) goodData.get(position).getT();
                Intent intent = new Intent(SearchActivity.this, GoodDetailActivity.class);
                intent.putExtra("GOOD_ID", clickedGood.getGoodsId());
                startActivity(intent);
                // Because this screen finishes, going back from the detail screen does not return
                // to these results.
                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

    }

    @Override
    @OnClick(R.id.activity_search_back)
    public void onBack(View view) {
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @OnClick(R.id.activity_search_btn)
    public void searchClick(View view) {
        doSearch(editSearch.getText().toString().trim());
    }

    public void doSearch(String searchContent) {
        // Empty or whitespace-only input, already trimmed by every caller, is dropped before it
        // reaches history or the server.
        if (TextUtils.isEmpty(searchContent)) {
            return;
        }
        // The term is saved to history before the request, so it is stored even if the request
        // fails.
        AndyDao.getInstance().add(searchContent);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", searchContent);
        AndyHttp.getInstance().goodFindAll(jsonObject.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Cleared before the success check, so a response that reports failure leaves the
                // grid empty and shows the empty view.
                goodData.clear();
                String body = response.body().toString();
                BaseGoodBean baseGoodBean = JSON.parseObject(body, BaseGoodBean.class);
                if (baseGoodBean.isSuccess()) {
                    // The body is parsed twice: once into BaseGoodBean for the success flag, then
                    // generically to pull out the raw data array as a list of ShopBean. Each
                    // shop's goods are flattened into one list, for example two shops with 3 and 2
                    // goods give 5 grid items in shop order. A shop with null goods adds nothing.
                    String m = JSON.parseObject(body).getString("data");
                    List<ShopBean> shopBeans = JSON.parseArray(m, ShopBean.class);
                    if (shopBeans != null) {
                        for (int i = 0; i < shopBeans.size(); i++) {
                            if (shopBeans.get(i).getGoods() != null) {
                                for (int j = 0; j < shopBeans.get(i).getGoods().size(); j++) {
                                    RecycleViewItemData viewItemData = new RecycleViewItemData();
                                    viewItemData.setT(shopBeans.get(i).getGoods().get(j));
                                    viewItemData.setItmeType(3);
                                    goodData.add(viewItemData);
                                }
                            }
                        }
                    }
                }
                goodAdapter.replaceData(goodData);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

        // These run right after the request is sent, not when it returns, so the result layout
        // appears before results arrive.
        searchStatusLayout.setVisibility(View.GONE);
        searchOverLayout.setVisibility(View.VISIBLE);
    }
}
