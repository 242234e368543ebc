/*
 * Wires WXBindActivity's views from a layout root. The one-argument constructor uses the window's
 * decor view; the two-argument one looks up three required views into the activity's fields and
 * routes debounced taps on the bind button to goBind. unbind undoes this once, nulling the fields
 * and the listener before handing off to the base binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class WXBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WXBindActivity target;

  /**
   * Holds the bind button so unbind can detach its click listener.
   */
  private View view7f09008b;

  @UiThread
  public WXBindActivity_ViewBinding(WXBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXBindActivity_ViewBinding(final WXBindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.activity_bind_user_icon, "field 'icon'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.activity_bind_user_name, "field 'username'", TextView.class);
    target.bindIc = Utils.findRequiredViewAsType(source, R.id.activity_bind_bind_ic, "field 'bindIc'", ImageView.class);
    view7f09008b = Utils.findRequiredView(source, R.id.activity_bind_go_bind, "method 'goBind'");
    // Rapid repeated taps are debounced, so goBind gets one call per burst of taps.
    view7f09008b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBind(v);
      }
    });
  }

  @Override
  public void unbind() {
    WXBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.username = null;
    target.bindIc = null;

    view7f09008b.setOnClickListener(null);
    view7f09008b = null;

    super.unbind();
  }
}
