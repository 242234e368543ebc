/*
 * Fills SplashActivity's image and skip-text fields from the view tree by id, and unbind nulls
 * them again. After the first unbind, target is null, so a second call throws
 * IllegalStateException.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root to search for the two ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in the message.
    target.splashImg = Utils.findRequiredViewAsType(source, R.id.splah_img, "field 'splashImg'", ImageView.class);
    target.goToMain = Utils.findRequiredViewAsType(source, R.id.splash_goto_main, "field 'goToMain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImg = null;
    target.goToMain = null;
  }
}
