/*
 * Attaches GoodDetailActivity's annotated fields and click handlers to views under a root view and
 * detaches them in unbind. The constructor looks up each required view by id, assigns the typed
 * fields and adds debouncing click listeners that forward to onclick, shard, favorite and
 * goToCustomerService. It keeps each clicked view in a field so unbind can remove the listeners.
 * unbind clears the activity fields and listeners and then calls the base class, so the
 * BaseActivity bindings are released last.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;
import com.torlavex.andy.view.common.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodDetailActivity target;

  private View buyBtnView;
  private View carBtnView;
  private View shareBtnView;
  private View favoriteBtnView;
  private View customerBtnView;

  @UiThread
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    // Base class bindings are set up first, before this class's own lookups.
    super(target, source);

    this.target = target;

    target.titleTabs = Utils.findRequiredViewAsType(source, R.id.title_tabs, "field 'titleTabs'", MagicIndicator.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.offLineTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_offline, "field 'offLineTv'", TextView.class);
    View view;
    // The view is fetched untyped once, so the same instance serves both the Button cast and the
    // listener; buy and cart both forward to onclick.
    view = Utils.findRequiredView(source, R.id.activity_detail_buy_btn, "field 'buyBtn' and method 'onclick'");
    target.buyBtn = Utils.castView(view, R.id.activity_detail_buy_btn, "field 'buyBtn'", Button.class);
    buyBtnView = view;
    // DebouncingOnClickListener drops a click that comes too soon after a previous one, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_detail_car_btn, "field 'carBtn' and method 'onclick'");
    target.carBtn = Utils.castView(view, R.id.activity_detail_car_btn, "field 'carBtn'", Button.class);
    carBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Share, favorite and customer buttons have no field in the activity; only their listeners are
    // attached and their views kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_detail_share_btn, "method 'shard'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_detail_favorite_btn, "method 'favorite'");
    favoriteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_detail_customer_btn, "method 'goToCustomerService'");
    customerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCustomerService(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTabs = null;
    target.titleTv = null;
    target.viewPager = null;
    target.offLineTv = null;
    target.buyBtn = null;
    target.carBtn = null;

    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    carBtnView.setOnClickListener(null);
    carBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    favoriteBtnView.setOnClickListener(null);
    favoriteBtnView = null;
    customerBtnView.setOnClickListener(null);
    customerBtnView = null;

    // Called last so the base class releases its own bindings after this class has finished.
    super.unbind();
  }
}
