/*
 * Connects OrderDetailActivity's annotated fields to the views in its layout and routes the two
 * bottom buttons to onClick1 and onClick2. The constructor looks up each view by id and fails if a
 * view is missing or has the wrong type. It also installs debounced click listeners and keeps the
 * two button views. unbind reverses this: it clears every field, removes both listeners and then
 * lets the base binding clear its own views. It may run only once per binding.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields, and set to null afterwards to mark the
     * binding as cleared.
     */
    private OrderDetailActivity target;

    /**
     * The two button views are kept so unbind can remove the listeners installed here.
     */
    private View btn2ClickView;
    private View btn1ClickView;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // The activity form uses the window's decor view as the root for every lookup.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        // The base binding binds the views shared through BaseActivity before this class binds its
        // own.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws, naming the field in the message, if the id is absent from
        // the source tree or the view is not of the requested class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_recycle, "field 'recyclerView'", RecyclerView.class);

        target.orderStatuesTv = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_statues, "field 'orderStatuesTv'", TextView.class);
        target.orderStatuesImg = Utils.findRequiredViewAsType(source, R.id.activity_order_detail_statues_img, "field 'orderStatuesImg'", ImageView.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_order_no, "field 'orderNo'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_order_time, "field 'orderTime'", TextView.class);
        target.orderPayStatues = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_pay_statues, "field 'orderPayStatues'", TextView.class);
        target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_pay_time, "field 'orderPayTime'", TextView.class);
        target.orderAddrContact = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_addr_contact, "field 'orderAddrContact'", TextView.class);
        target.orderAddrPhone = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_addr_phone, "field 'orderAddrPhone'", TextView.class);
        target.orderAddrDesc = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_addr_desc, "field 'orderAddrDesc'", TextView.class);
        target.orderMoneyTotal = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_totalmoney, "field 'orderMoneyTotal'", TextView.class);
        target.orderAddrYunfei = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_yunfei, "field 'orderAddrYunfei'", TextView.class);
        target.orderTrueMoney = Utils.findRequiredViewAsType(source, R.id.activiy_order_detail_truemoney, "field 'orderTrueMoney'", TextView.class);

        // The button is fetched as a plain View first so the same reference can be stored for
        // unbinding and given a listener, then cast for the field.
        View btn2View = Utils.findRequiredView(source, R.id.activiy_order_detail_btn2, "field 'btn2' and method 'onClick2'");
        target.btn2 = Utils.castView(btn2View, R.id.activiy_order_detail_btn2, "field 'btn2'", TextView.class);
        btn2ClickView = btn2View;
        // A debouncing listener drops further clicks that arrive before it re-enables itself, so a
        // quick double tap triggers onClick2 only once.
        btn2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick2(clicked);
            }
        });

        View btn1 = Utils.findRequiredView(source, R.id.activiy_order_detail_btn1, "field 'btn1' and method 'onClick1'");
        target.btn1 = Utils.castView(btn1, R.id.activiy_order_detail_btn1, "field 'btn1'", TextView.class);
        btn1ClickView = btn1;
        // Same wiring for the first button, routed to onClick1.
        btn1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick1(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.orderStatuesTv = null;
        target.orderStatuesImg = null;
        target.orderNo = null;
        target.orderTime = null;
        target.orderPayStatues = null;
        target.orderPayTime = null;
        target.orderAddrContact = null;
        target.orderAddrPhone = null;
        target.orderAddrDesc = null;
        target.orderMoneyTotal = null;
        target.orderAddrYunfei = null;
        target.orderTrueMoney = null;
        target.btn2 = null;
        target.btn1 = null;


        // Removing the listeners keeps the views from holding references back to the activity
        // through this binding.
        btn2ClickView.setOnClickListener(null);
        btn2ClickView = null;
        btn1ClickView.setOnClickListener(null);
        btn1ClickView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
