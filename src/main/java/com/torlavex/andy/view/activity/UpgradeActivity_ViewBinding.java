/*
 * Connects UpgradeActivity's four view fields by id and routes clicks on the upgrade button to its
 * upgrade method. On unbind it undoes both, and then the base binding releases its own views.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class UpgradeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpgradeActivity target;

  /**
   * Keeps the upgrade button found in the constructor, so that unbind can detach its click
   * listener.
   */
  private View view7f09043f;

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.mine_user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.mine_user_level, "field 'userLevel'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.upgrade_radiogroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.upgrade_button, "method 'upgrade'");
    view7f09043f = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a second tap landing before that sends no extra upgrade request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgrade(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.userLevel = null;
    target.radioGroup = null;

    view7f09043f.setOnClickListener(null);
    view7f09043f = null;

    super.unbind();
  }
}
