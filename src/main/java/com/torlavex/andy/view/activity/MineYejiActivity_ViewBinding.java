/*
 * Butter Knife binding for MineYejiActivity. It looks up the four summary text views and five
 * clickable views under the root, stores the text views in the activity, and sends each click to
 * goToList, toDrawCard or toDrawChange. The clickable views are kept in this object's own fields
 * so that unbind can detach their listeners. unbind works once; it drops every reference and
 * listener before the base binding unbinds.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class MineYejiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineYejiActivity target;

  /**
   * Each of these five fields holds one clickable view found in the constructor, and unbind uses
   * them to remove the listener set on that view.
   */
  private View view2131296444;

  private View view2131296449;

  private View view2131296412;

  private View view2131297247;

  private View view2131297248;

  @UiThread
  public MineYejiActivity_ViewBinding(MineYejiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineYejiActivity_ViewBinding(final MineYejiActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view in turn, then copied into that view's own field.
    View view;
    target.mineMoneyTv = Utils.findRequiredViewAsType(source, R.id.mine_money_tv, "field 'mineMoneyTv'", TextView.class);
    target.withDrawRebeatTv = Utils.findRequiredViewAsType(source, R.id.activity_withdraw_rebeat, "field 'withDrawRebeatTv'", TextView.class);
    target.unwithDrawRebeatTv = Utils.findRequiredViewAsType(source, R.id.activity_unwithdraw_rebeat, "field 'unwithDrawRebeatTv'", TextView.class);
    target.historyRebeatTv = Utils.findRequiredViewAsType(source, R.id.activity_history_rebeat, "field 'historyRebeatTv'", TextView.class);
    // Butter Knife throws here if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.activity_unwithdraw_rebeat_layout, "method 'goToList'");
    view2131296444 = view;
    // The three rebate rows share goToList, which tells them apart by view id. Butter Knife's
    // debouncing listener suppresses rapid repeat clicks, so a double tap does not open the list
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_withdraw_rebeat_layout, "method 'goToList'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_history_rebeat_layout, "method 'goToList'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToList(p0);
      }
    });
    // The two withdraw buttons each call their own method, and each method sends a request, so
    // debouncing also limits duplicate requests from a double tap.
    view = Utils.findRequiredView(source, R.id.to_draw_card, "method 'toDrawCard'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDrawCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_draw_change, "method 'toDrawChange'");
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDrawChange(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled first, so a repeated unbind is caught by
    // the check below.
    MineYejiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineMoneyTv = null;
    target.withDrawRebeatTv = null;
    target.unwithDrawRebeatTv = null;
    target.historyRebeatTv = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners after unbind.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;

    super.unbind();
  }
}
