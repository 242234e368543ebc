// Part of the stand-in shop server (see ShopServer): one user's state, held in memory. The data
// file's "users" entries are read into this class by field name.
package shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class User {
    public String phone;
    /** the password as the app sends it: MD5Util.toMD5, lowercase hex */
    public String pwd;
    public String token;
    public String nickname;
    public String head_img = "";
    public int level;
    public String level_name;
    public String pid;
    public String referral_code;
    public int wx_flag;
    public String wx_nickname = "";
    public String wx_headimg = "";
    public String real_name;
    public String id_no;
    /** the level asked for by upgrade, and the one waiting for review after upgradeUser */
    public int upgrade_level;
    public int review_level;
    public double balance;
    /** bank card: bank_name, bank_code, bank_card, username, open_bank, phone; null until submitted */
    public JSONObject bank;
    public String team_rebeat_current = "0.00";
    public String team_reabt_history = "0.00";
    /** MyAddrBean rows (is_default 0 = default) */
    public JSONArray addrs = new JSONArray();
    /** cart lines: cartId, goodsId, goodsSpecId, amount */
    public JSONArray carts = new JSONArray();
    /** FavoriteBean rows: goodsId, title, cover, time */
    public JSONArray favorites = new JSONArray();
    /** OrderData rows plus "type" (0 normal, 1 group-buy), newest first */
    public JSONArray orders = new JSONArray();
    public JSONArray gifts = new JSONArray();
    public JSONArray forwards = new JSONArray();
    /** NotifyInfoBean rows: title, desc, time, newest first */
    public JSONArray msgs = new JSONArray();
    public JSONArray members = new JSONArray();
    public JSONArray team_history = new JSONArray();
    /** performance (PerformanceBean rows plus "flag": 0 withdrawable, 1 locked), newest first */
    public JSONArray perf = new JSONArray();
    /** balance movements (PerformanceBean rows), newest first */
    public JSONArray moves = new JSONArray();
    /** what the balance is made of (ConstituteDataBean rows) */
    public JSONArray constitute = new JSONArray();
    /** top-up vouchers waiting for review */
    public JSONArray recharges = new JSONArray();

    /** Adds a notification message. */
    public void note(String title, String desc) {
        JSONObject m = new JSONObject(true);
        m.put("title", title);
        m.put("desc", desc);
        m.put("time", ShopServer.now());
        msgs.add(0, m);
    }

    /** Changes the balance and records the movement. */
    public void move(ShopServer s, String classify, double money, String orderNo) {
        balance = Math.round((balance + money) * 100) / 100.0;
        JSONObject m = new JSONObject(true);
        m.put("serial", "S" + s.nextId());
        m.put("classify", classify);
        m.put("money", money);
        m.put("current", balance);
        m.put("time", ShopServer.now());
        m.put("order_no", orderNo);
        moves.add(0, m);
    }
}
