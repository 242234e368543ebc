/*
 * Fills RemmendFragment's two bound view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each id in the source view and casts it to the field's type.
 * unbind detaches the target first, so a second call throws.
 */
package com.torlavex.andy.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class RemmendFragment_ViewBinding implements Unbinder {
  private RemmendFragment target;

  @UiThread
  public RemmendFragment_ViewBinding(RemmendFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception that ButterKnife raises when the id is
    // missing or has the wrong type.
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'recommendRecyclerView'", RecyclerView.class);
    target.recommendSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.recommend_swipe_refresh, "field 'recommendSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemmendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecyclerView = null;
    target.recommendSwipeRefresh = null;
  }
}
