/*
 * Connects a VoucherActivity to its layout on top of the base binding. The base constructor runs
 * first, then the amount field and the preview image are looked up by id. Each of the three
 * buttons gets a debounced listener that forwards to goSelectImg, showImg or goToUpdata. unbind
 * clears this class's fields and listeners before calling the base unbind, and a second call
 * throws.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class VoucherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VoucherActivity target;

  private View uploadImgBtn;

  private View showImgBtn;

  private View goToUpdataBtn;

  @UiThread
  public VoucherActivity_ViewBinding(VoucherActivity target) {
    // The decor view is the lookup root, so the content view must already be set; a missing id
    // makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    // The base binding runs first here, and its unbind runs last in unbind, so the base is set up
    // before this class and released after it.
    super(target, source);

    this.target = target;

    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.activity_voucher_money_edit, "field 'moneyEdit'", EditText.class);
    target.uploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'uploadImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.upload_img_btn, "method 'goSelectImg'");
    uploadImgBtn = view;
    // Debounced listeners drop taps that arrive right after one has been handled, so a quick
    // double tap does not run the bound method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_img_btn, "method 'showImg'");
    showImgBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_updata, "method 'goToUpdata'");
    goToUpdataBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUpdata(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyEdit = null;
    target.uploadImg = null;

    uploadImgBtn.setOnClickListener(null);
    uploadImgBtn = null;
    showImgBtn.setOnClickListener(null);
    showImgBtn = null;
    goToUpdataBtn.setOnClickListener(null);
    goToUpdataBtn = null;

    super.unbind();
  }
}
