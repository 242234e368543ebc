/*
 * Renders after-sale order cards. Each row shows the shop name, the order number and the payable
 * amount, hides the status and the right button, and labels the left button 申请售后. Each card holds
 * a nested list of the order's goods. A tap on a child view in that inner list reports the whole
 * order through OnGoodOrderDetailListener, while the two buttons report through the outer
 * adapter's child-click listener.
 */
package com.torlavex.andy.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.OrderData;
import com.torlavex.andy.view.common.MyDeviderDecoration;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class AfterSaleAdapter extends BaseQuickAdapter<OrderData, BaseViewHolder> {
    public AfterSaleAdapter(List<OrderData> data) {
        super(R.layout.adapter_item_order_detail, data);
    }

    public interface OnGoodOrderDetailListener {
        void onGoodOrderDeatail(OrderData item);

    }

    /**
     * Optional; while it is null, taps in the inner list are ignored.
     */
    private OnGoodOrderDetailListener onGoodOrderDetailListener;

    @Override
    protected void convert(BaseViewHolder helper, OrderData item) {
        helper.setText(R.id.item_order_detail_shop_name, item.getShop_name());


        initInnerAdapter(helper, item);


        TextView order_num = helper.getView(R.id.item_order_detail_order_num);
        TextView order_status = helper.getView(R.id.item_order_detail_order_statues);
        TextView order_money = helper.getView(R.id.item_order_detail_money);
        TextView left_btn = helper.getView(R.id.item_order_detail_btn1);
        TextView right_btn = helper.getView(R.id.item_order_detail_btn2);
        order_num.setVisibility(View.VISIBLE);
        // Visibility is set on every bind because rows are reused for other orders.
        order_num.setText("订单编号:" + item.getOrder_no());

        order_status.setVisibility(View.GONE);
        order_money.setVisibility(View.VISIBLE);
        // order_price is formatted to two decimals, so 99.9 shows as 应付 :99.90.
        order_money.setText("应付 :" + String.format("%.2f", Double.valueOf(item.getOrder_price())));
        left_btn.setVisibility(View.VISIBLE);
        left_btn.setText("申请售后");

        right_btn.setVisibility(View.GONE);
        // Both button ids are registered, and callers tell them apart by view id.
        helper.addOnClickListener(R.id.item_order_detail_btn2);
        helper.addOnClickListener(R.id.item_order_detail_btn1);
    }






    /**
     * 初始化Adapter
     *
     * @param helper
     * @param item
     */
    private void initInnerAdapter(BaseViewHolder helper, final OrderData item) {

        RecyclerView good_rv = helper.getView(R.id.item_order_detail_recyclerview);
        good_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter is built on every bind, so the nested list always shows this row's
        // goods_data.
        OrderDetailInnerListAdapter orderDetailInnerListAdapter = new OrderDetailInnerListAdapter(item.getGoods_data());
        good_rv.setAdapter(orderDetailInnerListAdapter);
        // A recycled row keeps its inner list, and with it the divider added at its first bind.
        if (good_rv.getItemDecorationCount() == 0) {
            good_rv.addItemDecoration(new MyDeviderDecoration(mContext, UIUtil.dip2px(mContext, 1)));
        }

        // The captured item is the order this row was bound to. The child's position in the inner
        // list is not passed on.
        orderDetailInnerListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onGoodOrderDetailListener != null) {
                    onGoodOrderDetailListener.onGoodOrderDeatail(item);

                }
            }
        });
    }

    public void setOnGoodOrderDetailListener(OnGoodOrderDetailListener onGoodOrderDetailListener) {
        this.onGoodOrderDetailListener = onGoodOrderDetailListener;
    }
}
