/*
 * Binds XiuyiXiuActivity's required WebView field after the base binding has bound its own views.
 * On unbind it nulls that field and then lets the base binding clear the rest; a second unbind
 * throws.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class XiuyiXiuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private XiuyiXiuActivity target;

  @UiThread
  public XiuyiXiuActivity_ViewBinding(XiuyiXiuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiuyiXiuActivity_ViewBinding(XiuyiXiuActivity target, View source) {
    // The base binding runs first, so inherited views are bound before this class's field.
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    XiuyiXiuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
