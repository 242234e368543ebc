/*
 * Looks up MineMoneyContainListActivity's RecyclerView and SwipeRefreshLayout by id and assigns
 * them to the activity's fields. It nulls them again on unbind. There are no click handlers, so
 * unbind only checks that it has not already run, clears the two fields and hands over to the base
 * binding.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class MineMoneyContainListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineMoneyContainListActivity target;

  @UiThread
  public MineMoneyContainListActivity_ViewBinding(MineMoneyContainListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMoneyContainListActivity_ViewBinding(MineMoneyContainListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Both views are required and type-checked, so a missing id or a wrong class throws here.
    target.moneyRecycler = Utils.findRequiredViewAsType(source, R.id.mine_money_list, "field 'moneyRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_money_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineMoneyContainListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyRecycler = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
