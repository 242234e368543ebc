/*
 * Assigns MainActivity's twelve tab views from a root view after the base binding has run, and
 * clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, so a missing
 * id or a view of the wrong class fails during construction with an exception naming the field.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as already
   * undone.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit source the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The base binding is filled first, then this class fills the fields declared in MainActivity.
    super(target, source);

    this.target = target;

    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.act_main_ll_home, "field 'homeLayout'", LinearLayout.class);
    target.homeImageview = Utils.findRequiredViewAsType(source, R.id.act_main_iv_home, "field 'homeImageview'", ImageView.class);
    target.homeTextview = Utils.findRequiredViewAsType(source, R.id.act_main_tv_home, "field 'homeTextview'", TextView.class);
    target.classifyLayout = Utils.findRequiredViewAsType(source, R.id.act_main_ll_classify, "field 'classifyLayout'", LinearLayout.class);
    target.classifyImageview = Utils.findRequiredViewAsType(source, R.id.act_main_iv_classify, "field 'classifyImageview'", ImageView.class);
    target.classifyTextview = Utils.findRequiredViewAsType(source, R.id.act_main_tv_classify, "field 'classifyTextview'", TextView.class);
    target.carLayout = Utils.findRequiredViewAsType(source, R.id.act_main_ll_car, "field 'carLayout'", LinearLayout.class);
    target.carImageview = Utils.findRequiredViewAsType(source, R.id.act_main_iv_car, "field 'carImageview'", ImageView.class);
    target.carTextview = Utils.findRequiredViewAsType(source, R.id.act_main_tv_car, "field 'carTextview'", TextView.class);
    target.mineLayout = Utils.findRequiredViewAsType(source, R.id.act_main_ll_mine, "field 'mineLayout'", LinearLayout.class);
    target.mineImageview = Utils.findRequiredViewAsType(source, R.id.act_main_iv_mine, "field 'mineImageview'", ImageView.class);
    target.mineTextview = Utils.findRequiredViewAsType(source, R.id.act_main_tv_mine, "field 'mineTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references before the base class clears its own bindings.
    target.homeLayout = null;
    target.homeImageview = null;
    target.homeTextview = null;
    target.classifyLayout = null;
    target.classifyImageview = null;
    target.classifyTextview = null;
    target.carLayout = null;
    target.carImageview = null;
    target.carTextview = null;
    target.mineLayout = null;
    target.mineImageview = null;
    target.mineTextview = null;

    super.unbind();
  }
}
