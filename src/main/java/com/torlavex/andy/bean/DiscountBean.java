package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * A discount (only its type is used).
 */
public class DiscountBean implements Serializable {
}
