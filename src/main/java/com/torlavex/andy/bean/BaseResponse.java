/*
 * One flat data object holding a status code and message plus every field that the payloads it
 * models can carry: account and profile data, bank and payment details, team and rebeat figures,
 * version info, page addresses and typed lists such as addresses, orders and gifts. A given
 * payload fills only the fields it uses. The rest keep Java defaults, so String and List fields
 * read null and int fields read 0, except status, which starts at -1. Callers test isSuccess first
 * and then read the getters that payload fills. Setters store and getters return the same
 * references, with no copying.
 */
package com.torlavex.andy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes every non-null list and its elements, so each
 * element type put in these lists must itself be Serializable or writing fails with
 * NotSerializableException.
 */
public class BaseResponse implements Serializable {

    /**
     * Starts at -1 rather than 0 so that an object whose status was never filled in fails
     * isSuccess; only 0 counts as success.
     */
    private int status = -1;
    private String msg;
    private String pic_path;
    private String pid;
    private String token;
    private String head_img;
    private String nickname;
    /**
     * Reads 0 when unset, which can't be told apart from a real level 0.
     */
    private int level;
    private String level_name;
    private String referral_code;
    private String code;
    /**
     * Kept as text; no parsing or arithmetic happens in this class.
     */
    private String amount;
    private String seckill_srv;
    /**
     * These page addresses are plain Strings with no validation here.
     */
    private String goods_h5;
    private String express_h5;
    private String share_h5;
    /**
     * Plain int with no named values in this class; it reads 0 when unset.
     */
    private int pay_method;
    private String bank_code;
    private String username;//用户姓名
    private String phone;//用户手机号
    private String bank_card;//用户银行卡号
    private String bank_name;//银行名称
    private String open_bank;//开户行
    /**
     * List fields like this one stay null, not empty, when a payload lacks them, so callers must
     * null-check before iterating.
     */
    private List<MyAddrBean> addr_data;
    private List<OrderData> order_data;
    private List<GiftData> gift_data;
    private List<ResBean> res_data;
    /**
     * A single String, unlike the list fields around it; any structure inside it is left to the
     * caller to interpret.
     */
    private String custom_data;
    private List<OrderInfoDataBean> order_info_data;
    private List<DiscountBean> discount_data;
    private List<ConstituteDataBean> constitute_data;//构成数据
    private List<BankInfo> bank_info;
    private String wx_headimg;//微信头像
    private String wx_nickname;//微信昵称
    private int wx_flag;//微信绑定
    /**
     * An int, so a missing count reads 0, the same as an empty team.
     */
    private int team_count;//团队人数
    private String team_rebeat_current;//当前返利
    private String team_reabt_history;//历史返利
    private List<LevelBean> level_data;//等级图标列表
    private int type;//审核 1——审核，0——正常
    /**
     * Stored as given: nothing here checks that the value is one of 0 to 5 or 11.
     */
    private int charge;//1-5是不同档位，0表示未到档位，11标书推荐所属
    private String upgrade_desc;//升级提示信息
    private List<MembersData> members_data;
    private List<TeamHistoryData> team_history_data;
    private String url;
    /**
     * Both version fields are Strings, so comparing codes needs parsing first; compared as text,
     * "10" sorts before "9".
     */
    private String version_name;
    private String version_code;
    private String amount_str;
    /**
     * The three rebeat totals are independent Strings; nothing here checks that withdraw_rebeat
     * and unwithdraw_rebeat add up to history_rebeat.
     */
    private String history_rebeat;//历史返佣总信息
    private String withdraw_rebeat;//已提现历史返佣
    private String unwithdraw_rebeat;//未提现历史返佣
    private String xyx_h5;//校园币图片地址

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ResBean> getRes_data() {
        return res_data;
    }

    public void setRes_data(List<ResBean> res_data) {
        this.res_data = res_data;
    }

    public List<GiftData> getGift_data() {
        return gift_data;
    }

    public void setGift_data(List<GiftData> gift_data) {
        this.gift_data = gift_data;
    }

    /**
     * Declared among the accessors; its position has no effect on behavior.
     */
    private List<ForwardBean> forward_data;//统计

    public List<ForwardBean> getForward_data() {
        return forward_data;
    }

    public void setForward_data(List<ForwardBean> forward_data) {
        this.forward_data = forward_data;
    }

    private List<PerformanceBean> info_data;//统计

    public List<PerformanceBean> getInfo_data() {
        return info_data;
    }

    public void setInfo_data(List<PerformanceBean> info_data) {
        this.info_data = info_data;
    }

    public String getCustom_data() {
        return custom_data;
    }

    public void setCustom_data(String custom_data) {
        this.custom_data = custom_data;
    }

    public List<OrderInfoDataBean> getOrder_info_data() {
        return order_info_data;
    }

