/*
 * Shows one goods item inside GoodDetailActivity. onCreateView finds the views, fills the address
 * line from the saved default address, reads GOOD_ID from the arguments and asks goodFindOne for
 * the goods. On a successful reply with data, showGood fills the banner, name, description, first
 * price and spec label, builds the GoodPopWindow and shows the activity's buy and cart buttons;
 * otherwise showOffline shows the activity's off-sale label. goodData and mPopupWindow stay null
 * until then, so the text getters return empty strings and goodChooseClick and showCustomService
 * do nothing. Both show methods cast the activity to GoodDetailActivity and write its offLineTv,
 * buyBtn and carBtn fields, so the fragment needs that host.
 */
package com.torlavex.andy.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.BaseGoodBean;
import com.torlavex.andy.bean.GoodData;
import com.torlavex.andy.bean.GoodDetailData;
import com.torlavex.andy.bean.GoodPrice;
import com.torlavex.andy.bean.MyAddrBean;
import com.torlavex.andy.service.http.AndyHttp;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.GlideImageLoader;
import com.torlavex.andy.util.LoginUtil;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.AddressActivity;
import com.torlavex.andy.view.activity.GoodDetailActivity;
import com.torlavex.andy.view.popwindow.GoodPopWindow;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods tab of the goods detail: pictures, name, price, spec choice and delivery address.
 * It loads the goods with goodFindOne {"goodsId"} and builds the spec popup.
 */
public class GoodsInfoFragment extends Fragment {

    /**
     * Set from the GOOD_ID argument before loadGood runs; also used for the customer-service page
     * URL and the ConsultSource.
     */
    private String goodId;
    /**
     * Null until a successful goodFindOne reply; getImgUrl, getTitle and getDesc each check it.
     */
    private GoodData goodData;
    /**
     * Created only in showGood, and only when the goods has at least one price; otherwise it stays
     * null, and getmPopupWindow returns that null.
     */
    private GoodPopWindow mPopupWindow;

