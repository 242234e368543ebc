/*
 * Shows an order-confirmation list built from the SUBMIT_ORDER extra, with a delivery-address
 * header and the summed goods price, and submits the order. initView fills the adapter, picks the
 * stored address (selected first, then default) and totals price times amount over every cart
 * item. Tapping the header opens AddressActivity for a result, and onActivityResult swaps in the
 * returned address. onOrderCommit needs myAddrBean to be set. It flattens every item into
 * goods_data and posts it through subOrder. On success it opens ClientSDKActivity with the first
 * returned order and finishes.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.CartGoodBean;
import com.torlavex.andy.bean.CartShopBean;
import com.torlavex.andy.bean.MyAddrBean;
import com.torlavex.andy.bean.OrderInfoDataBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.OrderMakesureAdapter;
import com.torlavex.andy.view.base.BaseActivity;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class OrderMakesureActivity extends BaseActivity {
    @BindView(R.id.order_makesure_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.goods_all_price)
    TextView goodAllPrice;

    /**
     * Placeholder inside the header, hidden as soon as an address is known so the contact, phone
     * and description views take its place.
     */
    private View orderAddr;
    private TextView orderAddrName;
    private TextView orderAddrPhone;
    private TextView orderAddrDesc;

    /**
     * Stays null until a stored or returned address parses; onOrderCommit refuses to submit while
     * it is null.
     */
    private MyAddrBean myAddrBean ;

    private OrderMakesureAdapter orderMakeSureAdapter;

    /**
     * One list feeds the adapter, the price total and the request body, so all three describe the
     * same items.
     */
    private List<CartShopBean> submitOrderList;

    /**
     * True while a subOrder request is in flight, so further taps send nothing; reset in
     * onSuccess, onError and when the address check fails.
     */
    private boolean isCommitOrder = false;

    @Override
    public int getResourcesId() {
        return R.layout.activity_order;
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

        // Unchecked cast of the serialized extra; the price loop below iterates it, so the caller
        // must always supply the list.
        submitOrderList = (List<CartShopBean>) getIntent().getSerializableExtra("SUBMIT_ORDER");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderMakeSureAdapter = new OrderMakesureAdapter(submitOrderList);
        recyclerView.setAdapter(orderMakeSureAdapter);

        // Inflated with no parent, so the header's layout params are set here: full width and 80
        // dp converted to pixels; as an adapter header it scrolls with the list.
        View head = getLayoutInflater().inflate(R.layout.item_chose_address, null);
        head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtil.dip2px(this, 80)));
        orderMakeSureAdapter.addHeaderView(head);

        // A selected address takes priority over the default one; the null check below covers the
        // case where neither key yields an address.
        String address = (String) SpUtils.get(this, "address_select", "");
        if(TextUtils.isEmpty(address)){
            address = (String) SpUtils.get(this, "address_default", "");
        }
        myAddrBean = JSON.parseObject(address, MyAddrBean.class);

        orderAddrName = head.findViewById(R.id.activity_order_addr_name);
        orderAddrPhone = head.findViewById(R.id.activity_order_addr_phone);
        orderAddrDesc = head.findViewById(R.id.activity_order_addr_desc);
        orderAddr = head.findViewById(R.id.activity_order_addr);

        if (myAddrBean != null) {
            orderAddr.setVisibility(View.GONE);
            orderAddrName.setVisibility(View.VISIBLE);
            orderAddrName.setText(myAddrBean.getContact());
            orderAddrPhone.setVisibility(View.VISIBLE);
            orderAddrPhone.setText(myAddrBean.getPhone());
            orderAddrDesc.setVisibility(View.VISIBLE);
            orderAddrDesc.setText(myAddrBean.getAddr_desc());
        }

        // The flag extra and Constant.FOR_REQUEST pair with the request-code check in
        // onActivityResult.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderMakesureActivity.this, AddressActivity.class);
                intent.putExtra("ADDR_FOR_RESULT", true);
                startActivityForResult(intent, Constant.FOR_REQUEST);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });


        // Sums price × amount over every item of every shop, e.g. 12.5 × 2 plus 3 × 1 gives 28.0,
        // shown as ¥28.00.
        double all_price = 0.0D;
        for(int i=0;i<submitOrderList.size();i++){
            CartShopBean cartShopBean = submitOrderList.get(i);
            for(int j=0;j<cartShopBean.getCarts().size();j++){
                all_price += cartShopBean.getCarts().get(j).getPrice()*cartShopBean.getCarts().get(j).getAmount();
            }
        }

        goodAllPrice.setText("¥" + String.format("%.2f",all_price));


    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("确认订单");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("lele", "requestCode " + requestCode +" ,resultCode " + resultCode);

        // Any other request or result code leaves the current address untouched.
        if (requestCode == Constant.FOR_REQUEST && resultCode == Constant.RESULT_CODE) {
            //返回地址
            String addrJson = data.getStringExtra("address");
            Log.e("lele", "addrJson " + addrJson);

            // An empty or missing extra keeps the earlier address and header text.
            if (!TextUtils.isEmpty(addrJson)) {
                myAddrBean = JSON.parseObject(addrJson, MyAddrBean.class);
                orderAddr.setVisibility(View.GONE);
                orderAddrName.setVisibility(View.VISIBLE);
                orderAddrName.setText(myAddrBean.getContact());
                orderAddrPhone.setVisibility(View.VISIBLE);
                orderAddrPhone.setText(myAddrBean.getPhone());
                orderAddrDesc.setVisibility(View.VISIBLE);
                orderAddrDesc.setText(myAddrBean.getAddr_desc());
            }
        }
    }

    /**
     * Bound to the commit button. It builds the order JSON from the current address and the full
     * item list, then sends it once per in-flight request.
     */
    @OnClick(R.id.commit_order_btn)
    public void onOrderCommit(View view) {
        if(myAddrBean == null){
            MyToast.showToast("请填写收货地址");
            isCommitOrder = false;
            return;
        }
        showDialog();
        
        if (!isCommitOrder){
        
            isCommitOrder = true;

            JSONObject goodListJsonObj = new JSONObject();

            // Top-level fields: the saved login token, order type 0 and the chosen address id.
            goodListJsonObj.put("token", SpUtils.get(this, "token", ""));
            goodListJsonObj.put("type", 0);
            goodListJsonObj.put("addr_id", myAddrBean.getAddr_id());

            // One entry per cart item across all shops; priceId carries the goods spec id and
            // number carries the amount.
            JSONArray goods_data = new JSONArray();
            for(int i=0;i<submitOrderList.size();i++){
                CartShopBean cartShopBean = submitOrderList.get(i);
                for(int j=0;j<cartShopBean.getCarts().size();j++){
                    CartGoodBean cartGoodBean = cartShopBean.getCarts().get(j);
                    JSONObject cartGoodJsonObject = new JSONObject();
                    cartGoodJsonObject.put("goodsId",cartGoodBean.getGoodsId());
                    cartGoodJsonObject.put("priceId",cartGoodBean.getGoodsSpecId());
                    cartGoodJsonObject.put("cartId",cartGoodBean.getCartId());
                    cartGoodJsonObject.put("number",cartGoodBean.getAmount());
                    goods_data.add(cartGoodJsonObject);
                }
            }

            goodListJsonObj.put("goods_data", goods_data.toArray());

            AndyHttp.getInstance().subOrder(goodListJsonObj.toJSONString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    // The flag and dialog are reset before parsing, so they clear whatever the
                    // server answers.
                    String resp = response.body().toString();

                    isCommitOrder = false;

                    dismissDialog();

                    BaseResponse baseResponse = JSON.parseObject(resp, BaseResponse.class);
                    if (baseResponse.isSuccess()) {
                        //成功
                        String goodArrayStr = JSON.parseObject(resp).getString("order_info_data");
                        List<OrderInfoDataBean> orderInfoDataBeanList = JSON.parseArray(goodArrayStr, OrderInfoDataBean.class);
                        // Only the first order's pay method, id and price go to the payment
                        // screen; a null or empty list leaves this screen open with nothing shown.
                        if (orderInfoDataBeanList != null && orderInfoDataBeanList.size() > 0) {

                            Intent intent = new Intent(OrderMakesureActivity.this, ClientSDKActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("PAY_METHOD", orderInfoDataBeanList.get(0).getPay_method());
                            intent.putExtra("ORDER_ID", orderInfoDataBeanList.get(0).getOrder_id());
                            intent.putExtra("ORDER_PRICE", orderInfoDataBeanList.get(0).getOrder_price());
                            startActivity(intent);
                            finish();

                        }
                    } else {
                        // On failure the server message is toasted only when it is non-empty.
                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            MyToast.showToast(baseResponse.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissDialog();
                    // Clearing the flag lets the user tap commit again after a network error.
                    isCommitOrder = false;
                }
            });
        }
    }

}
