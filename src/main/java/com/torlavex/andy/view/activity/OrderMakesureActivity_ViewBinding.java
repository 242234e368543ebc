/*
 * Binds OrderMakesureActivity's recycler and total-price views and routes commit-button clicks to
 * onOrderCommit; unbind reverses all of it and may run only once.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class OrderMakesureActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OrderMakesureActivity target;
    private View view2131296575;

    @UiThread
    public OrderMakesureActivity_ViewBinding(OrderMakesureActivity target) {
        // Binds against the activity window's decor view, so every id is looked up across the
        // whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderMakesureActivity_ViewBinding(final OrderMakesureActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or has a different type; the quoted text names
        // the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_makesure_recycler, "field 'recyclerView'", RecyclerView.class);
        target.goodAllPrice = Utils.findRequiredViewAsType(source, R.id.goods_all_price, "field 'goodAllPrice'", TextView.class);
        
        view2131296575 = Utils.findRequiredView(source, R.id.commit_order_btn, "method 'onOrderCommit'");
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled.
        view2131296575.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderCommit(p0);
            }
        });

    }

    @Override
    public void unbind() {
        OrderMakesureActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.goodAllPrice = null;

        // Removing the listener drops the button's reference to the activity.
        view2131296575.setOnClickListener(null);
        view2131296575 = null;

        super.unbind();
    }
}
