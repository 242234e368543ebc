/*
 * Wires the fragment's recycler view and swipe layout to their layout ids and releases them again
 * on unbind.
 */
package com.torlavex.andy.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class MyAfterOrderListFragment_ViewBinding implements Unbinder {
  private MyAfterOrderListFragment target;

  @UiThread
  public MyAfterOrderListFragment_ViewBinding(MyAfterOrderListFragment target, View source) {
    this.target = target;

    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'orderRecyclerView'", RecyclerView.class);
    target.orderSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_swiperefresh, "field 'orderSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAfterOrderListFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the fragment no longer references the destroyed views.
    target.orderRecyclerView = null;
    target.orderSwipeRefreshLayout = null;
  }
}
