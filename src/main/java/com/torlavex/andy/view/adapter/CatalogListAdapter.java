/*
 * Draws a mixed catalog list of three row kinds chosen by item type: a TOP banner image, a SHOP
 * name header, and GOODS cells with a thumbnail and a name. Each item's payload is read from getT
 * and cast to the type its row expects. When the list is attached to a grid, goods cells take one
 * span and every other row takes two.
 */
package com.torlavex.andy.view.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.bean.GoodPhoto;
import com.torlavex.andy.bean.RecycleViewItemData;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CatalogListAdapter extends BaseMultiItemQuickAdapter<RecycleViewItemData, BaseViewHolder> {
    /**
     * Type keys for addItemType and getItemViewType; each RecycleViewItemData must carry one of
     * these for its row to get a layout.
     */
    public static final int TOP = 0;
    public static final int SHOP = 1;
    public static final int GOODS = 3;

    public CatalogListAdapter(@Nullable List<RecycleViewItemData> data) {
        super(data);

        addItemType(TOP, R.layout.item_catalog_top);
        addItemType(SHOP, R.layout.item_catalog_shop);
        addItemType(GOODS, R.layout.item_catalog_goods);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleViewItemData item) {
        List<GoodPhoto> goodsPhotos;
        switch (helper.getItemViewType()) {
            case TOP:
                // A TOP item carries its image path as a String. The query asks for a 290dp width,
                // for example 580 px at density 2.
                String imgPath = (String) item.getT();
                ImageUtils.load(mContext, imgPath + "?imageView2/2/w/" + UIUtil.dip2px(mContext, 290) + "/q/55", (ImageView) helper.getView(R.id.catalog_img));
                Log.e("lele获取url", imgPath + "?imageView2/2/w/" + UIUtil.dip2px(mContext, 290) + "/q/55");
                break;
            case SHOP:
                helper.setText(R.id.catalog_shop_name, (String) item.getT());
                break;
            case GOODS:
                // A GOODS item carries a GoodData, and only photos of type 0 are candidates for
                // its thumbnail.
                goodsPhotos = ((GoodData) item.getT()).getGoodsPhotos();
                String   photoStr ="";

                ImageView   iv = helper.getView(R.id.item_goods_image);

                // the last photo of type 0 wins
                for (int i = 0; i < goodsPhotos.size(); i++) {

                                   if (goodsPhotos.get(i).getPhotoType() == 0) {
                                       // Requests a 120 by 80 dp thumbnail, for example 240 by 160
                                       // px at density 2.
                                       photoStr = goodsPhotos.get(i).getUrl() + "?imageView2/3/w/" + UIUtil.dip2px(mContext, 120) + "/h/" + UIUtil.dip2px(mContext, 80) + "/q/55";
                                   }
                               }

                               ImageUtils.load(mContext, photoStr, iv);
                helper.setText(R.id.tv_goods_name,((GoodData) item.getT()).getName());
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is only installed when a GridLayoutManager is already set at attach time;
        // other managers keep their own layout.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, goods sit two to a row, while TOP and SHOP rows fill
                    // the whole row.
                    return getItemViewType(position) == GOODS ? 1 : 2;
                }
            });
        }
    }
}
