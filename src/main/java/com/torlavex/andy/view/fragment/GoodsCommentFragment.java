package com.torlavex.andy.view.fragment;

/**
 * Reviews tab of the goods detail: the goods' reviews page, goods_h5_url + "/comment/" + id.
 */
public class GoodsCommentFragment extends GoodsInfoWebFragment {

    @Override
    protected String page() {
        return "/comment/";
    }
}
