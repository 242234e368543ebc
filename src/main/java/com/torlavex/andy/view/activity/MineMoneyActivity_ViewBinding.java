/*
 * Binds MineMoneyActivity's balance text and image fields and its three click handlers to views
 * found under a source view. The constructor assigns the typed fields directly on the activity. It
 * then stores each clickable view and gives it a debouncing listener that calls the matching
 * activity method with the tapped view. unbind reverses this: it clears the activity fields,
 * detaches and drops each listener view, then lets the base binding release what it bound.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class MineMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineMoneyActivity target;

  private View goToUpdataVoucherView;
  private View goToUpdataPaymentView;
  private View mineMoneyContainView;

  @UiThread
  public MineMoneyActivity_ViewBinding(MineMoneyActivity target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMoneyActivity_ViewBinding(final MineMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a layout where mine_money_tv is not
    // a TextView fails here rather than at first use.
    target.mineMoneyTv = Utils.findRequiredViewAsType(source, R.id.mine_money_tv, "field 'mineMoneyTv'", TextView.class);
    target.mineMoneyImg = Utils.findRequiredViewAsType(source, R.id.mine_money_img, "field 'mineMoneyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_to_updata_voucher, "method 'goTOUpdataVoucher'");
    goToUpdataVoucherView = view;
    // DebouncingOnClickListener ignores extra taps that arrive before the main thread runs again
    // after the first, so a quick double tap opens one voucher screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTOUpdataVoucher(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_updata_payment, "method 'goTOUpdataPayment'");
    goToUpdataPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTOUpdataPayment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_money_contain, "method 'goToMoneyContain'");
    mineMoneyContainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMoneyContain(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared on the activity after this.target is already null,
    // so a repeat call is caught by the check below.
    MineMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineMoneyTv = null;
    target.mineMoneyImg = null;

    goToUpdataVoucherView.setOnClickListener(null);
    goToUpdataVoucherView = null;
    goToUpdataPaymentView.setOnClickListener(null);
    goToUpdataPaymentView = null;
    mineMoneyContainView.setOnClickListener(null);
    mineMoneyContainView = null;

    super.unbind();
  }
}
