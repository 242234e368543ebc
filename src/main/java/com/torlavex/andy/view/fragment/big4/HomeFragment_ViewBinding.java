/*
 * Connects a HomeFragment to its inflated layout. The constructor finds the pager, tab strip, two
 * image buttons and the label by id, checking each type, and assigns them to the fragment's
 * fields. It also attaches a debounced listener on the search view that calls goToSearch. unbind
 * nulls those fields and the listener, and a repeated call throws.
 */
package com.torlavex.andy.view.fragment.big4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View fragmentHomeSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.titleTabs = Utils.findRequiredViewAsType(source, R.id.title_tabs, "field 'titleTabs'", MagicIndicator.class);
    target.homeTopBtn = Utils.findRequiredViewAsType(source, R.id.home_top_btn, "field 'homeTopBtn'", ImageView.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.open_or_close_btn, "field 'checkBtn'", ImageView.class);
    target.tabAllTv = Utils.findRequiredViewAsType(source, R.id.tab_all_tv, "field 'tabAllTv'", TextView.class);
    View view;
    // Only located here, not stored in the fragment. Its sole use is the click route to
    // goToSearch.
    view = Utils.findRequiredView(source, R.id.fragment_home_search, "method 'goToSearch'");
    fragmentHomeSearchView = view;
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
    HomeFragment target = this.target;
    // target is nulled first, so a second call stops here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleTabs = null;
    target.homeTopBtn = null;
    target.checkBtn = null;
    target.tabAllTv = null;

    fragmentHomeSearchView.setOnClickListener(null);
    fragmentHomeSearchView = null;
  }
}
