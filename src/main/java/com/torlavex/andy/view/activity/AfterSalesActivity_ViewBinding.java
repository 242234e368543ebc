/*
 * Binds AfterSalesActivity's pager and tab strip by id into the activity's fields once the base
 * binding is set up. unbind nulls them again before tearing down the base binding. Calling unbind
 * a second time throws, because the target reference has already been cleared.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AfterSalesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AfterSalesActivity target;

  @UiThread
  public AfterSalesActivity_ViewBinding(AfterSalesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSalesActivity_ViewBinding(AfterSalesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a missing id or a wrong view type throws during binding.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'viewPager'", ViewPager.class);
    target.titleTabs = Utils.findRequiredViewAsType(source, R.id.title_tabs, "field 'titleTabs'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    AfterSalesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleTabs = null;

    super.unbind();
  }
}
