/*
 * Splits a list of recommended goods into consecutive pairs, keeping their order, and returns the
 * groups as a new list.
 */
package com.torlavex.andy.controller;

import com.torlavex.andy.bean.RecommendGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsController {


    /**
     * 将商品两两分组，数量为奇数时最后一组只有一个
     */
    public static List<List<RecommendGoodsBean>> handleRecommendGoods(List<RecommendGoodsBean> datas) {
        List<List<RecommendGoodsBean>> resultDatas = new ArrayList<>();
        // mSize is the ceiling of size/2: 4 items give 2 groups, while 5 give 2 and are raised to
        // 3.
        int mSize = datas.size() / 2;
        if (datas.size() % 2 != 0) {
            mSize = datas.size() / 2 + 1;
        }
        for (int i = 0; i < mSize; i++) {
            List<RecommendGoodsBean> mTempDatas = new ArrayList<>();
            // The bound is recomputed each pass. With 5 items and i=2, j=0 gives index 4 and a
            // bound of 2. After that item is added, j=1 makes 2*2+1 equal 5, so the bound becomes
            // 1 and the loop ends, leaving a one-item last group. Empty input yields an empty
            // result.
            for (int j = 0; j < (i * 2 + j == datas.size() ? 1 : 2); j++) {
                mTempDatas.add(datas.get(i * 2 + j));
            }
            resultDatas.add(mTempDatas);
        }
        return resultDatas;
    }
}
