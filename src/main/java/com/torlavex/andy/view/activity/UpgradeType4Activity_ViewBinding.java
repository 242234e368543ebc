/*
 * Connects an UpgradeType4Activity to its layout. The constructor looks up five input and display
 * views by id into the activity's fields. It stores the upload button both in the activity and in
 * this object, and attaches debounced click listeners that forward taps to uploadImg and
 * proxyRegist. unbind reverses this by nulling those fields and detaching both listeners, and it
 * may run only once per binding.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class UpgradeType4Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released, so a second unbind
   * throws.
   */
  private UpgradeType4Activity target;

  private View uploadImgBtn;

  private View proxyRegistBtn;

  @UiThread
  public UpgradeType4Activity_ViewBinding(UpgradeType4Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeType4Activity_ViewBinding(final UpgradeType4Activity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.regist_proxy2_name, "field 'name'", EditText.class);
    target.proxyId = Utils.findRequiredViewAsType(source, R.id.regist_proxy2_id, "field 'proxyId'", EditText.class);
    target.uploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.act_upgrade_type, "field 'typeTv'", TextView.class);
    target.proxyCode = Utils.findRequiredViewAsType(source, R.id.regist_proxy2_code, "field 'proxyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_img_btn, "field 'uploadBtn' and method 'uploadImg'");
    target.uploadBtn = view;
    // Kept here as well as in target.uploadBtn because unbind nulls the activity field before it
    // detaches the listener through this reference.
    uploadImgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proxy2_regist_btn, "method 'proxyRegist'");
    proxyRegistBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proxyRegist(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeType4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.proxyId = null;
    target.uploadImg = null;
    target.typeTv = null;
    target.proxyCode = null;
    target.uploadBtn = null;

    uploadImgBtn.setOnClickListener(null);
    uploadImgBtn = null;
    proxyRegistBtn.setOnClickListener(null);
    proxyRegistBtn = null;
  }
}
