/*
 * Binds RegisterActivity's four text inputs and the get-code button to its fields. It sends clicks
 * on the get-code, register and proxy-register buttons to getCode, regist and goProxyRegist. Each
 * clickable view is kept in its own field so unbind can detach its listener, and each listener
 * goes through ButterKnife's debouncing wrapper. Unlike the other bindings here, it implements
 * Unbinder directly, with no parent binding to chain.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f0901a1;

  private View view7f09033e;

  private View view7f0901a7;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.regist_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.regist_code, "field 'code'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.regist_psw, "field 'psw'", EditText.class);
    target.makeSurePsw = Utils.findRequiredViewAsType(source, R.id.regist_makesure_psw, "field 'makeSurePsw'", EditText.class);
    View view;
    // One lookup serves both roles: the view is cast into the getCode field and also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get_code_btn, "field 'getCode'", TextView.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_btn, "method 'regist'");
    view7f09033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_proxy_regist_btn, "method 'goProxyRegist'");
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProxyRegist();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.psw = null;
    target.makeSurePsw = null;
    target.getCode = null;

    // Removing the listeners drops their references to target, so the views do not keep the
    // activity reachable.
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f09033e.setOnClickListener(null);
    view7f09033e = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
  }
}
