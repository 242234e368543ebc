/*
 * Multi-type adapter for a home feed that mixes a banner carousel, section titles, shop names and
 * goods cards in one list. Each RecycleViewItemData carries a payload from getT, and its class
 * depends on the row type. convert casts the payload per type and fills the layout registered in
 * the constructor. Position 0 is forced to TOP. When the grid has three spans, goods share rows
 * while every other type takes a full row.
 */
package com.torlavex.andy.view.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BroadcastBean;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.bean.GoodPhoto;
import com.torlavex.andy.bean.RecommendShopBean;
import com.torlavex.andy.bean.RecycleViewItemData;
import com.torlavex.andy.util.GlideImageLoader;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.view.activity.GoodDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class HomeAdapter extends BaseMultiItemQuickAdapter<RecycleViewItemData, BaseViewHolder> {

    public final static int TOP = 0;
    public final static int TITLE = 1;
    public final static int SHOPS = 2;
    public final static int GOODS = 3;

    public HomeAdapter(List<RecycleViewItemData> data) {
        super(data);
        addItemType(TOP, R.layout.item_recommend_top);
        addItemType(TITLE, R.layout.item_recommend_title);
        addItemType(SHOPS, R.layout.item_recommend_shop);
        addItemType(GOODS, R.layout.item_recommend_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, final RecycleViewItemData item) {
        switch (helper.getItemViewType()) {
            case TOP:
                final Banner banner = helper.getView(R.id.banner);
                banner.setImageLoader(new GlideImageLoader());
                //设置是否自动轮播（不设置则默认自动）
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(3500);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(BannerConfig.CENTER);
                // Position 0 is always TOP, so the first item's payload must be a List of
                // BroadcastBean.
                final List<BroadcastBean> imgList = (List<BroadcastBean>) item.getT();
                List<String> strImgList = new ArrayList<>();
                for (int i = 0; i < imgList.size(); i++) {
                    // Each banner URL gets a query whose w segment is 375 dp in pixels, e.g. 750
                    // at density 2.
                    strImgList.add(imgList.get(i).getPicUrl() + "?imageView2/2/w/" + UIUtil.dip2px(mContext, 375d) + "/q/55");
                }
                //设置图片集合
                banner.setImages(strImgList);
                //banner设置方法全部调用完毕时最后调用
                banner.start();

                // The listener captures imgList from this bind, so a click maps the banner page
                // index straight to its BroadcastBean.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                        // Only picType 2 acts, and only when infoId is non-empty: it opens
                        // GoodDetailActivity with that id as the GOOD_ID extra. Every other type
                        // ignores the click.
                        switch (imgList.get(position).getPicType()) {
                            case 2:
                                if (!TextUtils.isEmpty(imgList.get(position).getInfoId())) {
                                    Intent goodsIntent = new Intent(mContext, GoodDetailActivity.class);
                                    goodsIntent.putExtra("GOOD_ID", imgList.get(position).getInfoId());
                                    mContext.startActivity(goodsIntent);
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });

                break;
            case TITLE:
                helper.setText(R.id.item_home_title, (String) item.getT());
                break;
            case SHOPS:
                helper.setText(R.id.item_home_shop_name, ((RecommendShopBean) item.getT()).getShopName());
                break;
            case GOODS:
                GoodData goodData = (GoodData) item.getT();
                //设置图片
                List<GoodPhoto> photos = goodData.getGoodsPhotos();
                ImageView goodImgView = helper.getView(R.id.item_goods_image);
                String imgUrl = "";
                // imgUrl is overwritten on each match, so the last photo of type 0 wins; with no
                // such photo, the empty string is passed on.
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).getPhotoType() == 0) {
                        // Requests 120 by 80 dp in pixels, e.g. 240 by 160 at density 2.
                        imgUrl = photos.get(i).getUrl() + "?imageView2/4/w/" + UIUtil.dip2px(mContext, 120d) + "/h/" + UIUtil.dip2px(mContext, 80d) + "/q/55";
                    }
                }
                ImageUtils.load(mContext, imgUrl, (ImageView) helper.getView(R.id.item_goods_image));
                helper.setText(R.id.tv_goods_name, ((GoodData) item.getT()).getName());
                // The price shows only when at least one entry exists. The first entry is
                // formatted to two decimals, e.g. 12.5 becomes ¥12.50.
                if (goodData.getGoodsPrice() != null && goodData.getGoodsPrice().size() > 0) {
                    helper.setText(R.id.tv_goods_price, "¥" + String.format("%.2f", Double.valueOf(goodData.getGoodsPrice().get(0).getPrice())));
                }
                helper.addOnClickListener(R.id.item_goods_layout);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only for a GridLayoutManager that is already set when the
        // adapter attaches. Setting the manager after setAdapter leaves it without the lookup.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // GOODS take one span and everything else three. On a three-span grid, goods
                    // sit three per row while the banner, titles and shops each fill a row.
                    return (GOODS == getItemViewType(position)) ? 1 : 3;
                }
            });
        }
    }


    @Override
    protected int getDefItemViewType(int position) {
        // Position 0 is TOP whatever type its item declares. Other rows use their own item's type.
        if (position == 0) {
            return TOP;
        }
        return mData.get(position).getItemType();
    }
}
