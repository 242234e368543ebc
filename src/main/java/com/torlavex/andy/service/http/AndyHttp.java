/*
 * Sends the app's server requests through OkGo from one shared instance. Each method POSTs to the
 * inherited HTTP_URL plus an endpoint path and hands the raw string reply to the caller's
 * StringCallback. Most methods pass the caller's body through as a JSON payload. A few send no
 * body, upload sends a multipart form, and two methods read and write OkGo's response cache. Every
 * request is tagged with the singleton itself, so cancle() aborts all pending requests started
 * through this class, whichever screen began them.
 */
package com.torlavex.andy.service.http;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

/**
 * Inherits HTTP_URL and every endpoint path from BaseManager, so the methods use them unqualified;
 * a new endpoint needs a constant there and a method here that joins the two the same way.
 */
public class AndyHttp extends BaseManager {

    /**
     * Holds the single instance; it stays null until the first getInstance() call creates it.
     */
    private static AndyHttp INSTANCE;

    public static AndyHttp getInstance() {
        // The first null check runs without locking, so later calls skip the monitor. The second
        // check inside the class lock means two threads racing on the first call construct only
        // one object.
        if (INSTANCE == null) {
            synchronized (AndyHttp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AndyHttp();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Private, so getInstance() is the only source of instances, which keeps one cancel tag shared
     * by every request.
     */
    private AndyHttp() {
    }

    /**
     * req_type：请求类型
     * token：登录token，为空时不传
     * file1：图片文件
     */
    public void upload(int req_type, String token, String imgPath, StringCallback callback) {
        // The token field is added only when non-empty, so both null and "" take the else branch
        // and send only req_type and file1. For example, upload(1, "", path, cb) posts two fields.
        // A null imgPath makes the File constructor throw NullPointerException before any request
        // starts.
        if (!TextUtils.isEmpty(token)) {
            // isMultipart(true) makes OkGo build a multipart form, so the text fields and the
            // image file travel in one body.
            OkGo.<String>post(HTTP_URL + WEB_UPLOAD).tag(this).isMultipart(true)
                    .params("req_type", req_type)
                    .params("token", token)
                    .params("file1", new File(imgPath))
                    .execute(callback);
        } else {
            OkGo.<String>post(HTTP_URL + WEB_UPLOAD).tag(this).isMultipart(true)
                    .params("req_type", req_type)
                    .params("file1", new File(imgPath))
                    .execute(callback);
        }
    }

    /**
     * 登录
     */
    public void loginByUser(String body, StringCallback callback) {
        // body goes out unchanged as the JSON payload; building it and parsing the reply string in
        // callback are left to the caller. Every upJson method below follows this same pattern.
        OkGo.<String>post(HTTP_URL + LOGIN_USER).tag(this)
                .upJson(body)
                .execute(callback);
    }

    /**
     * 注册
     */
    public void regByUser(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + REG_USER).tag(this)
                .upJson(body)
                .execute(callback);
    }

    /**
     * Cancels by the shared tag, so it also stops requests that other screens started, including
     * uploads and the cached calls below.
     */
    public void cancle() {
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 获取验证码
     */

    public void getCode(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + GET_CODE).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //获取所有的资源信息
    public void broadcast_find_all(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + BROADCAST_FIND_ALL).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //获取购物车中的数据
    public void cart_find_user(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + CART_FIND_USER).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //添加数据到购物车
    public void save_carts_app(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + SAVE_CARTS_APP).tag(this)
                .upJson(body)
                .execute(callback);

    }


    //PingXX 支付
    public void pingXX(String body, StringCallback callback) {
        // Only forwards body to the charge endpoint; whatever the server returns reaches callback
        // as an unparsed string.
        OkGo.<String>post(HTTP_URL + PINGXX).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //获取地址
    public void getMyAddr(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + GET_MY_ADDR).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //创建地址
    public void newMyAddr(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + NEW_MY_ADDR).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //创建订单
    public void subOrder(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + SUB_ORDER).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //查看订单
    public void myOrder(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + MY_ORDER).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //查看历史订单
    public void myAfterSales(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + MY_AFTER_SALES).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //删除地址
    public void delAddr(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + DEL_MY_ADDR).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //获取推荐入口
    public void recommendFindAll(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + RECOMMEND_FIND_ALL).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //获取商品分类
    public void cataLogFindAll(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + CATALOG_FIND_ALL).tag(this)
                .upJson(body)
                .execute(callback);

    }

    //充值
    public void recharge(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + RECHARGE).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //提现
    public void performance(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + PERFORMANCE).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //查询余额
    public void queryPrice(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + QUERY_PRICE).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //token登入
    public void tokenLogin(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + TOKEN_LOGIN).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //设置默认地址
    public void defaultMyAddr(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + DEFAULT_MY_ADDR).tag(this)
                .upJson(body)
                .execute(callback);
    }


    /**
     * 获取账户消息
     */

    public void myMsg(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + MY_MSG).tag(this)
                .upJson(body)
                .execute(callback);
    }


    /**
     * 获取配置文件
     */

