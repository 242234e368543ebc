package com.torlavex.andy.view.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.torlavex.andy.bean.GoodDetailData;
import com.torlavex.andy.bean.GoodPrice;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.util.LoginUtil;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.OrderMakesureActivity;
import com.torlavex.andy.view.adapter.TabGoodListAdapter;
import com.torlavex.andy.view.common.AmountView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click listener so that taps on spec cells go straight to onItemClick.
 */
public class GoodPopWindow extends PopupWindow implements TabGoodListAdapter.OnItemClickListener {
    @BindView(R.id.custom_view)
    AmountView customView;
    @BindView(R.id.good_price_img)
    ImageView goodPriceImg;
    @BindView(R.id.goods_price_enjoy)
    TextView goodPriceEnjoy;
    @BindView(R.id.goods_choose_detail)
    TextView goodChooseDetail;
    @BindView(R.id.goods_spec_recyclerview)
    RecyclerView goodspecRecyclerview;

    private Activity mContext;
    private View mPopView;
    private TabGoodListAdapter adapter;
    private GoodDetailData goodData;
    /**
     * Position of the selected spec. It starts at 0 and is kept across setGoodData while the new
     * good has that many specs.
     */
    private int index;
    /**
     * Starts at 1 and follows the AmountView through its change listener; it is read when adding
     * to cart, when buying, and on dismiss.
     */
    private int amount = 1;
    private OnPopDismissListen onPopDismissListen;

    /**
     * Called with the final spec position and quantity whenever the popup closes, whatever the
     * reason.
     */
    public interface OnPopDismissListen {
        void onPopDismiss(int index, int amount);
    }

    public void setOnPopDismissListen(OnPopDismissListen onPopDismissListen) {
        this.onPopDismissListen = onPopDismissListen;
    }

    public GoodPopWindow(Activity context, GoodDetailData goodData) {
        super(context);
        this.mContext = context;
        this.goodData = goodData;
        initGoodsPopWindow();
        initView();
    }

    /**
     * Example: with index 3 and a new good that has 2 specs, 3 >= 2, so index becomes 0; with 5
     * specs it stays at 3. With a null spec list the index is kept and initView returns early.
     */
    public void setGoodData(GoodDetailData goodData) {
        this.goodData = goodData;
        if (goodData != null && goodData.getGoodsPrice() != null && index >= goodData.getGoodsPrice().size()) {
            index = 0;
        }
        initView();
    }

