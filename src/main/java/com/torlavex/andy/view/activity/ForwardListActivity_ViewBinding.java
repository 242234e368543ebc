/*
 * Binds ForwardListActivity's SwipeRefreshLayout and RecyclerView after the bindings set up by the
 * base binding's constructor. unbind nulls both fields before calling the base unbind, and a
 * second call throws because target is already null.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class ForwardListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForwardListActivity target;

  @UiThread
  public ForwardListActivity_ViewBinding(ForwardListActivity target) {
    // Looks up the ids across the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardListActivity_ViewBinding(ForwardListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_recommend_list_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recommend_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForwardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // The base bindings are released last, after this class's own fields have been cleared.
    super.unbind();
  }
}
