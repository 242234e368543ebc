/*
 * Binds ForwardActivity's WebView on top of the bindings that the BaseActivity_ViewBinding
 * constructor sets up. unbind clears the WebView field first and then delegates to the base
 * unbind.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class ForwardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForwardActivity target;

  @UiThread
  public ForwardActivity_ViewBinding(ForwardActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardActivity_ViewBinding(ForwardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ForwardActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the base unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
