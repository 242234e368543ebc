/*
 * Connects MineYejiListActivity to its layout. The constructor runs the base binding, then looks
 * up the list and refresh views by id in the given root, or in the window's decor view when no
 * root is given, and stores them in the activity's fields. findRequiredViewAsType throws when an
 * id is missing or the view has another type. unbind nulls both fields before calling the base
 * unbind, and a second unbind throws because target is already cleared.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class MineYejiListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MineYejiListActivity target;

  @UiThread
  public MineYejiListActivity_ViewBinding(MineYejiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineYejiListActivity_ViewBinding(MineYejiListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.moneyRecycler = Utils.findRequiredViewAsType(source, R.id.mine_money_list, "field 'moneyRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_money_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineYejiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyRecycler = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
