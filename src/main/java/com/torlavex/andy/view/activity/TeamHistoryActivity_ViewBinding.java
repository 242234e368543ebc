/*
 * Fills TeamHistoryActivity's header views and list by id after the base class binds. unbind nulls
 * them before passing on to the base class.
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

public class TeamHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeamHistoryActivity target;

  @UiThread
  public TeamHistoryActivity_ViewBinding(TeamHistoryActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamHistoryActivity_ViewBinding(TeamHistoryActivity target, View source) {
    // The base class is bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.mine_user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'userName'", TextView.class);
    // Throws if the list id is missing or is not a RecyclerView.
    target.membersRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_team_members_recyclerview, "field 'membersRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamHistoryActivity target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.membersRecyclerview = null;

    // The base class unbinds after this class's own fields are cleared.
    super.unbind();
  }
}
