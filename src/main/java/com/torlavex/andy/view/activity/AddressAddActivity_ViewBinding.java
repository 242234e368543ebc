/*
 * Wires AddressAddActivity to its layout. The constructor finds seven input views by id and stores
 * them in the activity's fields. It then attaches click handlers that forward the city row,
 * cancel, save and recognise buttons to showAddrPop, cancel, save and commit. Each clicked view is
 * kept so unbind can detach its listener, after which unbind clears every field and finally the
 * base binding. The one-argument constructor searches the window's decor view, so the activity's
 * layout must already be inflated or the required lookups fail.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class AddressAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressAddActivity target;

  private View addrCityLayoutView;
  private View cancelView;
  private View saveView;
  private View commitView;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.addrName = Utils.findRequiredViewAsType(source, R.id.addr_name, "field 'addrName'", EditText.class);
    target.addrInell = Utils.findRequiredViewAsType(source, R.id.addr_intelligence, "field 'addrInell'", EditText.class);
    target.intellCount = Utils.findRequiredViewAsType(source, R.id.addr_intelligence_count, "field 'intellCount'", TextView.class);
    target.addrPhone = Utils.findRequiredViewAsType(source, R.id.addr_phone, "field 'addrPhone'", EditText.class);
    target.addrCity = Utils.findRequiredViewAsType(source, R.id.addr_city, "field 'addrCity'", TextView.class);
    target.addrDetail = Utils.findRequiredViewAsType(source, R.id.addr_detail, "field 'addrDetail'", EditText.class);
    target.defultCheck = Utils.findRequiredViewAsType(source, R.id.defult_checked, "field 'defultCheck'", CheckBox.class);
    View view;
    // showAddrPop takes no arguments, so the clicked view is not passed to it; the other three
    // handlers receive it.
    view = Utils.findRequiredView(source, R.id.addr_city_layout, "method 'showAddrPop'");
    addrCityLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // first one, so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddrPop();
      }
    });
    view = Utils.findRequiredView(source, R.id.addr_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr_intelligence_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addrName = null;
    target.addrInell = null;
    target.intellCount = null;
    target.addrPhone = null;
    target.addrCity = null;
    target.addrDetail = null;
    target.defultCheck = null;

    // Listeners are removed before the references are dropped, so a later tap on a view that is
    // still attached cannot call into the unbound activity.
    addrCityLayoutView.setOnClickListener(null);
    addrCityLayoutView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
