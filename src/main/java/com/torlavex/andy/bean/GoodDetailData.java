package com.torlavex.andy.bean;

/**
 * The goods answered by goodFindOne: the same shape as GoodData (id, name, shop, type, prices,
 * photos, parameters).
 */
public class GoodDetailData extends GoodData {
}
