/*
 * Fills TeamActivity's five fields by id and attaches click listeners to the count and sum rows.
 * The listeners call teamCount and teamSum. unbind nulls the fields, detaches both listeners and
 * then lets the base class unbind.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class TeamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeamActivity target;

  /**
   * The two clickable rows are kept here so that unbind can remove their listeners later.
   */
  private View view7f0900b6;

  private View view7f0900ba;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    // The base class is bound first, with the same target and root view.
    super(target, source);

    this.target = target;

    View view;
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.mine_user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'userName'", TextView.class);
    target.teamCount = Utils.findRequiredViewAsType(source, R.id.activity_team_count, "field 'teamCount'", TextView.class);
    target.teamMoneyMouth = Utils.findRequiredViewAsType(source, R.id.activity_team_money_mouth, "field 'teamMoneyMouth'", TextView.class);
    target.teamMoneySum = Utils.findRequiredViewAsType(source, R.id.activity_team_money_sum, "field 'teamMoneySum'", TextView.class);
    // findRequiredView throws if the row is missing; the method name appears in that message.
    view = Utils.findRequiredView(source, R.id.activity_team_count_layout, "method 'teamCount'");
    view7f0900b6 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_team_money_sum_layout, "method 'teamSum'");
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamSum(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamActivity target = this.target;
    // After the first unbind, target is null, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.teamCount = null;
    target.teamMoneyMouth = null;
    target.teamMoneySum = null;

    // Removing the listeners stops them from keeping a reference to the old activity.
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;

    // The base class unbinds last, the reverse of the order used when binding.
    super.unbind();
  }
}
