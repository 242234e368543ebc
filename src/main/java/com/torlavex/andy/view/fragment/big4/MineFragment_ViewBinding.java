/*
 * Binds views of a layout to fields of a MineFragment and wires click handlers to its methods,
 * using ButterKnife's Unbinder contract. The constructor looks up each required view in the source
 * hierarchy, casting some of them to ImageView or TextView. It keeps the views that received click
 * listeners in its own fields and hands the rest to the fragment. unbind reverses this once: it
 * nulls every bound fragment field, detaches each listener and drops the stored views, so a second
 * call throws.
 */
package com.torlavex.andy.view.fragment.big4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private MineFragment target;

  /**
   * Views that get click listeners are kept so unbind can clear those listeners later; the five
   * fields hold the icon, name, level, order list and group-buy views, in declaration order.
   */
  private View view7f0902b1;

  private View view7f0902b3;

  private View view7f0902b2;

  private View view7f0902a9;

  private View view7f0901cb;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no listener; only fields that need a narrower type go through
    // castView.
    target.mineMoney = Utils.findRequiredView(source, R.id.mine_money_btn, "field 'mineMoney'");
    view = Utils.findRequiredView(source, R.id.mine_user_icon, "field 'userIcon' and method 'goToPersonal'");
    target.userIcon = Utils.castView(view, R.id.mine_user_icon, "field 'userIcon'", ImageView.class);
    view7f0902b1 = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so a
    // rapid double tap calls goToPersonal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPersonal(p0);
      }
    });
    // Name and level share goToPersonal with the icon, so a tap on any of the three header views
    // reaches the same handler, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.mine_user_name, "field 'userName' and method 'goToPersonal'");
    target.userName = Utils.castView(view, R.id.mine_user_name, "field 'userName'", TextView.class);
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPersonal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_level, "field 'userLevel' and method 'goToPersonal'");
    target.userLevel = Utils.castView(view, R.id.mine_user_level, "field 'userLevel'", TextView.class);
    view7f0902b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPersonal(p0);
      }
    });
    // These views get fields only; no listener is set on them here.
    target.settingBtn = Utils.findRequiredView(source, R.id.mine_setting_btn, "field 'settingBtn'");
    target.messageCenterBtn = Utils.findRequiredView(source, R.id.message_center_btn, "field 'messageCenterBtn'");
    target.favorite = Utils.findRequiredView(source, R.id.mine_favorite, "field 'favorite'");
    target.myGiftBtn = Utils.findRequiredView(source, R.id.mine_gift_btn, "field 'myGiftBtn'");
    target.addressBtn = Utils.findRequiredView(source, R.id.address_btn, "field 'addressBtn'");
    target.yejiBtn = Utils.findRequiredView(source, R.id.yeji_btn, "field 'yejiBtn'");
    target.wxLoginBtn = Utils.findRequiredView(source, R.id.wx_login_btn, "field 'wxLoginBtn'");
    target.myBank = Utils.findRequiredView(source, R.id.mine_bank_btn, "field 'myBank'");
    target.teamBtn = Utils.findRequiredView(source, R.id.team_btn, "field 'teamBtn'");
    target.upgradetn = Utils.findRequiredView(source, R.id.upgrade_btn, "field 'upgradetn'");
    target.forwardBtn = Utils.findRequiredView(source, R.id.forward_btn, "field 'forwardBtn'");
    target.topBtn1 = Utils.findRequiredView(source, R.id.fragment_mine_top_btn1, "field 'topBtn1'");
    target.topBtn2 = Utils.findRequiredView(source, R.id.fragment_mine_top_btn2, "field 'topBtn2'");
    target.topBtn3 = Utils.findRequiredView(source, R.id.fragment_mine_top_btn3, "field 'topBtn3'");
    target.topBtn4 = Utils.findRequiredView(source, R.id.fragment_mine_top_btn4, "field 'topBtn4'");
    target.topBtn5 = Utils.findRequiredView(source, R.id.fragment_mine_top_btn5, "field 'topBtn5'");
    // The order list and group-buy views get listeners but no fragment field, so afterwards they
    // can be reached only through the stored view fields.
    view = Utils.findRequiredView(source, R.id.mine_go_myorderlist, "method 'goToMyOrderList'");
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_btn, "method 'goToGroupBuyOrder'");
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToGroupBuyOrder(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Nulling target before any other clearing means a second unbind fails here rather than
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be released while the fragment
    // object lives on.
    target.mineMoney = null;
    target.userIcon = null;
    target.userName = null;
    target.userLevel = null;
    target.settingBtn = null;
    target.messageCenterBtn = null;
    target.favorite = null;
    target.myGiftBtn = null;
    target.addressBtn = null;
    target.yejiBtn = null;
    target.wxLoginBtn = null;
    target.myBank = null;
    target.teamBtn = null;
    target.upgradetn = null;
    target.forwardBtn = null;
    target.topBtn1 = null;
    target.topBtn2 = null;
    target.topBtn3 = null;
    target.topBtn4 = null;
    target.topBtn5 = null;

    // Each anonymous listener holds the fragment, so the listeners are removed to stop a view that
    // outlives unbind from calling into it.
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
  }
}
