/*
 * Binds ClientSDKActivity's price text, its three radio buttons and its radio group after the base
 * binding has run, and routes debounced clicks on the pay button to onClick. unbind clears these
 * fields and the listener, then hands over to the base unbind, and it throws if the bindings were
 * already cleared.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class ClientSDKActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClientSDKActivity target;

  private View goPayView;

  @UiThread
  public ClientSDKActivity_ViewBinding(ClientSDKActivity target) {
    // The decor view is the lookup root, so the layout must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientSDKActivity_ViewBinding(final ClientSDKActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.order_pay_price, "field 'priceTv'", TextView.class);
    target.yueButton = Utils.findRequiredViewAsType(source, R.id.order_pay_yue, "field 'yueButton'", RadioButton.class);
    target.wechatButton = Utils.findRequiredViewAsType(source, R.id.order_pay_weixin, "field 'wechatButton'", RadioButton.class);
    target.alipayButton = Utils.findRequiredViewAsType(source, R.id.order_pay_zhifubao, "field 'alipayButton'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.order_pay_radiogroup, "field 'radioGroup'", RadioGroup.class);
    // Only the pay button gets a listener here; the radio selection is read later by the activity
    // itself.
    view = Utils.findRequiredView(source, R.id.order_pay_gopay, "method 'onClick'");
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientSDKActivity target = this.target;
    // Nulling target first means a repeated unbind throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.yueButton = null;
    target.wechatButton = null;
    target.alipayButton = null;
    target.radioGroup = null;

    goPayView.setOnClickListener(null);
    goPayView = null;

    // The base unbind runs last, after this class has released its own fields and listener.
    super.unbind();
  }
}
