/*
 * Connects GiftDetailActivity's view fields and click handlers to its layout, and undoes that
 * connection. The two-argument constructor looks up each view by id, assigns it to the activity's
 * field and attaches debouncing listeners that call giftCommit, giftAddrLayout, expr and makesure.
 * The one-argument constructor uses the window's decor view as the lookup root. unbind clears
 * fields and listeners in turn and can run only once.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class GiftDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GiftDetailActivity target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View commitView;
  private View addrLayoutView;
  private View btn2View;
  private View btn1View;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity activity) {
    // Searching from the decor view covers the whole activity window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails when its id is absent or, for the typed form, has the wrong type;
    // the quoted text names the field in that failure.
    target.giftDetailName = Utils.findRequiredViewAsType(source, R.id.activity_gift_detail_name, "field 'giftDetailName'", TextView.class);
    target.giftDetailDecs = Utils.findRequiredViewAsType(source, R.id.activity_gift_detail_decs, "field 'giftDetailDecs'", TextView.class);
    target.addrContact = Utils.findRequiredViewAsType(source, R.id.activiy_gift_addr_contact, "field 'addrContact'", TextView.class);
    target.addrPhone = Utils.findRequiredViewAsType(source, R.id.activiy_gift_addr_phone, "field 'addrPhone'", TextView.class);
    target.addrDesc = Utils.findRequiredViewAsType(source, R.id.activiy_gift_addr_desc, "field 'addrDesc'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activiy_gift_edit, "field 'editText'", EditText.class);
    target.layout3 = Utils.findRequiredView(source, R.id.activiy_gift_detail_3_layout, "field 'layout3'");
    target.layout2 = Utils.findRequiredView(source, R.id.activiy_gift_detail_2_layout, "field 'layout2'");
    target.layout1 = Utils.findRequiredView(source, R.id.activiy_gift_detail_1_layout, "field 'layout1'");
    target.giftRecyclerview = Utils.findRequiredViewAsType(source, R.id.activiy_gift_recycleview, "field 'giftRecyclerview'", RecyclerView.class);

    view = Utils.findRequiredView(source, R.id.activiy_gift_commit, "method 'giftCommit'");
    commitView = view;
    // The debouncing listener drops clicks that follow in quick succession, so a fast double tap
    // reaches giftCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftCommit(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.activiy_gift_addr_layout, "method 'giftAddrLayout'");
    addrLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftAddrLayout(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.activiy_gift_detail_btn2, "method 'expr'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expr(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.activiy_gift_detail_btn1, "method 'makesure'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makesure(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even an unbind that fails partway cannot run
    // again.
    this.target = null;

    target.giftDetailName = null;
    target.giftDetailDecs = null;
    target.addrContact = null;
    target.addrPhone = null;
    target.addrDesc = null;
    target.editText = null;
    target.layout3 = null;
    target.layout2 = null;
    target.layout1 = null;
    target.giftRecyclerview = null;

    // Each listener is removed before the view reference is dropped, so these views no longer call
    // into the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    addrLayoutView.setOnClickListener(null);
    addrLayoutView = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
