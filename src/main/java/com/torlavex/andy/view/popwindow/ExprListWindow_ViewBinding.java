/*
 * Assigns the popup's RecyclerView field from the inflated view and clears it on unbind. If the id
 * is missing, findRequiredViewAsType throws. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.torlavex.andy.view.popwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class ExprListWindow_ViewBinding implements Unbinder {
  private ExprListWindow target;

  @UiThread
  public ExprListWindow_ViewBinding(ExprListWindow target, View source) {
    this.target = target;

    target.exprRecyclerview = Utils.findRequiredViewAsType(source, R.id.expr_recyclerview, "field 'exprRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExprListWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exprRecyclerview = null;
  }
}
