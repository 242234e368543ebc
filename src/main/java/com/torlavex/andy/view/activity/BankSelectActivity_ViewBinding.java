/*
 * Binds BankSelectActivity to its layout. The constructor looks up each required view in the
 * source view, casts it and assigns it to the activity's field. It also attaches a debouncing
 * click listener to the submit button that calls subBankInfo. unbind reverses this by nulling the
 * fields and detaching the listener, and it can run only once.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;
import com.torlavex.andy.view.common.BandCardEditText;
import com.torlavex.andy.view.common.spinner.NiceSpinner;

public class BankSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BankSelectActivity target;

  private View view7f090084;

  @UiThread
  public BankSelectActivity_ViewBinding(BankSelectActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankSelectActivity_ViewBinding(final BankSelectActivity target, View source) {
    // Runs the superclass binding with the same target and source before this class's own fields
    // are bound.
    super(target, source);

    this.target = target;

    View view;
    target.bankEditLayout = Utils.findRequiredViewAsType(source, R.id.activity_bank_edit_layout, "field 'bankEditLayout'", LinearLayout.class);
    target.nickSpinner = Utils.findRequiredViewAsType(source, R.id.activity_bank_spinner, "field 'nickSpinner'", NiceSpinner.class);
    target.bankNumTv = Utils.findRequiredViewAsType(source, R.id.activity_bank_bankno, "field 'bankNumTv'", TextView.class);
    target.bankUsernameTv = Utils.findRequiredViewAsType(source, R.id.activity_bank_username, "field 'bankUsernameTv'", TextView.class);
    target.bankOpenTv = Utils.findRequiredViewAsType(source, R.id.activity_bank_openbank, "field 'bankOpenTv'", TextView.class);
    target.bankPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_bank_phone, "field 'bankPhoneTv'", TextView.class);
    target.bankNumEdit = Utils.findRequiredViewAsType(source, R.id.activity_bank_edit_bank_num, "field 'bankNumEdit'", BandCardEditText.class);
    target.bankUsernameEdit = Utils.findRequiredViewAsType(source, R.id.activity_bank_edit_username, "field 'bankUsernameEdit'", EditText.class);
    target.bankOpenEdit = Utils.findRequiredViewAsType(source, R.id.activity_bank_edit_openbank, "field 'bankOpenEdit'", EditText.class);
    target.bankPhoneEdit = Utils.findRequiredViewAsType(source, R.id.activity_bank_edit_phone, "field 'bankPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_bank_edit_subbtn, "field 'subBtn' and method 'subBankInfo'");
    target.subBtn = Utils.castView(view, R.id.activity_bank_edit_subbtn, "field 'subBtn'", Button.class);
    // Kept so that unbind can remove the click listener from this same button.
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subBankInfo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankSelectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankEditLayout = null;
    target.nickSpinner = null;
    target.bankNumTv = null;
    target.bankUsernameTv = null;
    target.bankOpenTv = null;
    target.bankPhoneTv = null;
    target.bankNumEdit = null;
    target.bankUsernameEdit = null;
    target.bankOpenEdit = null;
    target.bankPhoneEdit = null;
    target.subBtn = null;

    // Detaching the listener drops its reference to target, so the button no longer calls into the
    // activity.
    view7f090084.setOnClickListener(null);
    view7f090084 = null;

    super.unbind();
  }
}
