/*
 * Butter Knife binding for MineMoneyListActivity. The constructor looks up the list and the
 * swipe-refresh layout under the given root and stores them in the activity's fields. unbind
 * clears those fields again before calling the base unbind.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class MineMoneyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineMoneyListActivity target;

  @UiThread
  public MineMoneyListActivity_ViewBinding(MineMoneyListActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMoneyListActivity_ViewBinding(MineMoneyListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife throws here if the id is missing from the layout or the view has another type.
    target.moneyRecycler = Utils.findRequiredViewAsType(source, R.id.mine_money_list, "field 'moneyRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_money_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineMoneyListActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyRecycler = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
