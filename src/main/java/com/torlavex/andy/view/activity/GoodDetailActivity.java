/*
 * Shows one item, identified by the GOOD_ID intent extra, as three pages (info, web detail,
 * comments) in a ViewPager under a tab strip, and routes the bottom-bar buttons to them. init,
 * reached through initView, gives the same id Bundle to all three fragments, installs them in the
 * pager and links the MagicIndicator tabs to it. Most actions delegate to the GoodsInfoFragment
 * instance in goodsInfoFragment: buy and cart clicks, share image, title and description, address
 * results, back-press popup handling and customer service. Favorite posts to AndyHttp directly
 * with the saved token, and share links join the stored share_h5_url with goodId.
 */
package com.torlavex.andy.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseResponse;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.LoginUtil;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.ShardUtil;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.adapter.ItemTitlePagerAdapter;
import com.torlavex.andy.view.base.BaseActivity;
import com.torlavex.andy.view.common.NoScrollViewPager;
import com.torlavex.andy.view.dialog.ShareDialog;
import com.torlavex.andy.view.fragment.GoodsCommentFragment;
import com.torlavex.andy.view.fragment.GoodsInfoFragment;
import com.torlavex.andy.view.fragment.GoodsInfoWebFragment;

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

public class GoodDetailActivity extends BaseActivity {

    @BindView(R.id.title_tabs)
    MagicIndicator titleTabs;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;

    @BindView(R.id.activity_detail_offline)
    public TextView offLineTv;
    @BindView(R.id.activity_detail_buy_btn)
    public Button buyBtn;
    @BindView(R.id.activity_detail_car_btn)
    public Button carBtn;

    /**
     * Page order must match titles: index 0 is info, 1 is web detail, 2 is comments, because the
     * adapter and the tab clicks both use the same index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created with the activity so click handlers and onBackPressed can call into it at any time;
     * the adapter receives this same object, not a copy.
     */
    private GoodsInfoFragment goodsInfoFragment = new GoodsInfoFragment();
    private GoodsInfoWebFragment goodsInfoWebFragment = new GoodsInfoWebFragment();
    private GoodsCommentFragment goodsCommentFragment = new GoodsCommentFragment();
    private List<String> titles = new ArrayList<>();

    /**
     * Read once in init from the intent and reused for the favorite request and the share URL;
     * stays null if the extra is absent.
     */
    private String goodId;

    @Override
    public void initView() {
        init();
    }

