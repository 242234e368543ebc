/*
 * Binds SettingActivity's title and three text views from a root view and routes four buttons to
 * goToShare, goToForgetPsw, clearCache and gooutLogin. The about and personal-data views are bound
 * as fields only, and the activity wires their clicks itself in initView. unbind clears this
 * class's fields and listeners, then hands over to the base binding.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private SettingActivity target;

  private View shareBtnView;
  private View safeBtnView;
  private View clearCacheView;
  private View gooutLoginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up views inside the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // Base class views are bound before this class's views.
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.commond_title, "field 'title'", TextView.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.about_us_btn, "field 'aboutUs'", TextView.class);
    target.personalData = Utils.findRequiredViewAsType(source, R.id.personal_data_btn, "field 'personalData'", TextView.class);
    target.clearCacheTv = Utils.findRequiredViewAsType(source, R.id.clear_cache_tv, "field 'clearCacheTv'", TextView.class);
    // Found by id only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.app_share_btn, "method 'goToShare'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_safe_btn, "method 'goToForgetPsw'");
    safeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToForgetPsw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goout_login, "method 'gooutLogin'");
    gooutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gooutLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.aboutUs = null;
    target.personalData = null;
    target.clearCacheTv = null;

    // Removing the listeners drops each anonymous listener's hold on the activity.
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    safeBtnView.setOnClickListener(null);
    safeBtnView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    gooutLoginView.setOnClickListener(null);
    gooutLoginView = null;

    // Base bindings are released last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
