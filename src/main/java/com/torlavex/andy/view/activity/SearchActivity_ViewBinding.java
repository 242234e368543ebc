/*
 * Binds SearchActivity's input box, its two swappable layouts and its three RecyclerViews from a
 * root view, and routes the back and search buttons to onBack and searchClick. The base binding
 * runs first in the constructor and last in unbind. Base class views are therefore found before
 * this class's own views and released after them.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from the base class's reference so that this class can check and clear its own
   * fields.
   */
  private SearchActivity target;

  private View backView;
  private View searchBtnView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The lookups search the window's decor view, so the activity's layout has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.activiyt_search_edit, "field 'editSearch'", EditText.class);
    // These two are plain View fields, so no type cast is needed.
    target.searchStatusLayout = Utils.findRequiredView(source, R.id.search_status_layout, "field 'searchStatusLayout'");
    target.searchOverLayout = Utils.findRequiredView(source, R.id.search_over_layout, "field 'searchOverLayout'");
    target.searchGoodRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_search_good_recyclerview, "field 'searchGoodRecyclerview'", RecyclerView.class);
    target.searchHistoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_search_history_recyclerview, "field 'searchHistoryRecyclerview'", RecyclerView.class);
    target.searchHotRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_search_hot_recyclerview, "field 'searchHotRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_back, "method 'onBack'");
    backView = view;
    // The debouncing listener drops clicks that follow too closely on a previous one, so a rapid
    // double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_btn, "method 'searchClick'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here, before super.unbind can run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.searchStatusLayout = null;
    target.searchOverLayout = null;
    target.searchGoodRecyclerview = null;
    target.searchHistoryRecyclerview = null;
    target.searchHotRecyclerview = null;

    backView.setOnClickListener(null);
    backView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    // Called last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
