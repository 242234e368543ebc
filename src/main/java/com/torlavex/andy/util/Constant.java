/*
 * Holds the string keys and integer codes that other classes of the app share, so that the code
 * setting a value and the code reading it refer to one field instead of repeating the literal.
 */
package com.torlavex.andy.util;

public class Constant {
    /**
     * These first three fields are not final, so any class may reassign them at runtime, and
     * callers read the field on each use instead of having the value copied in at compile time
     * like the final constants below.
     */
    public static String SP_KEY_FIRST_INSTALL = "SP_KEY_FIRST_INSTALL";
    public static String TITLE = "intent_title";
    public static String URL = "intent_url";
    public static final int BEGIN_TIME = 0;
    public static final int END_TIME = 1;
    public static final String GOOD_ID = "GOOD_ID";
    public static final String GOOD_URL = "GOOD_URL";
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String ORDER_COUNT = "ORDER_COUNT";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String ORDER_NO = "ORDER_NO";
    public static final String LOGISTIC = "LOGISTIC";
    public static final String SUBMIT_ORDER = "SUBMIT_ORDER";
    public static final String ORDER_PRICE = "ORDER_PRICE";
    /**
     * RESULT_CODE, RESULT_FINISH, NO_OPERATION and FOR_REQUEST hold distinct numbers, so a code
     * compared against them matches at most one.
     */
    public static final int RESULT_CODE = 123;
    public static final int RESULT_FINISH = 1234;
    public static final String GIFT_DATA = "GiftData";
    public static final int NO_OPERATION = 34;

    public static final String EXPR_CODE = "EXPR_CODE";

    public final static String ADDR_FOR_RESULT = "ADDR_FOR_RESULT";

    public final static String WX_APP_ID = "YOUR_WX_APP_ID";

    public final static String ORDER_DETAIL = "ORDER_DETAIL";

    public final static String ADDR = "address";    //地址管理类型

    public final static String ADDR_DEFAULT = "address_default";//设置默认收获地址

    public final static String ADDR_SELECT = "address_select";  //选择收货地址模式


    public static final int FOR_REQUEST = 111;
    public static final String ORDER_INFO = "ORDER_INFO"; //订单详情
    public static final String PAY_METHOD = "PAY_METHOD"; //支付方式
    public static final String SHOW_TYPE = "SHOW_TYPE";
}
