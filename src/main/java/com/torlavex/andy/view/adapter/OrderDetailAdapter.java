/*
 * Renders each order as a card: the shop name, a nested list of the order's goods, and an order
 * number, status label, amount and two buttons whose text and visibility depend on the order's
 * sort code (0 to 3). Taps on either button reach the outer adapter's item-child-click listener
 * with the card position. A tap on any goods row inside the nested list is reported as the whole
 * OrderData through OnGoodOrderDetailListener, which is read at click time, so setting it after
 * binding still takes effect.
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

public class OrderDetailAdapter extends BaseQuickAdapter<OrderData, BaseViewHolder> {

    /**
     * Null until setOnGoodOrderDetailListener is called; goods-row taps are ignored while it is
     * null.
     */
    private OnGoodOrderDetailListener onGoodOrderDetailListener;

    public OrderDetailAdapter(List<OrderData> data) {
        super(R.layout.adapter_item_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderData item) {
        helper.setText(R.id.item_order_detail_shop_name, item.getShop_name());

        // Rebuilt on every bind, so a recycled card shows this order's goods, not those of the
        // order previously bound to the view.
        initInnerAdapter(helper, item);

        TextView orderNum = helper.getView(R.id.item_order_detail_order_num);
        TextView orderStatues = helper.getView(R.id.item_order_detail_order_statues);
        TextView orderMoney = helper.getView(R.id.item_order_detail_money);
        TextView btn1 = helper.getView(R.id.item_order_detail_btn1);
        TextView btn2 = helper.getView(R.id.item_order_detail_btn2);

        // Each case sets the views it uses because cards are recycled; any other sort value leaves
        // those views as the layout or an earlier bind left them.
        switch (item.getSort()) {
            case 0:
                orderNum.setVisibility(View.VISIBLE);
                orderNum.setText("订单编号:"+item.getOrder_no());
                orderStatues.setText("待付款");

                orderMoney.setVisibility(View.VISIBLE);
                // Two decimals, e.g. an order_price of 25.5 is shown as 25.50 after the label.
                orderMoney.setText("应付 :" + String.format("%.2f", item.getOrder_price()));

                btn1.setVisibility(View.VISIBLE);
                btn1.setText("付款");

                btn2.setVisibility(View.VISIBLE);
                btn2.setText("取消订单");
                // Set again in cases 0 and 1 because case 2 turns this button black.
                btn2.setTextColor(mContext.getResources().getColor(R.color.detail_title_color));
                break;
            case 1:
                orderNum.setVisibility(View.VISIBLE);
                orderNum.setText("订单编号:"+item.getOrder_no());
                orderStatues.setText("待发货");

                orderMoney.setVisibility(View.GONE);
                orderMoney.setText("应付 :" + String.format("%.2f", item.getOrder_price()));

                btn1.setVisibility(View.VISIBLE);
                btn1.setText("取消订单");

                btn2.setVisibility(View.VISIBLE);
                btn2.setText("提醒发货");
                btn2.setTextColor(mContext.getResources().getColor(R.color.detail_title_color));
                break;
            case 2:
                orderNum.setVisibility(View.VISIBLE);
                orderNum.setText("订单编号:"+item.getOrder_no());
                orderStatues.setText("已发货");

                orderMoney.setVisibility(View.GONE);
                orderMoney.setText("应付 :" + String.format("%.2f", item.getOrder_price()));

                btn1.setVisibility(View.VISIBLE);
                btn1.setText("确认收货");

                btn2.setVisibility(View.VISIBLE);
                btn2.setTextColor(mContext.getResources().getColor(R.color.black));
                btn2.setText("查看物流");
                break;
            case 3:
                orderNum.setVisibility(View.VISIBLE);
                orderNum.setText("订单编号:"+item.getOrder_no());
                orderStatues.setText("待评价");

                orderMoney.setVisibility(View.GONE);

                btn1.setVisibility(View.VISIBLE);
                btn1.setText("评价此单");

                // Only case 3 hides the second button, so cases 0 to 2 must set it back to
                // visible.
                btn2.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Registered on every bind whatever the sort; with sort 3 the second button is gone and
        // cannot be tapped.
        helper.addOnClickListener(R.id.item_order_detail_btn2);
        helper.addOnClickListener(R.id.item_order_detail_btn1);
    }

    private void initInnerAdapter(BaseViewHolder helper, OrderData item) {
        RecyclerView inner = helper.getView(R.id.item_order_detail_recyclerview);
        // A new layout manager and adapter on each bind replace those left on the recycled view.
        inner.setLayoutManager(new LinearLayoutManager(mContext));
        OrderDetailInnerListAdapter adapter = new OrderDetailInnerListAdapter(item.getGoods_data());
        inner.setAdapter(adapter);
        // A 1dp divider converted to pixels, e.g. 3px on a density-3 screen; a recycled row keeps
        // the one added at its first bind.
        if (inner.getItemDecorationCount() == 0) {
            inner.addItemDecoration(new MyDeviderDecoration(mContext, UIUtil.dip2px(mContext, 1)));
        }

        // Any child click inside the inner list, whatever the goods position, reports the outer
        // item captured here.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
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

    public interface OnGoodOrderDetailListener {
        void onGoodOrderDeatail(OrderData item);
    }
}
