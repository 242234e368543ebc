/*
 * Connects TeamMembersActivity's three view fields to the views with matching ids under a source
 * view, and clears them again on unbind before the base binding releases the inherited views.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class TeamMembersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeamMembersActivity target;

  @UiThread
  public TeamMembersActivity_ViewBinding(TeamMembersActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMembersActivity_ViewBinding(TeamMembersActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
    // contain all three ids.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.mine_user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'userName'", TextView.class);
    target.membersRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_team_members_recyclerview, "field 'membersRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamMembersActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.membersRecyclerview = null;

    super.unbind();
  }
}