    /**
     * Must run only once: titles and fragmentList are appended to, so a second call would add
     * three more tabs and pages.
     */
    private void init() {
        titles.add("商品");
        titles.add("详情");
        titles.add("评价");

        // One Bundle is shared by all three fragments, so each one reads the same GOOD_ID key.
        Bundle bundle = new Bundle();
        goodId = getIntent().getStringExtra("GOOD_ID");
        bundle.putString("GOOD_ID", goodId);
        goodsInfoFragment.setArguments(bundle);
        goodsInfoWebFragment.setArguments(bundle);
        goodsCommentFragment.setArguments(bundle);

        fragmentList.add(goodsInfoFragment);
        fragmentList.add(goodsInfoWebFragment);
        fragmentList.add(goodsCommentFragment);
        viewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        // With three pages, a limit of 3 keeps every other page attached, so switching tabs does
        // not destroy and recreate the fragments.
        viewPager.setOffscreenPageLimit(3);

        titleTabs.setBackgroundResource(R.drawable.tab_background);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list; in practice titles is always initialized, so this
                // returns 3 after init.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // index runs from 0 to getCount() - 1, so it always maps to an entry of titles.
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.detail_title_color));
                // Text is drawn in detail_title_color and turns white where the indicator lies
                // behind it.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured, so each tab moves the pager to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Height is the bar height minus 2 dp in pixels; for example a 30 dp bar on a
                // density-3 screen gives 90 - 3 * 2 = 84 px.
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.common_navigator_height) - UIUtil.dip2px(context, 1) * 2);
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                indicator.setYOffset(0);
                indicator.setColors(getResources().getColor(R.color.detail_title_color));
                return indicator;
            }
        });
        // bind makes the indicator follow pager scrolls and page changes, while tab clicks drive
        // the pager the other way through setCurrentItem.
        titleTabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(titleTabs, viewPager);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_good_detail;
    }

    /**
     * Switches the header between the tab strip and the plain title text and locks or unlocks
     * swiping; each flag acts on its own, so (true, true, false) freezes the pager and shows only
     * titleTv.
     */
    public void operaTitleBar(boolean noScroll, boolean isShowTitleTv, boolean isShowTab) {
        viewPager.setNoScroll(noScroll);
        titleTv.setVisibility(isShowTitleTv ? View.VISIBLE : View.GONE);
        titleTabs.setVisibility(isShowTab ? View.VISIBLE : View.GONE);

    }

    /**
     * Buy and cart share this handler and the clicked view is never inspected, so both buttons
     * trigger the same goodChooseClick call.
     */
    @OnClick({R.id.activity_detail_car_btn, R.id.activity_detail_buy_btn})
    public void onclick(View view) {
        goodsInfoFragment.goodChooseClick();
    }

    @OnClick(R.id.activity_detail_share_btn)
    public void shard(View view) {
        // The listeners are attached after show(); each one dismisses the dialog once it has
        // handed the share data off.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show();
        shareDialog.setOnShareToWXListener(new ShareDialog.OnShareToWXListener() {
            @Override
            public void onShareToWX() {
                // The link is the stored share_h5_url plus "/" plus goodId; with a stored value
                // "base" and id "42" it becomes "base/42", and with nothing stored it becomes
                // "/42".
                ShardUtil.shardToWX(GoodDetailActivity.this,
                        "YOUR_WX_APP_ID",
                        goodsInfoFragment.getImgUrl(),
                        SpUtils.get(GoodDetailActivity.this, "share_h5_url", "") + "/" + goodId,
                        goodsInfoFragment.getTitle(),
                        goodsInfoFragment.getDesc());

                shareDialog.dismiss();
            }
        });
        shareDialog.setOnShareToWXZoneListener(new ShareDialog.OnShareToWXZoneListener() {
            @Override
            public void onShareToWXZone() {
                ShardUtil.shardToWXZone(GoodDetailActivity.this,
                        "YOUR_WX_APP_ID",
                        goodsInfoFragment.getImgUrl(),
                        SpUtils.get(GoodDetailActivity.this, "share_h5_url", "") + "/" + goodId,
                        goodsInfoFragment.getTitle(),
                        goodsInfoFragment.getDesc());
                shareDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.activity_detail_favorite_btn)
    public void favorite(View view) {
        // The token defaults to an empty string when none is saved, and type is always 0 for this
        // request.
        JSONObject object = new JSONObject();
        object.put("token", SpUtils.get(this, "token", ""));
        object.put("type", 0);
        object.put("goodsId", goodId);
        // Only onSuccess is overridden, so a failed request produces no toast from this handler.
        AndyHttp.getInstance().handlerFavorite(object.toJSONString(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = JSON.parseObject(response.body().toString(), BaseResponse.class);
                // The server's success flag alone picks between the two toasts.
                if (baseResponse.isSuccess()) {
                    MyToast.showToast("收藏成功");
                } else {
                    MyToast.showToast("收藏失败");
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("lele", "requestCode " + requestCode + " ,resultCode " + resultCode);
        // requestCode is not checked: any child result carrying Constant.RESULT_CODE is treated as
        // an address pick, and its "address" extra is forwarded to the info fragment.
        if (resultCode == Constant.RESULT_CODE) {
            String address_select = data.getStringExtra("address");
            goodsInfoFragment.onActivityResult(address_select);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the info fragment's open popup; only when no popup is
        // showing does back leave the activity.
        if (goodsInfoFragment.getmPopupWindow() != null && goodsInfoFragment.getmPopupWindow().isShowing()) {
            goodsInfoFragment.getmPopupWindow().dismiss();
        } else
            super.onBackPressed();
    }

    @OnClick(R.id.activity_detail_customer_btn)
    public void goToCustomerService(View view) {
        // When the user is not logged in, nothing further runs in this method.
        if (LoginUtil.isLogin(this)) {
            if (goodsInfoFragment != null) {
                goodsInfoFragment.showCustomService();
            }
        }
    }
}
