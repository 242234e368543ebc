/*
 * Connects ChangePswActivity to its layout. The constructor looks up each required view in the
 * source view, assigns it to the matching activity field, and attaches debounced click listeners
 * that call getCode and regist. unbind undoes this once, nulling the fields and removing the
 * listeners, and throws if it is called a second time.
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

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  private View getCodeView;

  private View registView;

  @UiThread
  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.regist_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.regist_code, "field 'code'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.regist_psw, "field 'psw'", EditText.class);
    target.makeSurePsw = Utils.findRequiredViewAsType(source, R.id.regist_makesure_psw, "field 'makeSurePsw'", EditText.class);
    // The code button is both a field and a click target. It is looked up once, cast to TextView
    // for the field, and kept in getCodeView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get_code_btn, "field 'getCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener filters out rapid repeat clicks before calling into the activity,
    // which keeps a double tap from firing two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_btn, "method 'regist'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswActivity target = this.target;
    // target also serves as the bound flag. Nulling it before clearing anything else makes a
    // second unbind throw instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.psw = null;
    target.makeSurePsw = null;
    target.getCode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
