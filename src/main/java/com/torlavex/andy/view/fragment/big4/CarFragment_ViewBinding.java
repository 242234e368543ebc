/*
 * Binds CarFragment's annotated fields to views in its root and links the bottom button to
 * onViewClicked. The constructor looks up each id in source and assigns it straight into the
 * fragment's package-visible fields. It throws if a view is missing or has the wrong type. unbind
 * nulls those fields, removes the click listener and can only run once.
 */
package com.torlavex.andy.view.fragment.big4;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View btnBalanceView;

  @UiThread
  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.commond_left_img, "field 'left'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.commond_title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.commond_right, "field 'rightTv'", TextView.class);
    target.carRecycler = Utils.findRequiredViewAsType(source, R.id.car_recycler, "field 'carRecycler'", RecyclerView.class);
    target.carSwipe = Utils.findRequiredViewAsType(source, R.id.cart_swipe, "field 'carSwipe'", SwipeRefreshLayout.class);
    target.cartBuyLayout = Utils.findRequiredView(source, R.id.cart_pay_layout, "field 'cartBuyLayout'");
    // One lookup serves both the field and the click binding, so the button is cast and stored
    // separately.
    View view = Utils.findRequiredView(source, R.id.btn_balance, "field 'btnBalance' and method 'onViewClicked'");
    target.btnBalance = Utils.castView(view, R.id.btn_balance, "field 'btnBalance'", Button.class);
    btnBalanceView = view;
    // The debouncing listener drops taps that come too quickly after one another, so a double tap
    // does not send onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'cbBalance'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFragment target = this.target;
    // A second unbind fails, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
    target.rightTv = null;
    target.carRecycler = null;
    target.carSwipe = null;
    target.cartBuyLayout = null;
    target.btnBalance = null;
    target.tvBalance = null;
    target.cbBalance = null;

    btnBalanceView.setOnClickListener(null);
    btnBalanceView = null;
  }
}
