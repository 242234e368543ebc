/*
 * Connects NotifyActivity's RecyclerView field to its view in the layout and clears it on unbind.
 * The base bindings are set up before it and released after it.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class NotifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotifyActivity target;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // When no source is given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view found is not a RecyclerView.
    target.notifyRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_notify_recyclerview, "field 'notifyRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotifyActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyRecyclerview = null;

    super.unbind();
  }
}
