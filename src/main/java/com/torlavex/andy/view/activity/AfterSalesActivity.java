/*
 * Shows the user's after-sales area as two swipeable tabs, each a MyAfterOrderListFragment told by
 * a type argument which list to load. initView builds the fragments and the pager adapter, then a
 * title strip whose tab count and labels come from the same titles list. ViewPagerHelper then
 * links the strip and the pager so that swiping and tapping stay in step. initTitle sets the
 * heading and hides the line under it.
 */
package com.torlavex.andy.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torlavex.andy.R;
import com.torlavex.andy.view.adapter.ItemTitlePagerAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.fragment.MyAfterOrderListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class AfterSalesActivity extends BaseActivity {
  @BindView(R.id.title_tabs)
  MagicIndicator titleTabs;
  @BindView(R.id.order_viewpager)
  ViewPager viewPager;

  private List<String> titles;
  private List<Fragment> fragmentList;

  /**
   * currentCount picks the tab shown when the screen opens; at its default of 0 that is the first
   * tab.
   */
  private int type,currentCount;

  @Override
  public void initView() {
    titles = new ArrayList<>();
    fragmentList = new ArrayList<>();

    titles.add("售后申请");
    titles.add("申请记录");

    // The page index doubles as the type argument, so page order must match the types the fragment
    // expects.
    for (int i = 0; i < titles.size();i++){
      Fragment fragment =  new MyAfterOrderListFragment();
      Bundle bundle = new Bundle();
      // type 0: orders that may ask for after-sales; type 1: the after-sales records
      bundle.putInt("type", i);
      fragment.setArguments(bundle);
      fragmentList.add(fragment);
    }
    viewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(),fragmentList,titles));
    // A limit of 2 covers both pages, so neither fragment is torn down while the other is shown.
    viewPager.setOffscreenPageLimit(2);
    CommonNavigator navigator = new CommonNavigator(this);

    navigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // A null list yields zero tabs instead of an exception.
        return titles == null ? 0 : titles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int i) {
        ClipPagerTitleView commonPagerTitleView = new ClipPagerTitleView(context);
        commonPagerTitleView.setText(titles.get(i));
        commonPagerTitleView.setTextColor(getResources().getColor(R.color.white));
        commonPagerTitleView.setClipColor(Color.WHITE);
        // i is captured per title, so tapping tab i selects page i.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            viewPager.setCurrentItem(i);
          }
        });
        return commonPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line fills the navigator height less 1 dp at top and bottom; for example, a 48 px
        // bar where 1 dp is 3 px gives a 42 px line.
        indicator.setLineHeight(context.getResources().getDimension(R.dimen.common_navigator_height) - (UIUtil.dip2px(context,1) * 2));
        indicator.setYOffset(0f);
        indicator.setColors(getResources().getColor(R.color.detail_title_color));
        return indicator;
      }
    });
    titleTabs.setNavigator(navigator);

    ViewPagerHelper.bind(titleTabs, viewPager);

    viewPager.setCurrentItem(currentCount);
  }

  @Override
  public void initTitle() {
    super.initTitle();
    title.setText("我的售后");
    viewLine.setVisibility(View.GONE);
  }

  @Override
  public int getResourcesId() {
    return R.layout.activity_my_after_sales;
  }

  @Override
  public int getStatusBarColor() {
    return R.color.white;
  }

  @Override
  public boolean getStatusBarDarkFont() {
    return true;
  }
}
