/*
 * Shows one filtered list of the user's orders, loads it page by page from the server and offers
 * actions on each order. getParams builds the request body from the sort and type arguments, the
 * stored token and the current page. initData takes the reply and either replaces the list on a
 * fresh load or appends to it on a load-more, then pushes it into the adapter. mOrderData is
 * shared by the fragment, the adapter and every click handler, while pageCount and isLoadMore link
 * the scroll listener to initData. Pull-to-refresh, becoming visible and every successful order
 * action call updataState before show(), so loading restarts at page 1.
 */
package com.torlavex.andy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.torlavex.andy.AndyApplication;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseRequest;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.bean.OrderData;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.JSONUtil;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.ClientSDKActivity;
import com.torlavex.andy.view.activity.CommentActivity;
import com.torlavex.andy.view.activity.ExpressActivity;
import com.torlavex.andy.view.activity.OrderDetailActivity;
import com.torlavex.andy.view.adapter.OrderDetailAdapter;
import com.torlavex.andy.view.base.BaseFragment2;
import com.torlavex.andy.view.common.MyDeviderDecoration;
import com.torlavex.andy.view.dialog.LongshineDialog;
import com.torlavex.andy.view.popwindow.ExprListWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Implements OnRefreshListener so that the pull gesture registered in initTitle lands in
 * onRefresh.
 */
