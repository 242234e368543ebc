/*
 * Multi-type adapter for a catalog page: a header image followed by goods cards that pair up on a
 * two-span grid. TOP items carry an image URL string and GOODS items a GoodData. convert casts the
 * payload by view type and fills the layout registered for it in the constructor. No position is
 * forced to TOP here; each row's type comes from its own item.
 */
package com.torlavex.andy.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.bean.GoodPhoto;
import com.torlavex.andy.bean.RecycleViewItemData;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class HomeListAdapter extends BaseMultiItemQuickAdapter<RecycleViewItemData, BaseViewHolder> {
    public final static int TOP = 0;
    public final static int GOODS = 3;


    public HomeListAdapter(@Nullable List<RecycleViewItemData> data) {
        super(data);
        addItemType(TOP, R.layout.item_catalog_top);
        addItemType(GOODS, R.layout.item_recommend_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleViewItemData item) {
        switch (helper.getItemViewType()) {
            case TOP:
                String topImg = (String) item.getT();
                // The header URL requests 300 by 120 dp in pixels, e.g. 600 by 240 at density 2.
                String topImgStr = topImg + "?imageView2/4/w/" + UIUtil.dip2px(mContext, 300d) + "/h/" + UIUtil.dip2px(mContext, 120d) + "/q/55";
                ImageUtils.load(mContext, topImgStr, (ImageView) helper.getView(R.id.catalog_img));
                break;
            case GOODS:
                GoodData goodData = (GoodData) item.getT();
                //设置图片
                List<GoodPhoto> photos = goodData.getGoodsPhotos();
                String imgUrl = "";
                // Each photo of type 0 starts a Glide load of its raw URL into the goods image and
                // also overwrites imgUrl. The sized URL of the last such photo is what ImageUtils
                // loads after the loop; with none, an empty string is passed.
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).getPhotoType() == 0) {
                        imgUrl = photos.get(i).getUrl() + "?imageView2/3/w/" + UIUtil.dip2px(mContext, 120d) + "/h/" + UIUtil.dip2px(mContext, 80d) + "/q/35";
                        Glide.with(mContext).load(photos.get(i).getUrl()).into((ImageView) helper.getView(R.id.item_goods_image));
                    }
                }
                ImageUtils.load(mContext, imgUrl, (ImageView) helper.getView(R.id.item_goods_image));
                helper.setText(R.id.tv_goods_name, ((GoodData) item.getT()).getName());
                // A non-empty price list is required. The first entry is formatted to two
                // decimals, e.g. 8 gives ¥8.00.
                if (goodData.getGoodsPrice() != null && goodData.getGoodsPrice().size() > 0) {
                    helper.setText(R.id.tv_goods_price, "¥" + String.format("%.2f", Double.valueOf(goodData.getGoodsPrice().get(0).getPrice())));
                }
            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // GOODS take one span and all else two, so on a two-span grid goods pair up
                    // and the header fills its row. This applies only when a GridLayoutManager is
                    // set before the adapter attaches.
                    return (GOODS == getItemViewType(position)) ? 1 : 2;
                }
            });
        }
    }


}