    private void initView() {
        if (goodData == null) {
            return;
        }
        // size < index + 1 is the same test as index >= size; for example, a good with no specs
        // returns here before any view is touched.
        if (goodData.getGoodsPrice() == null || goodData.getGoodsPrice().size() < index + 1) {
            return;
        }
        ImageUtils.load(mContext, goodData.getGoodsPrice().get(index).getPicUrl(), goodPriceImg);
        // A non-empty andy price string is shown verbatim; otherwise the numeric price is shown
        // with two decimals, e.g. 12.5 becomes "¥12.50".
        if (TextUtils.isEmpty(goodData.getGoodsPrice().get(index).getAndyPrice())) {
            goodPriceEnjoy.setText("¥" + String.format("%.2f", goodData.getGoodsPrice().get(index).getPrice()));
        } else {
            goodPriceEnjoy.setText("¥" + String.format("%s", goodData.getGoodsPrice().get(index).getAndyPrice()));
        }
        goodspecRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new adapter is created on each bind; onItemClick(index) then moves its highlight to
        // the kept selection through setIndex.
        goodspecRecyclerview.setAdapter(adapter = new TabGoodListAdapter(mContext, goodData.getGoodsPrice(), 0));
        adapter.setOnItemClickListener(this);
        // Applies the selection: it updates the picture, price text, spec label and stock cap, and
        // stores index.
        onItemClick(index);
        // The quantity display goes back to 1 on each bind, and later changes are copied into
        // amount.
        customView.setCurrentAmount(1);
        customView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                GoodPopWindow.this.amount = amount;
            }
        });
    }

    private void initGoodsPopWindow() {
        mPopView = mContext.getLayoutInflater().inflate(R.layout.popwindow_choose_layout, null);
        setContentView(mPopView);
        ButterKnife.bind(this, mPopView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.goodpopwindow_anim_style);
        // Runs on every dismissal, including outside taps and both button handlers, restoring full
        // window opacity before reporting index and amount.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
                if (onPopDismissListen != null) {
                    onPopDismissListen.onPopDismiss(index, amount);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    public void showPopWindow() {
        // Toggles the popup: if it is showing it is dismissed, otherwise the background is dimmed
        // and the popup is shown at the bottom.
        if (isShowing()) {
            dismiss();
        } else {
            setBackgroundAlpha(0.6f);
            showAtLocation(mPopView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = alpha;
        mContext.getWindow().setAttributes(params);
    }

    @OnClick(R.id.pop_car_btn)
    public void joinCar(View view) {
        // If the login check fails or there is no data, no request is sent, but the popup is still
        // dismissed below.
        if (LoginUtil.isLogin(mContext) && goodData != null) {
            JSONObject jo = new JSONObject();
            // The token is read from SpUtils, with "" as the default.
            jo.put("token", SpUtils.get(mContext, "token", ""));
            JSONObject carsJo = new JSONObject();
            carsJo.put("goodsId", goodData.getGoodsId());
            carsJo.put("goodsSpecId", goodData.getGoodsPrice().get(index).getPriceId());
            // Uses the same price rule as the display: the andy price string if it is non-empty,
            // otherwise the numeric price.
            if (!TextUtils.isEmpty(goodData.getGoodsPrice().get(index).getAndyPrice())) {
                carsJo.put("price", goodData.getGoodsPrice().get(index).getAndyPrice());
            } else {
                carsJo.put("price", goodData.getGoodsPrice().get(index).getPrice());
            }
            carsJo.put("amount", amount);
            carsJo.put("amountType", 0);

            JSONArray array = new JSONArray();
            array.add(carsJo);
            // The body is one object holding the token and a carts array with a single entry for
            // the chosen spec.
            jo.put("carts", array.toArray());

            AndyHttp.getInstance().save_carts_app(jo.toJSONString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The body is parsed as BaseGoodBean; on success a toast confirms the add,
                    // otherwise the server message is shown only if it is non-empty.
                    BaseGoodBean bean = JSON.parseObject(response.body().toString(), BaseGoodBean.class);
                    if (bean.isSuccess()) {
                        MyToast.showToast("成功加入购物车");
                    } else {
                        if (!TextUtils.isEmpty(bean.getMsg())) {
                            MyToast.showToast(bean.getMsg());
                        }
                    }
                }
            });
        }
        // Dismisses right away, before the request completes, which triggers the dismiss callback
        // with the current index and amount.
        dismiss();

    }

    @OnClick(R.id.pop_buy_btn)
    public void buyGood(View v) {
        if (LoginUtil.isLogin(mContext) && goodData != null) {
            Intent intent = new Intent(mContext, OrderMakesureActivity.class);
            // The order screen takes a list of shops, each holding its goods; here it is one shop
            // with one good.
            List<CartShopBean> list = new ArrayList<>();
            CartShopBean cartShopBean = new CartShopBean();
            cartShopBean.setShopId(goodData.getShopId());
            cartShopBean.setName(goodData.getShopName());
            cartShopBean.setTypeCode(goodData.getGoodsType());
            CartGoodBean cartGoodBean = new CartGoodBean();
            cartGoodBean.setGoodsId(goodData.getGoodsId());
            cartGoodBean.setGoodsName(goodData.getName());
            cartGoodBean.setGoodsSpecId(goodData.getGoodsPrice().get(index).getPriceId());
            cartGoodBean.setGoodsSpec(goodData.getGoodsPrice().get(index).getGoodsSpec());
            cartGoodBean.setPriceShow(goodData.getGoodsPrice().get(index).getPriceShow());
            if (!TextUtils.isEmpty(goodData.getGoodsPrice().get(index).getAndyPrice())) {
                // The andy price string is parsed to a double; a non-numeric value would throw
                // NumberFormatException here.
                cartGoodBean.setPrice(Double.parseDouble(goodData.getGoodsPrice().get(index).getAndyPrice()));
            } else {
                cartGoodBean.setPrice(goodData.getGoodsPrice().get(index).getPrice());
            }
            cartGoodBean.setPicUrl(goodData.getGoodsPrice().get(index).getPicUrl());
            cartGoodBean.setAmount(amount);
            List<CartGoodBean> cartGoodBeanList = new ArrayList<>();
            cartGoodBeanList.add(cartGoodBean);
            cartShopBean.setCarts(cartGoodBeanList);
            list.add(cartShopBean);

            // The cast picks the Serializable overload of putExtra, which works because ArrayList
            // is Serializable.
            intent.putExtra("SUBMIT_ORDER", (Serializable) list);
            mContext.startActivity(intent);
            // Sets the transition animations for the activity just started; it must follow
            // startActivity.
            mContext.overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        dismiss();
    }

    @Override
    public void onItemClick(int pos) {
        adapter.setIndex(pos);
        ImageUtils.load(mContext, goodData.getGoodsPrice().get(pos).getPicUrl(), goodPriceImg);
        if (!TextUtils.isEmpty(goodData.getGoodsPrice().get(pos).getAndyPrice())) {
            goodPriceEnjoy.setText(String.format("%s", goodData.getGoodsPrice().get(pos).getAndyPrice()));
        } else {
            goodPriceEnjoy.setText(String.format("%.2f", goodData.getGoodsPrice().get(pos).getPrice()));
        }
        goodChooseDetail.setText("已选择 " + goodData.getGoodsPrice().get(pos).getGoodsSpec());
        // The quantity cap is the stock of the chosen spec.
        customView.setMaxValue(goodData.getGoodsPrice().get(pos).getStorageAmount());
        // Stored last; the button handlers and the dismiss listener read this selection.
        index = pos;
    }
}
