package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * An activity of a goods price (only its type is used).
 */
public class ActivityBean implements Serializable {
}