    public void orderPayType(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + ORDER_PAY_TYPE).tag(this)
                .upJson(body)
                .execute(callback);
    }

    /**
     * 提交订单评价
     */

    public void saveComment(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + SAVE_COMMENT).tag(this)
                .upJson(body)
                .execute(callback);
    }


    /**
     * 添加，删除收藏
     */

    public void handlerFavorite(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + HANDLE_FAVORITE).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //获取我的收藏
    public void myFavorite(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + MY_FAVORITE).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //获取我的礼包
    public void myGift(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + MY_GIFT).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //提交礼包
    public void subGift(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + SUB_GIFT).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //获取单个商品信息
    public void goodFindOne(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + GOODS_FIND_ONE).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //更新用户昵称
    public void updateNickname(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + UPDATE_NICKNAME).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //获取商品列表数据带筛选条件
    public void goodFindAllByType(String body, StringCallback callback) {
        // Looks in OkGo's cache under the JSON body alone. If an entry exists, it is returned and
        // the network is skipped; otherwise the request runs and its reply is stored. The key
        // omits the URL, and no cacheTime is set here, so how long an entry is reused follows
        // OkGo's global settings.
        OkGo.<String>post(HTTP_URL + GOODS_FIND_ALL_BY_TYPE).tag(this)
                .cacheKey(body).cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .upJson(body)
                .execute(callback);
    }

    //获取商品列表数据
    public void goodFindAll(String body, StringCallback callback) {
        // Unlike goodFindAllByType, nothing is cached here, so every call goes to the network.
        OkGo.<String>post(HTTP_URL + GOODS_FIND_ALL).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //获取活动商品列表数据
    public void activityFindAll(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + ACTIVITY_FIND_ALL).tag(this)
                .upJson(body)
                .execute(callback);


    }


    //获取分享的活动套餐
    public void forwardList(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + FORWARD_LIST).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //获取android所需信息
    public void getRes(StringCallback callback) {
        // Posts with no JSON body at all; only the URL and the tag are set, so the server receives
        // no parameters. getVersion, getBankName and levelInfo work the same way.
        OkGo.<String>post(HTTP_URL + GET_RES).tag(this)
                .execute(callback);

    }

    //获取最新版本信息
    public void getVersion(StringCallback callback) {
        OkGo.<String>post(HTTP_URL + ANDROID_INFO).tag(this)
                .execute(callback);

    }

    //查询物流信息
    public void queryLogistic(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + QUERY_LOGISTIC).tag(this)
                .upJson(body)
                .execute(callback);

    }


    //处理订单
    public void handleOrder(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + HANDLE_ORDER).tag(this)
                .upJson(body)
                .execute(callback);

    }


    //处理礼包
    public void handleGift(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + GIFT_HANDLE).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //获取我的银行卡信息
    public void getMyBank(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + GET_MY_BANK).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //获取银行信息
    public void getBankName(StringCallback callback) {
        OkGo.<String>post(HTTP_URL + GET_BANK_NAME).tag(this)
                .execute(callback);
    }


    //提交银行信息
    public void submitMyBank(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + SUBMIT_MY_BANK).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //收益详情
    public void balanceConstitute(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + BALANCE_CONSTITUTE).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //微信绑定
    public void appBind(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + APP_BIND).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //获取微信信息
    public void wxInfo(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + WX_INFO).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //地址识别
    public void recognitionAddr(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + RECOGNITION_ADDR).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //我的资产
    public void myBalance(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + MY_BALANCE).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //我的团队
    public void myTeam(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + MY_TEAM).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //团队成员
    public void teamMembers(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + TEAM_MEMBERS).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //团队返利历史
    public void teamHistory(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + TEAM_HISTORY).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //等级信息
    public void levelInfo(StringCallback callback) {
        // Takes no body parameter, so every caller gets the same request and only the server
        // decides what comes back.
        OkGo.<String>post(HTTP_URL + LEVEL_INFO).tag(this)
                .execute(callback);
    }


    //用户升级信息
    public void upgradeUser(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + UPGRADE_USER).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //升级
    public void upgrade(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + UPGRADE).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //忘记密码
    public void userForgetPwd(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + USER_FORGET_PWD).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //修改密码
    public void userChangePwd(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + USER_CHANGE_PWD).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //我的业绩
    public void myPerformance(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + MY_PERFORMANCE).tag(this)
                .upJson(body)
                .execute(callback);
    }

    //我的业绩概要
    public void myPerformanceOutline(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + MY_PERFORMANCE_OUTLINE).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //新业绩
    public void newPerformance(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + NEW_MY_PERFORMANCE).tag(this)
                .upJson(body)
                .execute(callback);
    }


    //移除购物车中的商品信息
    public void removeCart(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + CART_REMOVE).tag(this)
                .upJson(body)
                .execute(callback);
    }




    //支付订单
    public void payOrder(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + PAY_ORDER).tag(this)
                .upJson(body)
                .execute(callback);


    }


    //获取免责声明的内容
    public void getDisclaimer(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + GET_DISCLAIMER).tag(this)
                .upJson(body)
                .execute(callback);

    }

    //获取搜索的协议
    public void agree(String body, StringCallback callback) {
        OkGo.<String>post(HTTP_URL + AGREE_FIND_ALL).tag(this)
                .upJson(body)
                .execute(callback);

    }

    //向任意地址提交请求，先读缓存再请求网络
    public void post(String url, String body, StringCallback callback) {
        // url is used as given and is not prefixed with HTTP_URL, so callers pass a full address.
        // The cache key is url followed by body: url U with body {"page":1} gives the key
        // U{"page":1}. With FIRST_CACHE_THEN_REQUEST, any stored reply is delivered first and the
        // network reply follows, so callback can fire twice for one call.
        OkGo.<String>post(url).tag(this)
                .cacheKey(url + body).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .upJson(body)
                .execute(callback);
    }




}