public class MyOrderListFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.order_recycler_view)
    RecyclerView orderRecyclerView;
    @BindView(R.id.order_swiperefresh)
    SwipeRefreshLayout orderSwipeRefreshLayout;
    /**
     * Order status filter, read from the arguments in getParams. It stays -1 until then and is
     * printed in the lifecycle log lines.
     */
    private int sort = -1;
    private OrderDetailAdapter adapter;
    /**
     * Request type read from the arguments together with sort. It stays -1 until getParams runs
     * with arguments.
     */
    private int type = -1;
    /**
     * True while a next-page request is outstanding. The scroll listener only starts a new one
     * when this is false, and initData keeps the existing rows only when it is true.
     */
    private boolean isLoadMore = false;
    /**
     * Backing list handed to the adapter in initTitle. The position passed to the click handlers
     * is an index into this list.
     */
    private List<OrderData> mOrderData = new ArrayList<>();
    /**
     * One-based number of the next page to request. It starts at 1, rises by one after each
     * non-empty page and is reset by updataState; e.g. after pages 1 and 2 return 5 orders each,
     * the next request asks for page 3.
     */
    private int pageCount = 1;
    /**
     * Number of orders per page, sent as page_size.
     */
    private static final int PAGE_SIZE = 5;
    private boolean isCreated;
    /**
     * Set once initTitle has added the divider decoration and cleared in onDestroyView, so setting
     * up the same view again does not stack a second divider.
     */
    private boolean isInit;


    /**
     * Builds the JSON request body; the token comes from shared preferences with an empty default.
     * Without arguments it returns an empty string, and sort and type keep their previous values.
     */
    @Override
    protected String getParams() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            sort = arguments.getInt("sort");
            type = arguments.getInt("type");

            BaseRequest request = new BaseRequest();
            request.setToken((String) SpUtils.get(getContext(), "token", ""));
            request.setType(type);
            request.setSort(sort);
            request.setPage_count(pageCount);
            request.setPage_size(PAGE_SIZE);
            return JSONUtil.toJSONString(request);
        }

        return "";
    }

    /**
     * Parses a list reply. A success with a non-empty order_data array appends the orders, clears
     * isLoadMore and advances pageCount. An empty or missing array only hides the footer and
     * leaves isLoadMore set, so after reaching the end the scroll listener asks for nothing more
     * until updataState runs. A failure shows the server message when there is one.
     */
    @Override
    protected void initData(String result) {
        // A fresh load replaces the rows, while a load-more keeps them so the new page is appended
        // after them.
        if (!isLoadMore) {
            mOrderData.clear();
        }
        BaseResponse response = JSON.parseObject(result, BaseResponse.class);
        if (response.isSuccess()) {
            // order_data is read from the raw JSON a second time, separately from the BaseResponse
            // mapping above.
            List<OrderData> data = JSON.parseArray(JSON.parseObject(result).getString("order_data"), OrderData.class);
            if (data != null && data.size() > 0) {
                mOrderData.addAll(data);
                isLoadMore = false;
                ++pageCount;
            } else {
                adapter.getFooterLayout().setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(response.getMsg())) {
                MyToast.showToast(response.getMsg());
            }
        }
        // Runs on every outcome, so even a failed fresh load repaints the list, which was emptied
        // above.
        adapter.replaceData(mOrderData);

    }

    /**
     * Wires up the view: layout, adapter over mOrderData, divider, empty view, a hidden load-more
     * footer, the action buttons, the detail listener and the scroll trigger for paging.
     */
    @Override
    protected void initTitle() {

        Log.e("initTitle", "initTitle" + sort);
        orderSwipeRefreshLayout.setOnRefreshListener(this);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new OrderDetailAdapter(mOrderData);
        orderRecyclerView.setAdapter(adapter);
        if (!isInit) {
            // A 6 dp gap converted to pixels for the divider, added only on the first setup of
            // this view.
            orderRecyclerView.addItemDecoration(new MyDeviderDecoration(AndyApplication.mContext, UIUtil.dip2px(AndyApplication.mContext, 6)));
        }
        isInit = true;
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.page_empty, null);
        adapter.setEmptyView(emptyView);
        adapter.setFooterView(View.inflate(getActivity(), R.layout.loadmore_foot, null));
        // The footer starts hidden and is only shown while the next page is loading.
        adapter.getFooterLayout().setVisibility(View.GONE);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // What each button does depends on the order's sort value; a sort with no branch
                // below does nothing.
                switch (view.getId()) {
                    // Primary button: sort 0 pays, 1 cancels, 2 confirms receipt after a dialog,
                    // and 3 opens the comment screen.
                    case R.id.item_order_detail_btn1:
                        if (mOrderData.get(position).getSort() == 0) {
                            //付款
                            Intent intent = new Intent(getContext(), ClientSDKActivity.class);
                            // The payment screen gets type 1 plus the order's pay method, id and
                            // price as extras.
                            intent.putExtra("type", 1);
                            intent.putExtra("PAY_METHOD", mOrderData.get(position).getPay_method());
                            intent.putExtra("ORDER_ID", mOrderData.get(position).getOrder_id());
                            intent.putExtra("ORDER_PRICE", mOrderData.get(position).getOrder_price());
                            startActivity(intent);
                            // The host activity is closed after payment is launched, so back
                            // navigation from payment cannot return to it.
                            getActivity().finish();
                            Log.e("lele", "付款");
                        } else if (mOrderData.get(position).getSort() == 1) {
                            //取消订单
                            Log.e("lele", "取消订单");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("token", SpUtils.get(getContext(), "token", ""));
                            // Action code 2 cancels; the second button uses the same code for sort
                            // 0.
                            jsonObject.put("type", 2);
                            jsonObject.put("order_id", mOrderData.get(position).getOrder_id());
                            // On success the list reloads from page 1 before the reply is parsed,
                            // so it reloads even if the message cannot be read. A network error
                            // only shows a toast.
                            AndyHttp.getInstance().handleOrder(jsonObject.toJSONString(), new StringCallback() {
                                @Override
                                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                    //取消订单
                                    onRefresh();
                                    String result = response.body().toString();
                                    BaseResponse baseResponse;
                                    try {
                                        baseResponse = JSON.parseObject(result, BaseResponse.class);
                                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                            MyToast.showToast(baseResponse.getMsg());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(com.lzy.okgo.model.Response<String> response) {
                                    super.onError(response);

                                    MyToast.showToast("网络异常，操作失败！");
                                }
                            });
                        } else if (mOrderData.get(position).getSort() == 2) {

                            // Receipt is confirmed only through the positive button; the negative
                            // one just closes the dialog.
                            // The order is taken now: the list may reload while the dialog is open.
                            final int orderId = mOrderData.get(position).getOrder_id();
                            // Two-button confirmation dialog; the request is only sent from the
                            // positive listener.
                            final LongshineDialog longshineDialog = new LongshineDialog(getContext());
                            longshineDialog.setNegativeButtonText("我再想想");
                            longshineDialog.setPositiveButtonText("确认收货");
                            longshineDialog.setContant("请您确认是否已经收到货物");
                            longshineDialog.setTitle("温馨提示");
                            longshineDialog.setOnNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    longshineDialog.dismiss();
                                }
                            });
                            longshineDialog.setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("token", SpUtils.get(getContext(), "token", ""));
                                    // Action code 0 confirms receipt.
                                    jsonObject.put("type", 0);
                                    jsonObject.put("order_id", orderId);
                                    AndyHttp.getInstance().handleOrder(jsonObject.toJSONString(), new StringCallback() {
                                        @Override
                                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                            // Same order as in cancelling: reload first, then show
                                            // the server's message if there is one.
                                            onRefresh();
                                            String result = response.body().toString();
                                            BaseResponse baseResponse;
                                            try {
                                                baseResponse = JSON.parseObject(result, BaseResponse.class);
                                                if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                                    MyToast.showToast(baseResponse.getMsg());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        }

                                        @Override
                                        public void onError(com.lzy.okgo.model.Response<String> response) {
                                            super.onError(response);

                                            MyToast.showToast("网络异常，操作失败！");
                                        }
                                    });
                                    // The dialog closes as soon as the request is sent, without
                                    // waiting for the reply.
                                    longshineDialog.dismiss();
                                }
                            });
                            //确认收货
                            longshineDialog.show();

                            Log.e("lele", "确认收货");
                        } else if (mOrderData.get(position).getSort() == 3) {
                            //评价
                            Intent intent = new Intent(getContext(), CommentActivity.class);
                            // The whole order object is passed as a Serializable extra.
                            intent.putExtra("ORDER_DETAIL", (Serializable) mOrderData.get(position));
                            startActivity(intent);
                        }

                        break;
                    // Secondary button: sort 0 cancels, 1 sends a shipping reminder, and 2 shows
                    // logistics.
                    case R.id.item_order_detail_btn2:
                        if (mOrderData.get(position).getSort() == 0) {
                            //取消订单
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("token", SpUtils.get(getContext(), "token", ""));
                            jsonObject.put("type", 2);
                            jsonObject.put("order_id", mOrderData.get(position).getOrder_id());
                            AndyHttp.getInstance().handleOrder(jsonObject.toJSONString(), new StringCallback() {
                                @Override
                                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                    onRefresh();
                                    String result = response.body().toString();
                                    BaseResponse baseResponse;
                                    try {
                                        baseResponse = JSON.parseObject(result, BaseResponse.class);
                                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                            MyToast.showToast(baseResponse.getMsg());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(com.lzy.okgo.model.Response<String> response) {
                                    super.onError(response);

                                    MyToast.showToast("网络异常，操作失败！");
                                }
                            });
                            Log.e("lele", "取消订单");
                        } else if (mOrderData.get(position).getSort() == 1) {
                            //提醒发货
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("token", SpUtils.get(getContext(), "token", ""));
                            // Action code 3 asks for shipment.
                            jsonObject.put("type", 3);
                            jsonObject.put("order_id", mOrderData.get(position).getOrder_id());
                            AndyHttp.getInstance().handleOrder(jsonObject.toJSONString(), new StringCallback() {
                                @Override
                                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                                    onRefresh();
                                    String result = response.body().toString();
                                    BaseResponse baseResponse;
                                    try {
                                        baseResponse = JSON.parseObject(result, BaseResponse.class);
                                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                                            MyToast.showToast(baseResponse.getMsg());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(com.lzy.okgo.model.Response<String> response) {
                                    super.onError(response);

                                    MyToast.showToast("网络异常，操作失败！");
                                }
                            });
                            Log.e("lele", "提醒发货");

                        } else if (mOrderData.get(position).getSort() == 2) {
                            //查看物流
                            Log.e("lele", "查看物流");
                            // Logistics need both a stored express_h5_url and the order's
                            // expr_data. If either is missing, the same toast is shown and nothing
                            // opens.
                            String express_h5_url = (String) SpUtils.get(getContext(), "express_h5_url", "");
                            if (TextUtils.isEmpty(express_h5_url)) {
                                MyToast.showToast("未获取到物流信息！");
                                return;
                            }
                            if (mOrderData.get(position).getExpr_data() == null) {
                                MyToast.showToast("未获取到物流信息！");
                                return;
                            }

                            // One shipment opens the tracking screen directly with its code and
                            // carrier, none does nothing, and several open a picker popup.
                            if (mOrderData.get(position).getExpr_data().size() == 1) {
                                Intent intent = new Intent(getContext(), ExpressActivity.class);
                                intent.putExtra("EXPR_CODE", mOrderData.get(position).getExpr_data().get(0).getExpr_code());
                                intent.putExtra("LOGISTIC", mOrderData.get(position).getExpr_data().get(0).getLogistic());
                                startActivity(intent);
                            } else if (mOrderData.get(position).getExpr_data().size() == 0) {
                                return;
                            } else {
                                ExprListWindow exprListWindow = new ExprListWindow(getActivity(), mOrderData.get(position).getExpr_data());
                                exprListWindow.showPopWindow();
                                // Sets the window alpha back to fully opaque when the popup
                                // closes.
                                exprListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        //UI显示
                                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                        lp.alpha = 1;
                                        getActivity().getWindow().setAttributes(lp);
                                    }
                                });
                            }

                        }
                        break;
                }
            }
        });
        // Tapping an order's goods opens its detail screen with a custom transition.
        adapter.setOnGoodOrderDetailListener(new OrderDetailAdapter.OnGoodOrderDetailListener() {
            @Override
            public void onGoodOrderDeatail(OrderData orderData) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("ORDER_DETAIL", orderData);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        // Paging trigger, which only acts when scrolling changes state.
        orderRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Needs an idle state and more than two visible rows, otherwise the footer is
                // hidden. If the last visible row sits at or past the last adapter position and no
                // page is in flight, it starts a load-more. E.g. with itemCount 6, a last visible
                // position of 5 triggers it, while 4 only hides the footer.
                if (layoutManager.getChildCount() > 2 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getChildPosition(recyclerView.getChildAt(
                            recyclerView.getChildCount() - 1)) >= layoutManager.getItemCount() - 1 && !isLoadMore) {
                        //加载更多
                        isLoadMore = true;
                        adapter.getFooterLayout().setVisibility(View.VISIBLE);
                        // show() runs with isLoadMore set, so initData appends the page instead of
                        // replacing the list.
                        show();
                    } else {
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }
                } else {
                    adapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Endpoint for the order list: the base URL plus the order path.
     */
    @Override
    protected String getUrl() {
        return AndyHttp.HTTP_URL + AndyHttp.MY_ORDER;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isCreated = true;


    }

    /**
     * Used by the pull gesture and after every successful order action: it empties the list, goes
     * back to page 1 and reloads.
     */
    @Override
    public void onRefresh() {

        updataState();
        show();
        // The spinner stops right away rather than when the reply arrives.
        orderSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("onDestroyView", "onDestroyView" + sort);

        // Lets the next view that is created get its divider again.
        isInit = false;

    }

    /**
     * Tells the adapter that every row is gone before emptying the shared list, then resets paging
     * so the next request starts at page 1 as a fresh load.
     */
    private void updataState() {
        if (mOrderData != null && adapter != null) {
            int size = mOrderData.size();
            adapter.notifyItemRangeRemoved(0, size);
            mOrderData.clear();
        }
        isLoadMore = false;
        pageCount = 1;
    }

    /**
     * Each time the fragment becomes visible the list is reset and loaded again; when it is hidden
     * it calls cancle().
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {//可视

            updataState();
            show();

        } else {
            cancle();
        }


    }


}
