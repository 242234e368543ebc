/*
 * Connects a CategoryFragment to its inflated layout. The constructor finds the two RecyclerViews
 * by id, stores them in the fragment's fields, and puts a debounced click listener on the search
 * view that forwards to goToSearch. unbind reverses all of this, and a second call throws.
 */
package com.torlavex.andy.view.fragment.big4;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View goSearchView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    target.recyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recyclerLeft'", RecyclerView.class);
    target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_go_search, "method 'goToSearch'");
    goSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToSearch(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // target is cleared before the fields are released, so a repeated unbind fails here instead of
    // touching the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLeft = null;
    target.recyclerRight = null;

    goSearchView.setOnClickListener(null);
    goSearchView = null;
  }
}
