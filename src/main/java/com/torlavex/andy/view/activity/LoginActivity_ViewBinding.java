/*
 * Attaches LoginActivity's two input fields and three buttons to views under a root view and
 * releases them in unbind. Each button gets a debouncing listener that forwards to login, goRegist
 * or goForgotPwd, and the button views are kept so unbind can remove those listeners. It
 * implements Unbinder directly and has no base class to chain to.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;
  private View goRegistBtnView;
  private View goForgotPwdBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, so a layout mismatch
    // fails at bind time.
    target.phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phone'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'psw'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'login'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_rigist_btn, "method 'goRegist'");
    goRegistBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goRegist and goForgotPwd take no View, so the clicked view is not passed on.
        target.goRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_forgot_pwd_btn, "method 'goForgotPwd'");
    goForgotPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForgotPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.psw = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    goRegistBtnView.setOnClickListener(null);
    goRegistBtnView = null;
    goForgotPwdBtnView.setOnClickListener(null);
    goForgotPwdBtnView = null;
  }
}
