/*
 * Binds ActivityListActivity's swipe-refresh layout and recycler view from a root view through
 * Butter Knife. There are no click handlers. unbind clears both fields once and throws on a second
 * call.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class ActivityListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityListActivity target;

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or the view is not of the requested type, naming the field in
    // the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_recommend_list_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recommend_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityListActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