    private Banner banner;
    private TextView priceTv, nameTv, descTv, specTv, addrTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_goods_info, container, false);
        banner = root.findViewById(R.id.goods_info_banner);
        priceTv = root.findViewById(R.id.goods_info_price);
        nameTv = root.findViewById(R.id.goods_info_name);
        descTv = root.findViewById(R.id.goods_info_desc);
        specTv = root.findViewById(R.id.goods_info_spec);
        addrTv = root.findViewById(R.id.goods_info_addr);
        specTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodChooseClick();
            }
        });
        addrTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the pick comes back to GoodDetailActivity, result 123, which hands it here
                if (LoginUtil.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), AddressActivity.class);
                    intent.putExtra("ADDR_FOR_RESULT", true);
                    getActivity().startActivityForResult(intent, Constant.FOR_REQUEST);
                }
            }
        });
        // Fills the address line from the saved default address; the empty default makes
        // onActivityResult show the prompt text.
        onActivityResult((String) SpUtils.get(getActivity(), "address_default", ""));
        goodId = getArguments().getString("GOOD_ID");
        loadGood();
        return root;
    }

    private void loadGood() {
        JSONObject params = new JSONObject();
        params.put("goodsId", goodId);
        AndyHttp.getInstance().goodFindOne(params.toJSONString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // the screen may be closed before the reply comes
                if (!isAdded()) return;
                String body = response.body();
                // The body is parsed twice: once into BaseGoodBean for the success flag and msg,
                // and once as a plain object so the data field can be passed on as raw JSON to
                // showGood.
                BaseGoodBean bean = JSON.parseObject(body, BaseGoodBean.class);
                String data = JSON.parseObject(body).getString("data");
                // A success flag with no data field is handled like a failure and shows the
                // off-sale state.
                if (bean.isSuccess() && data != null) {
                    showGood(data);
                } else {
                    showOffline();
                    if (!TextUtils.isEmpty(bean.getMsg())) MyToast.showToast(bean.getMsg());
                }
            }
        });
    }

    private void showGood(String data) {
        goodData = JSON.parseObject(data, GoodData.class);
        List<String> images = new ArrayList<>();
        // The null check sits in the loop condition, so a goods with no photo list gets an empty
        // banner instead of an exception.
        for (int i = 0; goodData.getGoodsPhotos() != null && i < goodData.getGoodsPhotos().size(); i++) {
            images.add(goodData.getGoodsPhotos().get(i).getUrl());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.start();
        nameTv.setText(goodData.getName());
        descTv.setText(goodData.getDrsc());
        // Name and description are set before this check, so a goods with no price still shows
        // them above the off-sale label.
        if (goodData.getGoodsPrice() == null || goodData.getGoodsPrice().isEmpty()) {
            showOffline();
            return;
        }
        GoodPrice price = goodData.getGoodsPrice().get(0);
        // A non-empty andyPrice is shown as is; otherwise the numeric price is formatted to two
        // decimals, so a price of 12.5 shows as ¥12.50.
        priceTv.setText("¥" + (TextUtils.isEmpty(price.getAndyPrice()) ? String.format("%.2f", price.getPrice()) : price.getAndyPrice()));
        // Only the first price entry sets the initial spec label; the popup's dismiss callback
        // replaces it later.
        specTv.setText("选择 " + price.getGoodsSpec());

        // The popup parses the same data string again into GoodDetailData, its own model, separate
        // from goodData.
        mPopupWindow = new GoodPopWindow(getActivity(), JSON.parseObject(data, GoodDetailData.class));
        mPopupWindow.setOnPopDismissListen(new GoodPopWindow.OnPopDismissListen() {
            @Override
            public void onPopDismiss(int index, int amount) {
                // index is used as a position in goodsPrice, so the popup's spec order must match
                // it; for example, index 1 and amount 3 show the second spec followed by × 3.
                specTv.setText("已选 " + goodData.getGoodsPrice().get(index).getGoodsSpec() + " × " + amount);
            }
        });
        // The buy and cart buttons become visible only here, once the popup exists.
        GoodDetailActivity activity = (GoodDetailActivity) getActivity();
        activity.offLineTv.setVisibility(View.GONE);
        activity.buyBtn.setVisibility(View.VISIBLE);
        activity.carBtn.setVisibility(View.VISIBLE);
    }

    /** The goods cannot be bought: the activity shows its off-sale label instead of the buttons. */
    private void showOffline() {
        GoodDetailActivity activity = (GoodDetailActivity) getActivity();
        activity.offLineTv.setVisibility(View.VISIBLE);
        activity.buyBtn.setVisibility(View.GONE);
        activity.carBtn.setVisibility(View.GONE);
    }

    public GoodPopWindow getmPopupWindow() {
        return mPopupWindow;
    }

    /** Opens the spec popup (cart and buy buttons); nothing before the goods are loaded. */
    public void goodChooseClick() {
        if (mPopupWindow != null) {
            mPopupWindow.showPopWindow();
        }
    }

    /** Shows the address picked in AddressActivity (JSON of MyAddrBean). */
    public void onActivityResult(String addressJson) {
        // Empty or absent JSON shows the choose-address prompt; otherwise addr_desc from the
        // parsed MyAddrBean follows the 送至 prefix.
        MyAddrBean addr = TextUtils.isEmpty(addressJson) ? null : JSON.parseObject(addressJson, MyAddrBean.class);
        addrTv.setText(addr == null ? "送至  请选择收货地址" : "送至  " + addr.getAddr_desc());
    }

    public String getImgUrl() {
        // Returns the URL of the first photo whose photoType is 0, or an empty string when nothing
        // is loaded or no photo matches.
        if (goodData == null || goodData.getGoodsPhotos() == null) return "";
        for (int i = 0; i < goodData.getGoodsPhotos().size(); i++) {
            if (goodData.getGoodsPhotos().get(i).getPhotoType() == 0) {
                return goodData.getGoodsPhotos().get(i).getUrl();
            }
        }
        return "";
    }

    public String getTitle() {
        return goodData == null ? "" : goodData.getName();
    }

    public String getDesc() {
        return goodData == null || goodData.getDrsc() == null ? "" : goodData.getDrsc();
    }

    /** Customer service with this goods as the product card. The activity checks login first. */
    public void showCustomService() {
        // Returns quietly until the goods is loaded, because the product card is built from its
        // title, description and picture.
        if (goodData == null) return;
        // The card links to the same page GoodsInfoWebFragment loads: goods_h5_url, then /detail/,
        // then the id.
        String url = SpUtils.get(getActivity(), "goods_h5_url", "") + "/detail/" + goodId;
        ConsultSource source = new ConsultSource(goodId, getTitle(), "custom information string");
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setDesc(getDesc())
                .setTitle(getTitle())
                .setPicture(getImgUrl())
                .setAlwaysSend(true)
                .setSendByUser(true)
                .setUrl(url)
                .build();
        source.productDetail = builder.create();
        Unicorn.openServiceActivity(getActivity(), getTitle(), source);
    }
}
