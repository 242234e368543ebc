/*
 * Connects MineMoneyDetailActivity's six record text views and its goto_order click handler to
 * views under a source view. Each text view is found by id, checked as a TextView and stored on
 * the activity. The goto_order view is kept in gotoOrderView so its debouncing listener, which
 * forwards to goToOrder, can be removed later. unbind clears the six fields and the listener, then
 * lets the base binding unbind, and a second call throws.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class MineMoneyDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineMoneyDetailActivity target;

  private View gotoOrderView;

  @UiThread
  public MineMoneyDetailActivity_ViewBinding(MineMoneyDetailActivity target) {
    // Without an explicit source, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMoneyDetailActivity_ViewBinding(final MineMoneyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.serialTv = Utils.findRequiredViewAsType(source, R.id.activity_mine_money_detail_serial, "field 'serialTv'", TextView.class);
    target.classifyTv = Utils.findRequiredViewAsType(source, R.id.activity_mine_money_detail_classify, "field 'classifyTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.activity_mine_money_detail_money, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_mine_money_detail_time, "field 'timeTv'", TextView.class);
    target.currentTv = Utils.findRequiredViewAsType(source, R.id.activity_mine_money_detail_current, "field 'currentTv'", TextView.class);
    target.onderNoTv = Utils.findRequiredViewAsType(source, R.id.activity_mine_money_detail_order_no, "field 'onderNoTv'", TextView.class);
    // A plain View is enough here, since the handler only receives the tapped view.
    view = Utils.findRequiredView(source, R.id.goto_order, "method 'goToOrder'");
    gotoOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToOrder(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineMoneyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serialTv = null;
    target.classifyTv = null;
    target.moneyTv = null;
    target.timeTv = null;
    target.currentTv = null;
    target.onderNoTv = null;

    // Removing the listener drops the anonymous class's reference to target, which clearing the
    // fields above does not do.
    gotoOrderView.setOnClickListener(null);
    gotoOrderView = null;

    super.unbind();
  }
}
