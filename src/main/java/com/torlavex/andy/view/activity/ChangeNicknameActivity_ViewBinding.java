/*
 * Binds ChangeNicknameActivity's edit box. The constructor finds change_edit in the source view,
 * which is the window's decor view by default, and assigns it to changeEdit; unbind nulls it once
 * and throws if called again.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class ChangeNicknameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeNicknameActivity target;

  @UiThread
  public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.changeEdit = Utils.findRequiredViewAsType(source, R.id.change_edit, "field 'changeEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared before the superclass unbinds its own fields.
    target.changeEdit = null;

    super.unbind();
  }
}
