/*
 * Shows the user's shopping cart as a list of shops, each holding its cart goods, and turns the
 * checked goods into either a delete request or an order. initData fills shopBeanList from the
 * server, and upDateUI hands that list to the GoodCarAdapter. The adapter's callbacks recompute
 * the checked total and send quantity changes back to the server. The bottom button acts on
 * whatever the adapter reports as checked, and what it does depends on the edit mode set by the
 * title-bar toggle. Reloads come from the first onStart, from becoming visible again, from a swipe
 * refresh and from a successful removal; each of them needs initView to have built the adapter
 * first.
 */
package com.torlavex.andy.view.fragment.big4;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.bean.CartGoodBean;
import com.torlavex.andy.bean.CartShopBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.MainActivity;
import com.torlavex.andy.view.activity.OrderMakesureActivity;
import com.torlavex.andy.view.adapter.GoodCarAdapter;
import com.torlavex.andy.view.common.MyDeviderDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CarFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.commond_left_img)
    ImageView left;
    @BindView(R.id.commond_title)
    TextView title;
    @BindView(R.id.commond_right)
    TextView rightTv;
    @BindView(R.id.car_recycler)
    RecyclerView carRecycler;
    @BindView(R.id.cart_swipe)
    SwipeRefreshLayout carSwipe;
    @BindView(R.id.btn_balance)
    Button btnBalance;
    @BindView(R.id.cart_pay_layout)
    View cartBuyLayout;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.cb_balance)
    CheckBox cbBalance;

    private View mRoot;
    private List<CartShopBean> shopBeanList = new ArrayList<>();
    private GoodCarAdapter carAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated and bound only once and then cached. Later calls return the same
        // view, so the bound fields, the adapter and its listeners from the first pass stay in
        // use.
        if(mRoot == null){
            mRoot = inflater.inflate(R.layout.fragment_good_car,container,false);
            ButterKnife.bind(this,mRoot);
            initView();
        }
        return mRoot;
    }
    /**
     * Clears the list and the select-all box before loading, so the reply replaces the rows
     * instead of adding to them. Unchecking cbBalance also fires its listener if it was checked,
     * which unchecks every item. Every outcome (no token, success, server failure or network
     * error) ends in upDateUI, so the refresh spinner always stops.
     */
    private void initData(){
        shopBeanList.clear();
        cbBalance.setChecked(false);
        JSONObject params = new JSONObject();
        params.put("token",SpUtils.get(getActivity(),"token",""));
        // With no saved token no request is sent, and the cart is shown empty.
        if(TextUtils.isEmpty((String)SpUtils.get(getActivity(),"token",""))){
            upDateUI();
            return;
        }
        AndyHttp.getInstance().cart_find_user(params.toJSONString(),new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String msg = response.body();
                Log.e("http","cart_find_user request success : "+msg);
                BaseGoodBean baseGoodBean = JSON.parseObject(msg, BaseGoodBean.class);
                if(baseGoodBean.isSuccess()){
                    JSONObject jsonObject = JSON.parseObject(msg);
                    // The "data" field of the reply holds the array of shops, each with its own
                    // list of cart goods.
                    List<CartShopBean> data = JSON.parseArray(jsonObject.getString("data"),CartShopBean.class);
                    shopBeanList.addAll(data);
                }else {
                    if(!TextUtils.isEmpty(baseGoodBean.getMsg()))MyToast.showToast(baseGoodBean.getMsg());
                }
                upDateUI();
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                upDateUI();
            }
        });


    }
    /**
     * Sets up the title bar, the list, the empty view and every adapter callback. It runs once,
     * from the first onCreateView, and must run before initData because initData uses carAdapter
     * and the bound views.
     */
    private void initView(){
        title.setText("购物车");
        left.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("编辑");
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text of the right-hand label is the toggle's only state. While it reads "编辑"
                // the fragment is in normal mode, and a tap switches the label to "完成" and the
                // bottom button to delete.
                if(rightTv.getText().toString().equals("编辑")){
                    rightTv.setText("完成");
                    changeToComplete(true);
                }else{
                    rightTv.setText("编辑");
                    changeToComplete(false);
                }
            }
        });
        carSwipe.setOnRefreshListener(this);
        carRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        carAdapter = new GoodCarAdapter(shopBeanList);
        carRecycler.setAdapter(carAdapter);
        carRecycler.addItemDecoration(new MyDeviderDecoration(getContext(), UIUtil.dip2px(getContext(), 6)));

        // The empty view's button casts the host to MainActivity, so this fragment has to be
        // hosted by MainActivity.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.cart_empty, null);
        carAdapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).select(0);
            }
        });

        carAdapter.setOnClickStoreItemListener(new GoodCarAdapter.OnClickStoreItemListener() {
            // The total is rebuilt from the adapter's checked goods and the allChecked flag is not
            // read. For example, 12.5 × 2 plus 3.0 × 1 is shown as "合计 ¥28.00".
            @Override
            public void onChecked(boolean allChecked) {
                double balance = 0;
                for (int i = 0; i < carAdapter.getAllCheckedCartBean().size(); i++) {
                    CartGoodBean checkedCartBean = carAdapter.getAllCheckedCartBean().get(i);
                    balance += checkedCartBean.getPrice()*checkedCartBean.getAmount();
                }
                tvBalance.setText("合计 ¥" + String.format("%.2f",balance));
            }

            @Override
            public void onClickAmountCount(View v, CartGoodBean bean, int outAmount) {
                JSONObject params = new JSONObject();
                params.put("token",SpUtils.get(getActivity(),"token",""));
                JSONObject object = new JSONObject();
                object.put("goodsId",bean.getGoodsId());
                object.put("goodsSpecId",bean.getGoodsSpecId());
                object.put("price",bean.getPrice());
                object.put("amount",outAmount);
                object.put("amountType",1);
                JSONArray temp = new JSONArray();
                temp.add(object);
                // The server expects "carts" as an array even though it holds a single entry.
                params.put("carts",temp.toArray());
                AndyHttp.getInstance().save_carts_app(params.toJSONString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject obj = JSON.parseObject(response.body().toString());
                        List<CartGoodBean> goodList = JSON.parseArray(obj.getString("carts"),CartGoodBean.class);
                        // Only a reply with exactly one item is applied; any other count, or a
                        // reply without carts, leaves the list unchanged.
                        if(goodList != null && goodList.size() == 1){
                            // Goods are matched across all shops by goodsSpecId. The break only
                            // leaves the inner loop, so the first match in each shop is updated
                            // and the outer loop carries on through the remaining shops.
                            // notifyItemChanged(i) redraws the whole shop row, and the total is
                            // then recomputed with the new amount.
                            for (int i = 0; i < shopBeanList.size(); i++) {
                                for (int j = 0; j < shopBeanList.get(i).getCarts().size(); j++) {
                                    if(shopBeanList.get(i).getCarts().get(j).getGoodsSpecId().equals(goodList.get(0).getGoodsSpecId())){
                                        shopBeanList.get(i).getCarts().get(j).setAmount(goodList.get(0).getAmount());
                                        carAdapter.notifyItemChanged(i);
                                        double balance = 0;
                                        for (int k = 0; k < carAdapter.getAllCheckedCartBean().size(); k++) {
                                            CartGoodBean checkedCartBean = carAdapter.getAllCheckedCartBean().get(k);
                                            balance += checkedCartBean.getPrice()*checkedCartBean.getAmount();
                                        }
                                        tvBalance.setText("合计 ¥" + String.format("%.2f",balance));
                                        break;
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
            }
        });

        //全选
        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                carAdapter.setAllChecked(isChecked);
            }
        });
    }
    /**
     * Makes onStart load only the first time; after that, reloads come from onHiddenChanged and
     * refresh.
     */
    private boolean isFirstInit;
    /**
     * Hides the pay bar when the cart is empty and clears the total text, because initData has
     * just unchecked everything.
     */
    private void upDateUI(){
        if(shopBeanList.size() == 0){
            cartBuyLayout.setVisibility(View.GONE);
        }else {
            cartBuyLayout.setVisibility(View.VISIBLE);
        }
        carAdapter.replaceData(shopBeanList);
        carSwipe.setRefreshing(false);
        tvBalance.setText("");
    }
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * True while the bottom button deletes instead of checking out; onViewClicked reads it.
     */
    private boolean isEdite;

    /**
     * Changes only the bottom button's text and the mode flag. Callers keep rightTv's label in
     * step with it.
     */
    public void changeToComplete(boolean isComplete) {
        isEdite = isComplete;
        if(isComplete){
            btnBalance.setText("删除");
        }else btnBalance.setText("去结算");
    }


    /**
     * Does nothing but show a toast when no goods are checked.
     */
    @OnClick(R.id.btn_balance)
    public void onViewClicked() {
        List<CartGoodBean> orderedGoods = carAdapter.getAllCheckedCartBean();
        if(orderedGoods.size() == 0){
            MyToast.showToast("选中商品不能为空");
            return;
        }

        if(isEdite){
            // Delete mode collects the cartId of every checked item and reloads the cart when
            // removal succeeds. The mode is reset right away, without waiting for the reply.
            JSONObject params = new JSONObject();
            params.put("token",SpUtils.get(getActivity(),"token",""));
            JSONArray ids = new JSONArray();
            for (int i = 0; i < carAdapter.getAllCheckedCartBean().size(); i++) {
                ids.add(carAdapter.getAllCheckedCartBean().get(i).getCartId());
            }
            params.put("ids",ids);

            AndyHttp.getInstance().removeCart(params.toJSONString(),new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    initData();
                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
            changeToComplete(false);
            rightTv.setText("编辑");
        }else {
            Intent intent = new Intent(getActivity(), OrderMakesureActivity.class);
            // Groups the checked goods by shop name. TreeMap orders the shops by name, so goods A
            // (shop "b"), B (shop "a") and C (shop "b") become [a: B] and [b: A, C].
            Map<String, List<CartGoodBean>> temps = new TreeMap<>();
            for (CartGoodBean bean : orderedGoods) {
                if(temps.containsKey(bean.getShopName())){
                    List<CartGoodBean> cartGoodBeans = temps.get(bean.getShopName());
                    cartGoodBeans.add(bean);
                    temps.put(bean.getShopName(),cartGoodBeans);
                }else {
                    List<CartGoodBean> cartGoodBeans = new ArrayList<>();
                    cartGoodBeans.add(bean);
                    temps.put(bean.getShopName(),cartGoodBeans);
                }
            }

            List<CartShopBean> orders = new ArrayList<>();
            for(Map.Entry<String,List<CartGoodBean>> entry : temps.entrySet()){
                CartShopBean cartShopBean = new CartShopBean();
                cartShopBean.setName(entry.getKey());
                cartShopBean.setCarts(entry.getValue());
                orders.add(cartShopBean);
            }
            // ArrayList is Serializable, so the list itself satisfies the cast that putExtra
            // needs.
            intent.putExtra("SUBMIT_ORDER", (Serializable) orders);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    /**
     * Called when the fragment is shown or hidden with a show or hide transaction. Each time it
     * becomes visible the cart is reloaded, so changes made on other screens show up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("onHiddenChanged",""+hidden);
        if(!hidden){
            initData();
        }
    }

    /**
     * Loads only on the first start; later starts rely on onHiddenChanged and swipe refresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e("onStart","onStart+");
        if(!isFirstInit){
            initData();
            isFirstInit = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

}
