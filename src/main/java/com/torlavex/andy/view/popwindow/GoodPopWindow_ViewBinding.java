/*
 * Connects GoodPopWindow's five view fields and two click handlers to the inflated layout:
 * pop_car_btn calls joinCar and pop_buy_btn calls buyGood. Every lookup is required, so a missing
 * id throws during construction. The click listeners are DebouncingOnClickListener instances,
 * which ignore rapid repeat clicks. The button views are kept in fields so that unbind can detach
 * their listeners after it nulls the target's fields.
 */
package com.torlavex.andy.view.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.common.AmountView;

public class GoodPopWindow_ViewBinding implements Unbinder {
  private GoodPopWindow target;

  /**
   * Holds the pop_car_btn view so that unbind can remove its listener.
   */
  private View view7f090322;

  /**
   * Holds the pop_buy_btn view for the same reason.
   */
  private View view7f090321;

  @UiThread
  public GoodPopWindow_ViewBinding(final GoodPopWindow target, View source) {
    this.target = target;

    View view;
    target.customView = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'customView'", AmountView.class);
    target.goodPriceImg = Utils.findRequiredViewAsType(source, R.id.good_price_img, "field 'goodPriceImg'", ImageView.class);
    target.goodPriceEnjoy = Utils.findRequiredViewAsType(source, R.id.goods_price_enjoy, "field 'goodPriceEnjoy'", TextView.class);
    target.goodChooseDetail = Utils.findRequiredViewAsType(source, R.id.goods_choose_detail, "field 'goodChooseDetail'", TextView.class);
    target.goodspecRecyclerview = Utils.findRequiredViewAsType(source, R.id.goods_spec_recyclerview, "field 'goodspecRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pop_car_btn, "method 'joinCar'");
    view7f090322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinCar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_buy_btn, "method 'buyGood'");
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyGood(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodPopWindow target = this.target;
    // unbind works only once; a repeat call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customView = null;
    target.goodPriceImg = null;
    target.goodPriceEnjoy = null;
    target.goodChooseDetail = null;
    target.goodspecRecyclerview = null;

    // Removing the listeners stops clicks from reaching a popup whose view fields are now null.
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
  }
}
