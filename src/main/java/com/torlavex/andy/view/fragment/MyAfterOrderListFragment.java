/*
 * Shows a paged, pull-to-refresh list of after-sales orders and turns each row's two buttons into
 * order actions. getParams builds the request body from the stored token, the argument type,
 * pageCount and PAGE_SIZE, and initData parses the JSON reply, then either replaces or extends
 * mOrderData before handing it to the adapter. pageCount, isLoadMore and mOrderData are shared by
 * every path. Pull-to-refresh, becoming visible and each successful order action reset them
 * through updataState before calling show(). Scrolling to the end sets isLoadMore and calls show()
 * for the next page.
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
import com.lzy.okgo.model.Response;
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
import com.torlavex.andy.view.adapter.AfterSaleAdapter;
import com.torlavex.andy.view.base.BaseFragment2;
import com.torlavex.andy.view.common.MyDeviderDecoration;
import com.torlavex.andy.view.dialog.LongshineDialog;
import com.torlavex.andy.view.popwindow.ExprListWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Registers itself as the swipe layout's refresh listener in initTitle, so a pull gesture ends up
 * in onRefresh.
 */
public class MyAfterOrderListFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.order_recycler_view)
    RecyclerView orderRecyclerView;
    @BindView(R.id.order_swiperefresh)
    SwipeRefreshLayout orderSwipeRefreshLayout;
    /**
     * Created in initTitle; initData and the scroll listener dereference it and its footer, so
     * they need initTitle to have run first.
     */
    private AfterSaleAdapter adapter;
    private static final int PAGE_SIZE = 5;//每页展示条数
    /**
     * True while a scroll-triggered page is pending; it decides whether initData appends to the
     * list or clears it first.
     */
    private boolean isLoadMore = false;
    /**
     * Rows from all pages loaded so far; the click handlers index it with adapter positions, so it
     * must stay in step with what the adapter shows.
     */
    private List<OrderData> mOrderData = new ArrayList<>();
    /**
     * One-based number of the next page to request; advanced only after a non-empty page arrives.
     */
    private int pageCount = 1;

    @Override
    protected String getParams() {
        // Without arguments an empty string is returned, so no token, type or paging fields are
        // sent.
        Bundle arguments = getArguments();
        if (arguments != null) {
            BaseRequest baseRequest = new BaseRequest();
            // Token comes from preferences, defaulting to an empty string when none is stored.
            baseRequest.setToken((String) SpUtils.get(getContext(), "token", ""));
            baseRequest.setType(arguments.getInt("type"));
            // For example, after two non-empty pages pageCount is 3, so the request asks for page
            // 3 with page_size 5.
            baseRequest.setPage_count(pageCount);
            baseRequest.setPage_size(PAGE_SIZE);
            return JSONUtil.toJSONString(baseRequest);
        }
        return "";
    }

    @Override
    protected void initData(String json) {
        // A first load or refresh clears the rows here, so the reply replaces the list instead of
        // adding to it.
        if (!isLoadMore) {
            mOrderData.clear();
        }
        BaseResponse baseResponse = JSON.parseObject(json, BaseResponse.class);
        if (baseResponse.isSuccess()) {
            JSONObject object = JSON.parseObject(json);
            // Rows are read from the order_data array by a second parse of the same text.
            List<OrderData> orderData = JSON.parseArray(object.getString("order_data"), OrderData.class);
            if (orderData != null && orderData.size() > 0) {
                mOrderData.addAll(orderData);
                // Example: the first page arrives with pageCount 1, its rows are appended,
                // isLoadMore drops to false and pageCount becomes 2 for the next scroll load.
                isLoadMore = false;
                pageCount++;
            } else {
                // An empty page hides the loading footer but leaves isLoadMore as it was. After a
                // scroll load that means true, so the scroll listener starts no further loads
                // until updataState resets it.
                adapter.getFooterLayout().setVisibility(View.GONE);
            }
        } else {
            // On failure only the server message is toasted, and only when it is non-empty;
            // isLoadMore and pageCount stay unchanged.
            if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                MyToast.showToast(baseResponse.getMsg());
            }
        }
        // Runs in every branch, so a cleared list that got a failed reply is shown as empty.
        adapter.replaceData(mOrderData);
    }

    @Override
    protected void initTitle() {
        orderSwipeRefreshLayout.setOnRefreshListener(this);//设置下拉刷新回调

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        orderRecyclerView.setAdapter(adapter = new AfterSaleAdapter(mOrderData));
        // The 6 dp gap between rows is converted to pixels for the decoration.
        orderRecyclerView.addItemDecoration(new MyDeviderDecoration(AndyApplication.mContext, UIUtil.dip2px(AndyApplication.mContext, 6)));

        // Shown by the adapter when there are no rows.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.page_empty, null);
        adapter.setEmptyView(view);
        // The loading footer is added once and kept hidden until a scroll-triggered load shows it.
        adapter.setFooterView(View.inflate(getActivity(), R.layout.loadmore_foot, null));
        adapter.getFooterLayout().setVisibility(View.GONE);
        // Each button's meaning depends on the row's sort value. For 0 the left button pays and
        // the right cancels, for 1 left cancels and right reminds shipment, for 2 left confirms
        // receipt and right shows logistics, and for 3 left opens the comment screen.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_order_detail_btn1://左按钮
                        // Payment passes method, order id and price to ClientSDKActivity. The host
                        // activity is then finished, so it is not returned to on back.
                        if (mOrderData.get(position).getSort() == 0) {//显示“付款”
                            Intent intent = new Intent(getContext(), ClientSDKActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("PAY_METHOD", mOrderData.get(position).getPay_method());
                            intent.putExtra("ORDER_ID", mOrderData.get(position).getOrder_id());
                            intent.putExtra("ORDER_PRICE", mOrderData.get(position).getOrder_price());
                            startActivity(intent);
                            getActivity().finish();
                            Log.e("lele", "付款");
                        } else if (mOrderData.get(position).getSort() == 1) {//显示“取消订单”
                            Log.e("lele", "取消订单");
                            // Cancel request with type 2, the same body the right button sends for
                            // sort 0.
                            JSONObject object = new JSONObject();
                            object.put("token", SpUtils.get(getContext(), "token", ""));
                            object.put("type", 2);
                            object.put("order_id", mOrderData.get(position).getOrder_id());
                            // onSuccess reloads from page 1 before reading the reply, so the list
                            // refreshes even when the body cannot be parsed. Parse errors are only
                            // printed, and onError shows a generic network-failure toast.
                            AndyHttp.getInstance().handleOrder(object.toJSONString(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    onRefresh();
                                    String string = response.body().toString();
                                    try {
                                        BaseResponse baseResponse = JSON.parseObject(string, BaseResponse.class);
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
                        } else if (mOrderData.get(position).getSort() == 2) {//显示“确认收货”
                            // The order is taken now: the list may reload while the dialog is open.
                            final int orderId = mOrderData.get(position).getOrder_id();
                            // A confirmation dialog sits between the tap and the receipt request;
                            // the negative button only dismisses it.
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
                                    // Type 0 marks receipt confirmed, using the id captured when
                                    // the dialog opened.
                                    JSONObject object = new JSONObject();
                                    object.put("token", SpUtils.get(getContext(), "token", ""));
                                    object.put("type", 0);
                                    object.put("order_id", orderId);
                                    AndyHttp.getInstance().handleOrder(object.toJSONString(), new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            onRefresh();
                                            String string = response.body().toString();
                                            try {
                                                BaseResponse baseResponse = JSON.parseObject(string, BaseResponse.class);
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
                                    // The dialog closes as soon as the request is issued, not when
                                    // the reply comes back.
                                    longshineDialog.dismiss();
                                }
                            });
                            longshineDialog.show();
                            Log.e("lele", "确认收货");
                        } else if (mOrderData.get(position).getSort() == 3) {//显示“评价”
                            // The whole OrderData row is handed to CommentActivity as a
                            // Serializable extra.
                            Intent goodEvaluation = new Intent(getContext(), CommentActivity.class);
                            goodEvaluation.putExtra("ORDER_DETAIL", (Serializable) mOrderData.get(position));
                            startActivity(goodEvaluation);
                        }
                        break;
                    case R.id.item_order_detail_btn2://右按钮
                        // Same cancel request (type 2) as the left button for sort 1.
                        if (mOrderData.get(position).getSort() == 0) {//显示“取消订单”
                            JSONObject object = new JSONObject();
                            object.put("token", SpUtils.get(getContext(), "token", ""));
                            object.put("type", 2);
                            object.put("order_id", mOrderData.get(position).getOrder_id());
                            AndyHttp.getInstance().handleOrder(object.toJSONString(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    onRefresh();
                                    String string = response.body().toString();
                                    try {
                                        BaseResponse baseResponse = JSON.parseObject(string, BaseResponse.class);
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
                            Log.e("lele", "取消订单");
                        } else if (mOrderData.get(position).getSort() == 1) {//显示“提醒发货”
                            // Type 3 asks the seller to ship; the reply refreshes the list like
                            // the other actions.
                            JSONObject object = new JSONObject();
                            object.put("token", SpUtils.get(getContext(), "token", ""));
                            object.put("type", 3);
                            object.put("order_id", mOrderData.get(position).getOrder_id());
                            AndyHttp.getInstance().handleOrder(object.toJSONString(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    onRefresh();
                                    String string = response.body().toString();
                                    try {
                                        BaseResponse baseResponse = JSON.parseObject(string, BaseResponse.class);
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
                        } else if (mOrderData.get(position).getSort() == 2) {//显示“查看物流”
                            Log.e("lele", "查看物流");
                            // Logistics are shown only when a non-empty express_h5_url is stored
                            // in preferences; otherwise a toast is shown and the handler returns.
                            String express_h5_url = (String) SpUtils.get(getContext(), "express_h5_url", "");
                            if (TextUtils.isEmpty(express_h5_url)) {
                                MyToast.showToast("未获取到物流信息！");
                                return;
                            }
                            // The shipment count picks the route. Null shows a toast, one shipment
                            // opens ExpressActivity directly, zero returns silently, and two or
                            // more fall through to the popup list.
                            if (mOrderData.get(position).getExpr_data() == null) {
                                MyToast.showToast("未获取到物流信息！");
                                return;
                            } else if (mOrderData.get(position).getExpr_data().size() == 1) {
                                Intent intent = new Intent(getContext(), ExpressActivity.class);
                                intent.putExtra("EXPR_CODE", mOrderData.get(position).getExpr_data().get(0).getExpr_code());
                                intent.putExtra("LOGISTIC", mOrderData.get(position).getExpr_data().get(0).getLogistic());
                                startActivity(intent);
                                // Leaves the switch so the popup code below is skipped for a
                                // single shipment.
                                break;
                            } else {
                                if (mOrderData.get(position).getExpr_data().size() == 0) {
                                    return;
                                }
                            }
                            // Reached only with two or more shipments.
                            ExprListWindow exprListWindow = new ExprListWindow(getActivity(),
                                    mOrderData.get(position).getExpr_data());
                            exprListWindow.showPopWindow();
                            // On dismiss, the activity window's alpha is set back to fully opaque.
                            exprListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                    lp.alpha = 1f;
                                    getActivity().getWindow().setAttributes(lp);
                                }
                            });
                        }
                        break;
                }
            }
        });

        adapter.setOnGoodOrderDetailListener(new AfterSaleAdapter.OnGoodOrderDetailListener() {
            @Override
            public void onGoodOrderDeatail(OrderData orderDetail) {
                // Opens the detail screen for the tapped order with custom enter and exit
                // animations.
                Intent toOrderDeatil = new Intent(getContext(), OrderDetailActivity.class);
                toOrderDeatil.putExtra("ORDER_DETAIL", orderDetail);
                startActivity(toOrderDeatil);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // Only the state-change callback does work; onScrolled just calls super.
        orderRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load starts only when scrolling has stopped, more than two rows are attached
                // and the last attached child is at or past the final adapter position. Any other
                // case hides the footer.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //当前状态为停止滑动状态SCROLL_STATE_IDLE时
                if (layoutManager.getChildCount() > 2 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                    if (recyclerView.getChildPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1)) >= layoutManager.getItemCount() - 1 && !isLoadMore) {
                        //加载更多功能的代码
                        isLoadMore = true;
                        // isLoadMore is set before show() so this block cannot fire again for the
                        // same page. It also tells initData to append rather than clear.
                        adapter.getFooterLayout().setVisibility(View.VISIBLE);
                        // pageCount was already advanced by the last non-empty page, so the next
                        // page is requested.
                        MyAfterOrderListFragment.this.show();
                    } else {
                        // Stopped short of the end, or a load is already pending: the footer is
                        // hidden.
                        adapter.getFooterLayout().setVisibility(View.GONE);
                    }
                } else {
                    // Still scrolling, or too few rows attached: the footer is hidden.
                    adapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getUrl() {
        return AndyHttp.HTTP_URL + AndyHttp.MY_AFTER_SALES;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void onRefresh() {
        updataState();
        show();
        // The spinner is cleared as soon as show() returns, not when data arrives.
        orderSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Resets paging so the next reply is treated as page 1 and replaces the list.
     */
    private void updataState() {
        if (mOrderData != null && adapter != null) {
            int size = mOrderData.size();
            // The adapter is told all current rows are gone before they are cleared. With 10 rows,
            // positions 0 to 9 are removed.
            adapter.notifyItemRangeRemoved(0, size);
            mOrderData.clear();
        }
        isLoadMore = false;
        // With pageCount back at 1 and isLoadMore false, initData clears and then refills from the
        // first page.
        pageCount = 1;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            updataState();
            show();
        } else {
            cancle();
        }
    }
}
