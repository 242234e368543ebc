/*
 * Shows one order's status, numbers, address, amounts and goods list, and turns the two bottom
 * buttons into status-specific actions: paying, cancelling, confirming receipt, reminding
 * shipment, tracking shipments and commenting. The order comes serialized in the launching intent
 * or, when absent, is fetched from the order endpoint by its number; either way initOrderData
 * fills the views once orderData is set. Both click handlers dispatch on the button's current
 * text, so the labels written in initOrderData and the strings compared in onClick1 and onClick2
 * must match exactly. Each order action posts a JSON body with the stored token, a numeric type
 * and the order id through AndyHttp.handleOrder, and only reports the server's message. The
 * title's right-hand action opens a customer-service chat with a card for the first goods item.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.OrderData;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.OrderDetailInnerListAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.MyDeviderDecoration;
import com.torlavex.andy.view.dialog.LongshineDialog;
import com.torlavex.andy.view.popwindow.ExprListWindow;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.activiy_order_detail_recycle)
    RecyclerView recyclerView;

    @BindView(R.id.activity_order_detail_statues)
    TextView orderStatuesTv;

    @BindView(R.id.activity_order_detail_statues_img)
    ImageView orderStatuesImg;

    @BindView(R.id.activiy_order_detail_order_no)
    TextView orderNo;

    @BindView(R.id.activiy_order_detail_order_time)
    TextView orderTime;

    @BindView(R.id.activiy_order_detail_pay_statues)
    TextView orderPayStatues;

    @BindView(R.id.activiy_order_detail_pay_time)
    TextView orderPayTime;

    @BindView(R.id.activiy_order_detail_addr_contact)
    TextView orderAddrContact;

    @BindView(R.id.activiy_order_detail_addr_phone)
    TextView orderAddrPhone;

    @BindView(R.id.activiy_order_detail_addr_desc)
    TextView orderAddrDesc;

    @BindView(R.id.activiy_order_detail_totalmoney)
    TextView orderMoneyTotal;

    @BindView(R.id.activiy_order_detail_yunfei)
    TextView orderAddrYunfei;

    @BindView(R.id.activiy_order_detail_truemoney)
    TextView orderTrueMoney;

    @BindView(R.id.activiy_order_detail_btn2)
    TextView btn2;

    @BindView(R.id.activiy_order_detail_btn1)
    TextView btn1;


    /**
     * Created in initOrderData over the order's goods list; its positions index straight into
     * orderData.getGoods_data().
     */
    private OrderDetailInnerListAdapter adapter;

    /**
     * Null until it arrives from the intent or from the network reply. The click handlers, the
     * chat card and the goods-item listener all read this one field.
     */
    private OrderData orderData;

    @Override
    public void initView() {
        // Three extras drive startup: ORDER_DETAIL carries a ready order, SHOW_TYPE picks the
        // display mode (default 0), and ORDER_NO is read only when ORDER_DETAIL is missing.
        orderData = (OrderData) getIntent().getSerializableExtra("ORDER_DETAIL");
        int type = getIntent().getIntExtra("SHOW_TYPE", 0);
        // This display mode hides both action buttons
        if (type == Constant.NO_OPERATION) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }
        if (orderData == null) {
            // No order passed in: load it by its number
            String orderNo = getIntent().getStringExtra("ORDER_NO");
            // The lookup request is sent with type 4 and the order number; the reply's order_data
            // array is expected to hold the matching order as its first element.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", SpUtils.get(this, "token", ""));
            jsonObject.put("type", 4);
            jsonObject.put("order_no", orderNo);
            AndyHttp.getInstance().post(AndyHttp.HTTP_URL + AndyHttp.MY_ORDER, jsonObject.toJSONString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String responseString = response.body().toString();
                    // The body is parsed twice: once into BaseResponse for the success flag and
                    // message, and once generically to pull out the raw order_data array.
                    BaseResponse baseResponse = JSON.parseObject(responseString, BaseResponse.class);
                    if (baseResponse.isSuccess()) {
                        String s = JSON.parseObject(responseString).getString("order_data");
                        List<OrderData> orderDataList = JSON.parseArray(s, OrderData.class);
                        // A missing or empty array leaves orderData null, so the screen keeps its
                        // layout defaults and no message is shown.
                        if (orderDataList != null && orderDataList.size() > 0) {
                            orderData = orderDataList.get(0);
                            initOrderData();
                        }
                    } else {
                        // On failure a toast appears only if the server sent a non-empty message.
                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            MyToast.showToast(baseResponse.getMsg());
                        }
                    }
                }
            });

        } else {
            initOrderData();
        }
    }

    /**
     * Fills every view from orderData and is a no-op while it is null. Sort values 0 to 3 each set
     * a status text, icon and button labels; any other value leaves those as the layout defines
     * them.
     */
    private void initOrderData() {
        if (orderData == null) return;
        switch (orderData.getSort()) {
            case 0:
                orderStatuesTv.setText("待付款");
                orderStatuesImg.setImageResource(R.drawable.ic_order_type_0);
                btn1.setText("去付款");
                // INVISIBLE rather than GONE, so the hidden second button still takes up its
                // space.
                btn2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                orderStatuesTv.setText("待发货");
                orderStatuesImg.setImageResource(R.drawable.ic_order_type_1);
                btn1.setText("取消订单");
                btn2.setText("提醒发货");
                break;
            case 2:
                orderStatuesTv.setText("已发货");
                orderStatuesImg.setImageResource(R.drawable.ic_order_type_2);
                btn1.setText("确认收货");
                btn2.setText("查看物流");
                break;
            case 3:
                orderStatuesTv.setText("待评价");
                orderStatuesImg.setImageResource(R.drawable.ic_order_type_3);
                btn1.setText("申请售后");
                btn2.setText("评价此单");

                break;
        }

        // Null text fields are shown as empty strings instead of passing null to setText.
        orderNo.setText(orderData.getOrder_no()==null? "" : orderData.getOrder_no());
        orderTime.setText(orderData.getSub_time() == null ? "" : orderData.getSub_time());
        orderPayStatues.setText(orderData.getPay_type() == null ? "" : orderData.getPay_type());
        orderPayTime.setText(orderData.getPay_time()==null? "" : orderData.getPay_time());
        orderAddrContact.setText(orderData.getRecipient()==null? "" : orderData.getRecipient());
        orderAddrPhone.setText(orderData.getPhone()==null? "" : orderData.getPhone());
        orderAddrDesc.setText(orderData.getAddr()==null? "" : orderData.getAddr());
        // The three amounts are rendered with two decimals: a freight of 5.0 shows as "5.00" and a
        // total of 12.5 as "12.50".
        orderMoneyTotal.setText(String.format("%.2f", orderData.getGoods_amount()));
        orderAddrYunfei.setText(String.format("%.2f", orderData.getFreight()));
        orderTrueMoney.setText(String.format("%.2f", orderData.getOrder_price()));


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new OrderDetailInnerListAdapter(orderData.getGoods_data()));
        // The divider height is 1 dp converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new MyDeviderDecoration(this,UIUtil.dip2px(this,1)));

        // A child click opens the goods detail for the tapped item; the position matches
        // goods_data because the adapter was built from that same list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (orderData.getGoods_data()==null) return;
                Intent intent = new Intent(OrderDetailActivity.this, GoodDetailActivity.class);
                intent.putExtra("GOOD_ID", orderData.getGoods_data().get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initTitle() {
        // title and rightTitle come from BaseActivity; the parent setup runs first, then this
        // screen's title text and the right-hand action are applied.
        super.initTitle();
        title.setText("订单详情");
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("联系客服");
        rightTitle.setTextColor(getResources().getColor(R.color.detail_title_color));

        rightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consult card always describes the first goods item. The link is the stored
                // goods_h5_url prefix followed by /detail/ and the goods id: prefix P and id 7
                // give P/detail/7. Nothing opens until the order and its goods are loaded.
                if (orderData == null || orderData.getGoods_data() == null || orderData.getGoods_data().isEmpty()) return;
                // The chat session is titled with the order number.
                String sourceTitle = "订单编号 " + orderData.getOrder_no();

                String id = orderData.getGoods_data().get(0).getGoodsId();
                String goodsTitle = orderData.getGoods_data().get(0).getName();
                String goodsDesc = orderData.getGoods_data().get(0).getDrsc();
                String picture = orderData.getGoods_data().get(0).getCover();
                String url = (String) SpUtils.get(OrderDetailActivity.this, "goods_h5_url", "") + "/detail/" + id;

                // The consult source is keyed by the first goods item's id and titled with its
                // name.
                ConsultSource source = new ConsultSource(id, goodsTitle, "custom information string");
                ProductDetail.Builder builder = new ProductDetail.Builder();
                // Null description, title or picture fall back to empty strings; the url is always
                // non-null because the stored prefix defaults to an empty string.
                builder
                        .setDesc(goodsDesc ==null? "" : goodsDesc)
                        .setTitle(goodsTitle ==null? "" : goodsTitle)
                        .setPicture(picture ==null? "" : picture)
                        .setAlwaysSend(true)
                        .setSendByUser(true)
                        .setUrl(url)
                        .build();

                // The product card from create() is attached to the source before the service
                // screen opens.
                source.productDetail = builder.create();
                Unicorn.openServiceActivity(OrderDetailActivity.this, sourceTitle, source);
            }
        });
    }

    /**
     * Handles the first button by comparing its displayed text with the labels set in
     * initOrderData.
     */
    @OnClick({R.id.activiy_order_detail_btn1})
    public void onClick1(View v) {
        TextView btnTv = (TextView) v;
        if (btnTv.getText().equals("去付款")) {
            // Payment hands the pay method, order id and price to ClientSDKActivity with type 1,
            // then finishes this screen so going back does not return to it.
            Intent intent = new Intent(this, ClientSDKActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("PAY_METHOD", orderData.getPay_method());
            intent.putExtra("ORDER_ID", orderData.getOrder_id());
            intent.putExtra("ORDER_PRICE", orderData.getOrder_price());
            startActivity(intent);
            finish();
        } else if (btnTv.getText().equals("取消订单")) {
            Log.e("lele", "取消订单");
            // Cancelling posts type 2. The reply's message is toasted, a parse error is only
            // printed, and a network error shows a generic failure toast; the screen itself is not
            // refreshed.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", SpUtils.get(this, "token", ""));
            jsonObject.put("type", 2);
            jsonObject.put("order_id", orderData.getOrder_id());
            AndyHttp.getInstance().handleOrder(jsonObject.toJSONString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String responseString = response.body().toString();
                    try {
                        BaseResponse baseResponse = JSON.parseObject(responseString, BaseResponse.class);
                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            MyToast.showToast(baseResponse.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    MyToast.showToast("网络异常，操作失败！");
                }
            });
        } else if (btnTv.getText().equals("确认收货")) {
            // Confirming receipt first asks in a dialog; the negative button only closes it.
            LongshineDialog longshineDialog = new LongshineDialog(this);
            longshineDialog.setNegativeButtonText("我再想想");
            longshineDialog.setPositiveButtonText("确认收货");
            longshineDialog.setContant("请您确认是否已经收到货物");
            longshineDialog.setTitle("温馨提示");
            longshineDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    longshineDialog.dismiss();
                }
            });
            longshineDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirmation posts type 0. On a successful reply the screen finishes after
                    // any message is shown, whether or not the body could be parsed.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("token", SpUtils.get(OrderDetailActivity.this, "token", ""));
                    jsonObject.put("type", 0);
                    jsonObject.put("order_id", orderData.getOrder_id());
                    AndyHttp.getInstance().handleOrder(jsonObject.toJSONString(), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String responseString = response.body().toString();
                            try {
                                BaseResponse baseResponse = JSON.parseObject(responseString, BaseResponse.class);
                                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                    MyToast.showToast(baseResponse.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            MyToast.showToast("网络异常，操作失败！");
                        }
                    });
                    // The dialog closes as soon as the request is sent, without waiting for the
                    // reply.
                    longshineDialog.dismiss();
                }
            });
            longshineDialog.show();
            Log.e("lele", "确认收货");
        } else if (btnTv.getText().equals("退换/售后")) {

        }
    }

    /**
     * Handles the second button the same way, by its displayed text.
     */
    @OnClick({R.id.activiy_order_detail_btn2})
    public void onClick2(View v) {
        TextView btnTv = (TextView) v;
        if (btnTv.getText().equals("查看物流")) {
            Log.e("lele", "查看物流");
            // Tracking needs both a non-empty stored express_h5_url and a non-null shipment list;
            // otherwise the same "no logistics info" toast is shown.
            String h5 = (String) SpUtils.get(this,"express_h5_url","");
            if (TextUtils.isEmpty(h5)) {
                MyToast.showToast("未获取到物流信息！");
                return;
            }
            if (orderData.getExpr_data() == null) {
                MyToast.showToast("未获取到物流信息！");
                return;
            }
            // Exactly one shipment opens ExpressActivity with its code and carrier directly; an
            // empty list does nothing.
            if (orderData.getExpr_data().size() ==1){
                Intent intent = new Intent(this,ExpressActivity.class);
                intent.putExtra("EXPR_CODE",orderData.getExpr_data().get(0).getExpr_code());
                intent.putExtra("LOGISTIC",orderData.getExpr_data().get(0).getLogistic());
                startActivity(intent);
            } else if (orderData.getExpr_data().size()==0) {
                return;
            } else {
                // Several shipments: let the user pick one
                ExprListWindow window = new ExprListWindow(this,orderData.getExpr_data());
                window.showPopWindow();
                // When the shipment picker closes, the window alpha is set back to 1.
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1;
                        getWindow().setAttributes(lp);
                    }
                });
            }

        } else if (btnTv.getText().equals("评价此单")) {
            // The comment screen gets the whole order object.
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("ORDER_DETAIL", orderData);
            startActivity(intent);
        } else if (btnTv.getText().equals("提醒发货")) {
            // The shipping reminder posts type 3 and handles the reply like cancelling does: toast
            // the message, print parse errors, toast on network failure.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", SpUtils.get(this, "token", ""));
            jsonObject.put("type", 3);
            jsonObject.put("order_id", orderData.getOrder_id());
            AndyHttp.getInstance().handleOrder(jsonObject.toJSONString(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String responseString = response.body().toString();
                    try {
                        BaseResponse baseResponse = JSON.parseObject(responseString, BaseResponse.class);
                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            MyToast.showToast(baseResponse.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    MyToast.showToast("网络异常，操作失败！");
                }
            });
            Log.e("lele", "提醒发货");
        }
    }

    /**
     * A white status bar paired with dark status-bar text, so the icons stay readable.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }
}
