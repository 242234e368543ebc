/*
 * Wires RechargeActivity to its layout. The constructor looks up the money input, the two payment
 * radio buttons and their group, and stores them in the activity's fields. It then routes clicks
 * on the pay button to target.onClick, and unbind undoes all of this. The parent binding is built
 * first and torn down last.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeActivity target;

  private View view7f0902ea;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.activity_recharge_money_edit, "field 'moneyEdit'", EditText.class);
    target.wechatButton = Utils.findRequiredViewAsType(source, R.id.order_pay_weixin, "field 'wechatButton'", RadioButton.class);
    target.alipayButton = Utils.findRequiredViewAsType(source, R.id.order_pay_zhifubao, "field 'alipayButton'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.order_pay_radiogroup, "field 'radioGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.order_pay_gopay, "method 'onClick'");
    // Kept so unbind can detach the listener, which holds a reference to target.
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind fails loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyEdit = null;
    target.wechatButton = null;
    target.alipayButton = null;
    target.radioGroup = null;

    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;

    super.unbind();
  }
}
