/*
 * Holds the server base address and the endpoint paths as public constants. AndyHttp extends this
 * class and builds each request URL by appending one of these paths to HTTP_URL. Only HTTP_URL is
 * computed at run time; every path is a fixed literal beginning with a slash. The paths group
 * under a few server areas, such as /api/v1/mobile, /manage, /customer and /order, and the .json
 * ones are posted in the same way as the rest.
 */
package com.torlavex.andy.service.http;

/**
 * Contains only static constants and no instance members, so extending it just makes the constants
 * reachable without qualification.
 */
public class BaseManager {

    /**
     * Read once, when the class is initialized, from the andy.http_url system property, falling
     * back to the built-in default when the property is unset. Because the field is final, setting
     * the property afterwards changes nothing. Paths are joined by plain concatenation, so a base
     * ending in a slash followed by /order/my_order would contain a double slash.
     */
    public static final String HTTP_URL = System.getProperty("andy.http_url", "https://api.example");


    //上传图片
    public static final String WEB_UPLOAD = "/res/web_upload";

    //登录
    public static final String LOGIN_USER = "/api/v1/mobile/login_user";
    //注册
    public static final String REG_USER = "/api/v1/mobile/reg_user";
    /**
     * 获取验证码
     */
    public static final String GET_CODE = "/sms/get_code";
    /**
     * 获取所有的资源信息首页大图标
     */
    public static final String BROADCAST_FIND_ALL = "/manage/broadcast/find-all.json";

    /**
     * 获取购物车中的数据
     */
    public static final String CART_FIND_USER = "/manage/order/cart/query-carts-app.json";

    /**
     * 添加数据到购物车
     */
    public static final String SAVE_CARTS_APP = "/manage/order/cart/save-carts-app.json";

    /**
     * 获取收货地址
     */
    public static final String GET_MY_ADDR = "/address/get_my_addr";


    /**
     * 设置默认地址
     */
    public static final String DEFAULT_MY_ADDR = "/address/default_my_addr";

    /**
     * 设置创建收货地址
     */
    public static final String NEW_MY_ADDR = "/address/new_my_addr";

    /**
     * 我的订单
     */
    public static final String MY_ORDER = "/order/my_order";

    /**
     * 删除地址
     */
    public static final String DEL_MY_ADDR = "/address/del_my_addr";

    /**
     * 获取推荐入口
     */
    public static final String RECOMMEND_FIND_ALL = "/manage/recommend/find-all.json";


    /**
     * 获取商品分类
     */
    public static final String CATALOG_FIND_ALL = "/manage/catalog/find-all.json";

    /**
     * 充值
     */
    public static final String RECHARGE = "/customer/recharge";

    /**
     * 提现
     */
    public static final String PERFORMANCE = "/customer/withdraw_performance";

    /**
     * 获取余额
     */
    public static final String QUERY_PRICE = "/customer/query_price";

    /**
     * token 登入
     */
    public static final String TOKEN_LOGIN = "/api/v1/mobile/token_login";


    /**
     * 获取账户信息
     */
    public static final String MY_MSG = "/api/v1/mobile/my_msg";

    /**
     * 获取配置信息
     */
    public static final String ORDER_PAY_TYPE = "/order/order_pay_type";


    /**
     * 添加评价功能
     */
    public static final String SAVE_COMMENT = "/manage/comment/save-comment-app.json";

    /**
     * 添加，删除收藏
     */
    public static final String HANDLE_FAVORITE = "/api/v1/mobile/handle_favorite";

    /**
     * 获取我的收藏
     */
    public static final String MY_FAVORITE = "/api/v1/mobile/my_favorite";

    /**
     * 获取我的礼包
     */
    public static final String MY_GIFT = "/api/v1/mobile/my_gift";

    /**
     * 提交礼包
     */
    public static final String SUB_GIFT = "/api/v1/mobile/sub_gift";

    /**
     * 获取单个商品信息
     */
    public static final String GOODS_FIND_ONE = "/manage/goods/find-one.json";


    /**
     * 更新用户昵称
     */
    public static final String UPDATE_NICKNAME = "/api/v1/mobile/update_nickname";

    /**
     * 获取商品列表数据
     */
    public static final String GOODS_FIND_ALL = "/manage/goods/find-all.json";

