/*
 * Wires MessageCenterActivity's two tappable views to its goToNotify and goToService handlers and
 * detaches them again. The constructor looks each view up by id under the source view, keeps it in
 * a field and installs a debouncing click listener that forwards the tapped view. unbind may run
 * once: it removes both listeners, drops the references and then lets the base binding release its
 * own views.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class MessageCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageCenterActivity target;

  private View goToNotifyView;
  private View goToServiceView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // With no source given, the activity window's decor view is the root, so the lookups search
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.go_to_notify, "method 'goToNotify'");
    goToNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNotify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_service, "method 'goToService'");
    goToServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToService(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goToNotifyView.setOnClickListener(null);
    goToNotifyView = null;
    goToServiceView.setOnClickListener(null);
    goToServiceView = null;

    super.unbind();
  }
}
