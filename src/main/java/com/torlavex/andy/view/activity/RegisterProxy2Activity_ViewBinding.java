/*
 * ButterKnife view binding for RegisterProxy2Activity: the constructor looks up four input views
 * and three buttons in the given view tree, assigns the views to the activity's fields and routes
 * each button to its @OnClick method, and unbind reverses all of it.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class RegisterProxy2Activity_ViewBinding implements Unbinder {
  private RegisterProxy2Activity target;

  private View view7f09032b;

  private View view7f0901a9;

  private View view7f090442;

  @UiThread
  public RegisterProxy2Activity_ViewBinding(RegisterProxy2Activity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterProxy2Activity_ViewBinding(final RegisterProxy2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field or method when the id is missing from
    // the layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.regist_proxy2_name, "field 'name'", EditText.class);
    target.proxyId = Utils.findRequiredViewAsType(source, R.id.regist_proxy2_id, "field 'proxyId'", EditText.class);
    target.uploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    target.proxyCode = Utils.findRequiredViewAsType(source, R.id.regist_proxy2_code, "field 'proxyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.proxy2_regist_btn, "method 'proxyRegist'");
    view7f09032b = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, which limits rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.proxyRegist(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_regist_btn2, "method 'goRegist'");
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img_btn, "method 'uploadImg'");
    view7f090442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadImg(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterProxy2Activity target = this.target;
    // A second unbind call throws. The fields are nulled and the listeners removed so that neither
    // the activity nor its views are held after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.proxyId = null;
    target.uploadImg = null;
    target.proxyCode = null;

    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f090442.setOnClickListener(null);
    view7f090442 = null;
  }
}
