package com.torlavex.andy.bean;

import java.io.Serializable;

/**
 * After-sales info of a goods (only its type is used).
 */
public class AfterInfo implements Serializable {
}
