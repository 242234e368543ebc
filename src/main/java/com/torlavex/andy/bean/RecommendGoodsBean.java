package com.torlavex.andy.bean;

/**
 * A recommended goods (only its type is used).
 */
public class RecommendGoodsBean {
}