    public void setOrder_info_data(List<OrderInfoDataBean> order_info_data) {
        this.order_info_data = order_info_data;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public List<ConstituteDataBean> getConstitute_data() {
        return constitute_data;
    }

    public void setConstitute_data(List<ConstituteDataBean> constitute_data) {
        this.constitute_data = constitute_data;
    }

    /**
     * Compares status with 0 and nothing else: the default -1 and every nonzero code give false,
     * so status 1 gives false and status 0 gives true. It says nothing about which data fields
     * were filled.
     */
    public boolean isSuccess() {
        if (status == 0) {
            return true;
        }
        return false;
    }

    public String getGoods_h5() {
        return goods_h5;
    }

    public void setGoods_h5(String goods_h5) {
        this.goods_h5 = goods_h5;
    }

    public String getExpress_h5() {
        return express_h5;
    }

    public void setExpress_h5(String express_h5) {
        this.express_h5 = express_h5;
    }

    public String getShare_h5() {
        return share_h5;
    }

    public void setShare_h5(String share_h5) {
        this.share_h5 = share_h5;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSeckill_srv() {
        return seckill_srv;
    }

    public void setSeckill_srv(String seckill_srv) {
        this.seckill_srv = seckill_srv;
    }

    public List<MyAddrBean> getAddr_data() {
        return addr_data;
    }

    public List<OrderData> getOrder_data() {
        return order_data;
    }

    public void setOrder_data(List<OrderData> order_data) {
        this.order_data = order_data;
    }

    public void setAddr_data(List<MyAddrBean> addr_data) {
        this.addr_data = addr_data;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<DiscountBean> getDiscount_data() {
        return discount_data;
    }

    public void setDiscount_data(List<DiscountBean> discount_data) {
        this.discount_data = discount_data;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<BankInfo> getBank_info() {
        return bank_info;
    }

    public void setBank_info(List<BankInfo> bank_info) {
        this.bank_info = bank_info;
    }

    public int getWx_flag() {
        return wx_flag;
    }

    public void setWx_flag(int wx_flag) {
        this.wx_flag = wx_flag;
    }

    public String getWx_headimg() {
        return wx_headimg;
    }

    public void setWx_headimg(String wx_headimg) {
        this.wx_headimg = wx_headimg;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

    public int getTeam_count() {
        return team_count;
    }

    public void setTeam_count(int team_count) {
        this.team_count = team_count;
    }

    public String getTeam_rebeat_current() {
        return team_rebeat_current;
    }

    public void setTeam_rebeat_current(String team_rebeat_current) {
        this.team_rebeat_current = team_rebeat_current;
    }

    public String getTeam_reabt_history() {
        return team_reabt_history;
    }

    public void setTeam_reabt_history(String team_reabt_history) {
        this.team_reabt_history = team_reabt_history;
    }

    public List<LevelBean> getLevel_data() {
        return level_data;
    }

    public void setLevel_data(List<LevelBean> level_data) {
        this.level_data = level_data;
    }

    /**
     * Returns the raw int; values other than the two noted on the field pass through unchanged.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public String getUpgrade_desc() {
        return upgrade_desc;
    }

    public void setUpgrade_desc(String upgrade_desc) {
        this.upgrade_desc = upgrade_desc;
    }

    public List<MembersData> getMembers_data() {
        return members_data;
    }

    public void setMembers_data(List<MembersData> members_data) {
        this.members_data = members_data;
    }

    public List<TeamHistoryData> getTeam_history_data() {
        return team_history_data;
    }

    public void setTeam_history_data(List<TeamHistoryData> team_history_data) {
        this.team_history_data = team_history_data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getAmount_str() {
        return amount_str;
    }

    public void setAmount_str(String amount_str) {
        this.amount_str = amount_str;
    }

    public String getHistory_rebeat() {
        return history_rebeat;
    }

    public void setHistory_rebeat(String history_rebeat) {
        this.history_rebeat = history_rebeat;
    }

    public String getWithdraw_rebeat() {
        return withdraw_rebeat;
    }

    public void setWithdraw_rebeat(String withdraw_rebeat) {
        this.withdraw_rebeat = withdraw_rebeat;
    }

    public String getUnwithdraw_rebeat() {
        return unwithdraw_rebeat;
    }

    public void setUnwithdraw_rebeat(String unwithdraw_rebeat) {
        this.unwithdraw_rebeat = unwithdraw_rebeat;
    }

    public String getXyx_h5() {
        return xyx_h5;
    }

    public void setXyx_h5(String xyx_h5) {
        this.xyx_h5 = xyx_h5;
    }

    /**
     * Prints status through discount_data in declaration order, then info_data. constitute_data
     * and every later field, plus title, description and forward_data, are not printed. Null
     * Strings appear as 'null' inside quotes and lists use their own toString, so a fresh object
     * starts with status=-1, msg='null' and shows addr_data=null.
     */
    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", pic_path='" + pic_path + '\'' +
                ", pid='" + pid + '\'' +
                ", token='" + token + '\'' +
                ", head_img='" + head_img + '\'' +
                ", nickname='" + nickname + '\'' +
                ", level=" + level +
                ", level_name='" + level_name + '\'' +
                ", referral_code='" + referral_code + '\'' +
                ", code='" + code + '\'' +
                ", amount='" + amount + '\'' +
                ", seckill_srv='" + seckill_srv + '\'' +
                ", goods_h5='" + goods_h5 + '\'' +
                ", express_h5='" + express_h5 + '\'' +
                ", share_h5='" + share_h5 + '\'' +
                ", pay_method=" + pay_method +
                ", bank_code='" + bank_code + '\'' +
                ", username='" + username + '\'' +
                ", phone='" + phone + '\'' +
                ", bank_card='" + bank_card + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", open_bank='" + open_bank + '\'' +
                ", addr_data=" + addr_data +
                ", order_data=" + order_data +
                ", gift_data=" + gift_data +
                ", res_data=" + res_data +
                ", custom_data='" + custom_data + '\'' +
                ", order_info_data=" + order_info_data +
                ", discount_data=" + discount_data +
                ", info_data=" + info_data +
                '}';
    }
}
