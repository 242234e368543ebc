/*
 * Looks up the registration form views of a RegisterProxyActivity inside a root view, stores them
 * in the activity's fields, and wires three clickable views to its showAgree, getCode and goProxy2
 * methods. The constructor does all of the binding at once. unbind undoes it by nulling the
 * activity's fields and detaching each listener, and it may run only once. The three View fields
 * keep the clickable views so that unbind can still reach them after the activity's own fields are
 * cleared.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class RegisterProxyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is what makes a second unbind throw.
   */
  private RegisterProxyActivity target;

  private View registAgreeView;
  private View getCodeView;
  private View goProxy2BtnView;

  @UiThread
  public RegisterProxyActivity_ViewBinding(RegisterProxyActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterProxyActivity_ViewBinding(final RegisterProxyActivity target, View source) {
    this.target = target;

    View view;
    target.proxyphone = Utils.findRequiredViewAsType(source, R.id.regist_proxy_phone, "field 'proxyphone'", EditText.class);
    target.proxycode = Utils.findRequiredViewAsType(source, R.id.regist_proxy_code, "field 'proxycode'", EditText.class);
    target.proxypsw = Utils.findRequiredViewAsType(source, R.id.regist_proxy_psw, "field 'proxypsw'", EditText.class);
    target.proxymakeSurePsw = Utils.findRequiredViewAsType(source, R.id.regist_proxy_makesure_psw, "field 'proxymakeSurePsw'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.regist_agree_checkbox, "field 'checkBox'", CheckBox.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing view reports which bindings needed it.
    view = Utils.findRequiredView(source, R.id.regist_agree, "field 'registAgree' and method 'showAgree'");
    target.registAgree = Utils.castView(view, R.id.regist_agree, "field 'registAgree'", TextView.class);
    registAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAgree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_proxy_get_code, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.regist_proxy_get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    // This view is kept only for its listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.go_proxy2_regist_btn, "method 'goProxy2'");
    goProxy2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProxy2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterProxyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proxyphone = null;
    target.proxycode = null;
    target.proxypsw = null;
    target.proxymakeSurePsw = null;
    target.checkBox = null;
    target.registAgree = null;
    target.getCode = null;

    // Detaching the listeners matters because each anonymous listener holds the final target and
    // would otherwise keep the activity reachable from its views.
    registAgreeView.setOnClickListener(null);
    registAgreeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    goProxy2BtnView.setOnClickListener(null);
    goProxy2BtnView = null;
  }
}
