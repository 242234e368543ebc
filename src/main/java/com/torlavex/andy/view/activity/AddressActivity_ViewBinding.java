/*
 * Connects AddressActivity to its layout. The constructor looks up the address list and its
 * pull-to-refresh container by id and stores them in the activity's fields, and unbind clears them
 * again. The base binding is set up first and torn down last. The one-argument constructor
 * searches the window's decor view.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.addressRecycler = Utils.findRequiredViewAsType(source, R.id.mine_address_list, "field 'addressRecycler'", RecyclerView.class);
    target.addressSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mine_address_swiperefresh, "field 'addressSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRecycler = null;
    target.addressSwipeRefresh = null;

    super.unbind();
  }
}
