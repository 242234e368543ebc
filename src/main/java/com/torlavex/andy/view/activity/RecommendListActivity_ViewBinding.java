/*
 * Connects RecommendListActivity's swipe-refresh layout and recycler view fields to views in its
 * layout, after the parent binding runs. unbind clears them again before the parent does.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class RecommendListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecommendListActivity target;

  @UiThread
  public RecommendListActivity_ViewBinding(RecommendListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendListActivity_ViewBinding(RecommendListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_recommend_list_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recommend_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendListActivity target = this.target;
    // Calling unbind twice throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the views are no longer reachable through the activity after unbinding.
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