    /**
     * 根据分类类型获取商品数据
     */
    public static final String GOODS_FIND_ALL_BY_TYPE = "/manage/goods/find-all-by-type.json";


    /**
     * 获取分享的活动套餐连接
     */

    public static final String FORWARD_LIST = "/api/v1/mobile/forward_list";


    /**
     * 获取活动商品列表数据
     */
    public static final String ACTIVITY_FIND_ALL = "/manage/activity/find-all.json";


    /**
     * 创建购物订单
     */
    public static final String SUB_ORDER = "/order/sub_order";

    /**
     * 获取历史订单信息
     */
    public static final String MY_AFTER_SALES = "/order/my_after-sales";


    /**
     * 获取最新的android 端的版本信息
     */
    public static final String ANDROID_INFO = "/res/android_info";


    /**
     * 获取公共资源
     */
    public static final String GET_RES = "/res/get_res";

    /**
     * 获取查询物流信息
     */
    public static final String QUERY_LOGISTIC = "/express/query_logistic";

    /**
     * 处理订单功能
     */
    public static final String HANDLE_ORDER = "/order/handle_order";

    /**
     * 处理礼包信息
     */
    public static final String GIFT_HANDLE = "/api/v1/mobile/gift_handle";

    /**
     * 获取我的银行卡信息
     */
    public static final String GET_MY_BANK = "/api/v1/mobile/get_my_bank";

    /**
     * 获取银行名称
     */
    public static final String GET_BANK_NAME = "/api/v1/mobile/get_bank_name";


    /**
     * 提交银行卡信息
     */
    public static final String SUBMIT_MY_BANK = "/api/v1/mobile/submit_my_bank";


    /**
     * 收益详情
     */
    public static final String BALANCE_CONSTITUTE = "/customer/balance_constitute";

    /**
     * 微信绑定
     */

    public static final String APP_BIND = "/wxinfo/v1/app_bind";

    /**
     * 获取我的微信信息
     */
    public static final String WX_INFO = "/api/v1/mobile/wx_info";


    /**
     * 收货地址识别
     */
    public static final String RECOGNITION_ADDR = "/address/recognition_addr";


    /**
     * 我的团队
     */

    public static final String MY_TEAM = "/customer/my_team";

    /**
     * 团队成员
     */
    public static final String TEAM_MEMBERS = "/customer/team_members";


    /**
     * 团队返利历史
     */
    public static final String TEAM_HISTORY = "/customer/team_rebeat_history";


    /**
     * 获取等级信息
     */

    public static final String LEVEL_INFO = "/api/v1/mobile/level_info";


    /**
     * 用户升级信息
     */
    public static final String UPGRADE_USER = "/api/v1/mobile/upgrade_user";

    /**
     * 用户升级
     */
    public static final String UPGRADE = "/api/v1/mobile/upgrade";


    /**
     * 忘记密码
     */

    public static final String USER_FORGET_PWD = "/api/v1/mobile/user_forget_pwd";


    /**
     * 忘记密码更改密码
     */
    public static final String USER_CHANGE_PWD = "/api/v1/mobile/user_update_pwd";


    /**
     * 我的资产信息
     */
    public static final String MY_BALANCE = "/customer/my_balance";

    /**
     * Used by myPerformance, which posts the caller's JSON body here.
     */
    public static final String MY_PERFORMANCE = "/customer/my_performance";

    /**
     * Used by myPerformanceOutline; it is a separate path from MY_PERFORMANCE, so the two calls
     * reach different server handlers.
     */
    public static final String MY_PERFORMANCE_OUTLINE = "/customer/my_performance_outline";


    /**
     * Used by newPerformance; the constant name and the method name order their words differently.
     */
    public static final String NEW_MY_PERFORMANCE = "/customer/new_my_performance";

    /**
     * 移除购物车中的数据
     */
    public static final String CART_REMOVE = "/manage/order/cart/remove-app.json";


    /**
     * PingXX Api
     */
    public static final String PINGXX = "/pingxx/get_charge";

    /**
     * PayOrder
     */
    public static final String PAY_ORDER = "/order/pay_order";


    /**
     * 获取免责声明数据
     */
    public static final String GET_DISCLAIMER = "/global_api/disclaimer";

    /**
     * 获取搜索的协议信息
     */
    public static final String AGREE_FIND_ALL = "/manage/agree/find-all.json";


}
