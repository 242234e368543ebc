/*
 * Wires the common title bar views into a BaseActivity's protected fields and sends taps on the
 * back image to onBack. A lookup that finds no view leaves that field, or backView, null. unbind()
 * clears the fields and the click listener, and a second call throws.
 */
package com.torlavex.andy.view.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

/**
 * Binds the common title bar (layout common_title). All its views are optional, so screens with
 * their own header (main, goods detail, search) bind too.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private BaseActivity target;

  /**
   * Kept so unbind can remove the click listener. Null when the layout has no back image.
   */
  private View backView;

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    target.titleBg = Utils.findOptionalViewAsType(source, R.id.commond_title_bg, "field 'titleBg'", View.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.commond_title, "field 'title'", TextView.class);
    target.rightTitle = Utils.findOptionalViewAsType(source, R.id.commond_right, "field 'rightTitle'", TextView.class);
    target.viewLine = Utils.findOptionalViewAsType(source, R.id.commond_view_line, "field 'viewLine'", View.class);
    backView = source.findViewById(R.id.commond_left_img);
    if (backView != null) {
      // DebouncingOnClickListener ignores further clicks until the first one has been handled, so
      // a fast double tap calls onBack only once.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding title bar views after unbinding.
    target.titleBg = null;
    target.title = null;
    target.rightTitle = null;
    target.viewLine = null;

    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
