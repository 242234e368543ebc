/*
 * Connects AboutActivity to its layout through Butter Knife. The constructor looks up the version
 * TextView and the three clickable rows, and routes each click to the matching activity method
 * through a debouncing listener. unbind detaches the listeners and clears the references, so a
 * binding can be used once.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AboutActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View aboutUsAboutShopView;

  private View aboutUsAgree1View;

  private View aboutUsAgree2View;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit root, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent or of the wrong type;
    // the quoted description names the field or method in that error.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.about_us_version, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_us_about_shop, "method 'showUs'");
    aboutUsAboutShopView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens one dialog or
    // page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_agree_1, "method 'showAgree1'");
    aboutUsAgree1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAgree1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_agree_2, "method 'showAgree2'");
    aboutUsAgree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAgree2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;

    aboutUsAboutShopView.setOnClickListener(null);
    aboutUsAboutShopView = null;
    aboutUsAgree1View.setOnClickListener(null);
    aboutUsAgree1View = null;
    aboutUsAgree2View.setOnClickListener(null);
    aboutUsAgree2View = null;

    // The base class is unbound last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
