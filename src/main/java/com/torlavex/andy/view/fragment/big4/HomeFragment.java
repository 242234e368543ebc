/*
 * Builds the home screen's tab pager from a catalog list. initData parses the response, puts a
 * recommend entry first, and creates one child fragment per title. It then ties a MagicIndicator
 * tab strip to the ViewPager. initTitle builds a drop-down popup that shows the same titles as a
 * four-column grid. The popup toggle swaps the tab strip for a label, dims the window and tracks
 * its state in isPopShow. After dismissal, a 200 ms delayed handler message restores the header
 * and clears that flag.
 */
package com.torlavex.andy.view.fragment.big4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.CatalogBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.view.activity.SearchActivity;
import com.torlavex.andy.view.adapter.ItemTitlePagerAdapter;
import com.torlavex.andy.view.adapter.TabListAdapter;
import com.torlavex.andy.view.base.BaseFragment;
import com.torlavex.andy.view.fragment.HomeListFragment;
import com.torlavex.andy.view.fragment.RemmendFragment;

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

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.title_tabs)
    MagicIndicator titleTabs;

    @BindView(R.id.home_top_btn)
    ImageView homeTopBtn;

    @BindView(R.id.open_or_close_btn)
    ImageView checkBtn;

    @BindView(R.id.tab_all_tv)
    TextView tabAllTv;

    /**
     * Tab names in pager order. The navigator adapter reads its count and labels from this list,
     * and the popup's TabListAdapter is built with it.
     */
    private List<String> titles = new ArrayList<String>();
    /**
     * One child fragment per title, at the same index as its title.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private View mRoot;
    private PopupWindow mPopupWindow;
    private View mPopView;
    private TabListAdapter tabAdapt;
    private RecyclerView tabList;

    /**
     * Set when the popup opens and cleared only by the handler, 200 ms after dismissal. While it
     * is true, taps on checkBtn do not call ShowPopWindow.
     */
    private boolean isPopShow;
    private long lastClickTime;

    @Override
    protected String getUrl() {
        // The request target is the base URL joined with the catalog path. getParams returns an
        // empty string, so this fragment adds no parameters.
        return AndyHttp.HTTP_URL + AndyHttp.CATALOG_FIND_ALL;
    }

    @Override
    protected String getParams() {
        return "";
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initData(String response) {
        // If parsing returns null, nothing is added to titles or fragmentList. The pager and
        // navigator are still set up, with zero tabs.
        List<CatalogBean> catalogList = JSON.parseArray(response, CatalogBean.class);
        if(catalogList != null){
            // A local entry with no row id is inserted at index 0. For example, 3 server catalogs
            // become 4 tabs, and server item i moves to tab i+1.
            CatalogBean bean = new CatalogBean();
            bean.setName("推荐");
            catalogList.add(0,bean);
        }
        // The null test is repeated in the loop condition, so a null parse skips the loop
        // entirely.
        for (int i = 0; catalogList != null && i < catalogList.size(); i++) {
            titles.add(catalogList.get(i).getName());
            // Index 0 always gets a RemmendFragment. Every later index gets a HomeListFragment
            // keyed by that catalog's rowId.
            if (i == 0) {
                RemmendFragment fragment = new RemmendFragment();
                fragmentList.add(fragment);
            } else {
                HomeListFragment fragment = new HomeListFragment();
                Bundle bundle = new Bundle();
                // The child reads which catalog to show from the "key" argument.
                bundle.putString("key", catalogList.get(i).getRowId());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }

        }
        ItemTitlePagerAdapter pagerAdapter = new ItemTitlePagerAdapter(getChildFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so swiping nearby does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.white));
                clipPagerTitleView.setClipColor(Color.WHITE);
                // index is final, so each title's listener jumps the pager to its own position.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Line height equals the navigator dimen minus 1 dp twice, with a y offset of 0.
                // For a 40 dp bar, this gives a 38 dp line.
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.common_navigator_height) - UIUtil.dip2px(context, 1) * 2);
                indicator.setYOffset(0);
                indicator.setColors(getResources().getColor(R.color.detail_title_color));
                return indicator;
            }
        });
        titleTabs.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator, so swiping moves the line
        // and title clipping.
        ViewPagerHelper.bind(titleTabs, viewPager);

    }


    @Override
    protected void initTitle() {
        // Uses the bound viewPager and the titles list, so the views must already be bound when
        // this runs.
        InitPopWindow();
        checkBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.open_or_close_btn:
                // While the popup is up, isPopShow is true and this branch is skipped. Closing
                // goes through an item tap or the popup's own dismissal.
                if (!isPopShow) {
                    ShowPopWindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出框
     */
    private void InitPopWindow() {

        mPopView = getActivity().getLayoutInflater().inflate(R.layout.popwindow_layout, null);
        tabList = mPopView.findViewById(R.id.tab_recyclerview);
        // Four columns, vertical, not reversed.
        GridLayoutManager mLayoutManagerLiveDate = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        tabList.setLayoutManager(mLayoutManagerLiveDate);
        tabAdapt = new TabListAdapter(getActivity(), titles,viewPager.getCurrentItem());
        tabList.setAdapter(tabAdapt);
        /*点击item 回调*/
        tabAdapt.setOnItemClickListener(new TabListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The popup is showing when an item can be tapped, so ShowPopWindow takes its
                // dismiss branch. The pager then moves to the chosen tab.
                tabAdapt.setIndex(position);
                ShowPopWindow();
                viewPager.setCurrentItem(position);
            }
        });
        // 创建一个PopuWidow对象
        mPopupWindow = new PopupWindow(mPopView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 在dismiss中恢复透明度
                handler.sendEmptyMessageDelayed(1, 200);
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Any message restores the closed header state and clears isPopShow. The no-argument Handler
     * uses the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            checkBtn.setImageResource(R.drawable.arrow_down);
            tabAllTv.setVisibility(View.GONE);
            titleTabs.setVisibility(View.VISIBLE);
            isPopShow=false;
        }
    };

    /**
     * 点击下拉
     */
    @SuppressLint("NewApi")
    public void ShowPopWindow() {
        // When showing, this restores the header and dismisses. dismiss also fires onDismiss,
        // which posts the delayed reset.
        if (mPopupWindow.isShowing()) {
            checkBtn.setImageResource(R.drawable.arrow_down);
            tabAllTv.setVisibility(View.GONE);
            titleTabs.setVisibility(View.VISIBLE);
            mPopupWindow.dismiss();
        } else {
            checkBtn.setImageResource(R.drawable.arrow_up);
            titleTabs.setVisibility(View.GONE);
            tabAllTv.setVisibility(View.VISIBLE);
            // Highlights the current pager page in the grid before the popup appears.
            tabAdapt.setIndex(viewPager.getCurrentItem());
            // Placed at the top of the window, 110 dp down.
            mPopupWindow.showAtLocation(mPopView, Gravity.TOP, 0, UIUtil.dip2px(getActivity(), 110));
            setBackgroundAlpha(0.6f);
            isPopShow=true;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public  void setBackgroundAlpha(float bgAlpha)
    {
        // The alpha applies to the whole activity window. The popup passes 0.6 when opening, and
        // onDismiss passes 1 to undo it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @OnClick(R.id.fragment_home_search)
    public void goToSearch(View v){
        // Reached through the binding's debounced listener on the search view.
        startActivity(new Intent(getActivity(), SearchActivity.class));
        // 加入渐变
        getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
    }

    @Override
    public void onDestroyView() {
        // 界面销毁时关闭仍在显示的下拉框，不再等它的延时消息
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Removal follows dismiss because dismiss runs onDismiss, which posts message 1.
            // Removing it first would let the reset arrive after the views are released.
            handler.removeMessages(1);
        }
        super.onDestroyView();
    }

}
