/*
 * Wires a ForgetPswActivity to its layout. The constructor finds each view by resource id and
 * stores the three EditText fields and the get-code TextView on the activity. It also attaches
 * debounced click listeners that forward taps on the get-code and register buttons to the
 * activity's getCode and regist methods. unbind reverses this by clearing those fields and
 * detaching both listeners, and it works only once per binding.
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

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  /**
   * Kept only so unbind can remove the click listener from the get-code button.
   */
  private View getCodeView;

  /**
   * The register button is not stored on the activity, so this field is the only reference unbind
   * has for detaching its listener.
   */
  private View registView;

  @UiThread
  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.regist_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.regist_code, "field 'code'", EditText.class);
    target.makeSurePsw = Utils.findRequiredViewAsType(source, R.id.regist_makesure_psw, "field 'makeSurePsw'", EditText.class);
    // One lookup serves as both the getCode field and the click target, so the view is found once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get_code_btn, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getCode(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_btn, "method 'regist'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.regist(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.makeSurePsw = null;
    target.getCode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
