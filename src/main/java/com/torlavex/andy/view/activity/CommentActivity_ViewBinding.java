/*
 * Connects CommentActivity's annotated fields to their layout views by id, and routes taps on the
 * commit_comment button to commitComment through a debouncing listener. The one-argument
 * constructor binds against the window's decor view, and unbind clears every field and the
 * listener in reverse. unbind may be called only once.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that is already released.
   */
  private CommentActivity target;

  /**
   * The commit button is kept so that unbind can detach its click listener.
   */
  private View view7f09013e;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the whole window's view tree for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so layout changes fail
    // at bind time rather than later.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.ratingTv = Utils.findRequiredViewAsType(source, R.id.rating_tv, "field 'ratingTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_comment_edittext, "field 'editText'", EditText.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.item_order_img, "field 'orderImg'", ImageView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.item_order_name, "field 'orderName'", TextView.class);
    target.orderSpec = Utils.findRequiredViewAsType(source, R.id.item_order_spec, "field 'orderSpec'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_comment_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view7f09013e = Utils.findRequiredView(source, R.id.commit_comment, "method 'commitComment'");
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from sending the
    // review twice.
    view7f09013e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitComment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.ratingTv = null;
    target.editText = null;
    target.orderImg = null;
    target.orderName = null;
    target.orderSpec = null;
    target.recyclerView = null;

    view7f09013e.setOnClickListener(null);
    view7f09013e = null;

    // The base class releases its own bindings last, after this class's fields are cleared.
    super.unbind();
  }
}
