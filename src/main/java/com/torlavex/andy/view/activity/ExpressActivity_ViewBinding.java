/*
 * Connects ExpressActivity's webView field to the activity_web_view view, using the window's decor
 * view when no root is given. unbind clears the field and may be called only once, because a
 * second call throws.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class ExpressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressActivity target;

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops this binding's reference to the view.
    target.webView = null;

    super.unbind();
  }
}
