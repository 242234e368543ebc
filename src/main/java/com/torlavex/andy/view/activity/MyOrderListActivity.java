/*
 * Shows an order list as five swipeable pages, one MyOrderListFragment per status tab, under a
 * MagicIndicator tab bar. initView reads the order count and type from the launching Intent and
 * builds the titles and fragments in parallel lists. It hands both lists to the pager adapter,
 * then wires a CommonNavigator whose tabs and indicator come from the same titles list.
 * ViewPagerHelper binds the tab bar to the pager, so swiping moves the indicator and tapping a
 * title switches page. The starting page is set last, from the Intent's count value.
 */
package com.torlavex.andy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torlavex.andy.R;
import com.torlavex.andy.view.adapter.ItemTitlePagerAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.fragment.MyOrderListFragment;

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

public class MyOrderListActivity extends BaseActivity {
    @BindView(R.id.order_viewpager)
    ViewPager viewPager;
    @BindView(R.id.title_tabs)
    MagicIndicator titleTabs;

    /**
     * Filled side by side in initView, so index i of titles labels index i of fragmentList; the
     * pager adapter and the navigator both depend on that pairing.
     */
    private List<Fragment> fragmentList;
    private List<String> titles;
    /**
     * Page index to open first, taken from the ORDER_COUNT extra, or 0 when the extra is absent.
     */
    private int currentCount;
    /**
     * Taken from the ORDER_TYPE extra, default 0; it picks the title text for values 0 and 1,
     * leaves the title unchanged for any other value, and is passed on to every fragment.
     */
    private int type;

    @Override
    public void initView() {
        currentCount = getIntent().getIntExtra("ORDER_COUNT", 0);
        type = getIntent().getIntExtra("ORDER_TYPE", 0);
        if (type == 0) {
            title.setText("我的订单");
        } else if (type == 1) {
            title.setText("团购订单");
        }

        titles = new ArrayList<>();
        fragmentList = new ArrayList<>();

        titles.add("全部订单");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("已发货");
        titles.add("待评价");

        // Each fragment receives the shared type plus its own tab index as sort, so the tab at
        // position 2 gets sort 2; the fragment decides what those values mean.
        for (int i = 0; i < titles.size(); i++) {
            Fragment fragment = new MyOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("sort", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        viewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        // Keeps up to two pages on each side of the current one attached, so with five tabs a user
        // on the middle tab has all of them alive and nearby switches do not recreate fragments.
        viewPager.setOffscreenPageLimit(2);

        //设置顶部
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs if the titles list has not been built yet, so the navigator
                // shows nothing instead of failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextColor(getResources().getColor(R.color.white));
                titleView.setClipColor(Color.WHITE);
                // index is final so the listener can capture it; tapping a title jumps the pager
                // to the page at the same position.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float oneDp = UIUtil.dip2px(context, 1);
                // The line is the navigator height less two dp, so a 40dp bar gives a 38dp line;
                // with no Y offset, the indicator fills nearly the whole bar as a block behind the
                // active title.
                indicator.setLineHeight(navigatorHeight - 2 * oneDp);
                indicator.setYOffset(0);
                indicator.setColors(getResources().getColor(R.color.detail_title_color));
                return indicator;
            }
        });
        titleTabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(titleTabs, viewPager);
        // Set after binding so the indicator follows the pager; ViewPager clamps an out-of-range
        // count such as 7 to the last page, index 4.
        viewPager.setCurrentItem(currentCount);

    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Fixed title text; initView replaces it when the type is 0 or 1.
        title.setText("我的订单");
        viewLine.setVisibility(View.GONE);
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_my_order;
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
