/*
 * Connects MyGiftListActivity to its layout. The constructor runs the base binding, then looks up
 * the refresh and list views by id in the given root, or in the window's decor view when no root
 * is given, and stores them in the activity's fields. findRequiredViewAsType throws when an id is
 * missing or the view has another type. unbind nulls both fields before calling the base unbind,
 * and a second unbind throws because target is already cleared.
 */
package com.torlavex.andy.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

public class MyGiftListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyGiftListActivity target;

  @UiThread
  public MyGiftListActivity_ViewBinding(MyGiftListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftListActivity_ViewBinding(MyGiftListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_gift_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.giftRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_gift_recyclerview, "field 'giftRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGiftListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.giftRecyclerview = null;

    super.unbind();
  }
}
