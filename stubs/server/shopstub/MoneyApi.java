// Part of the stand-in shop server (see ShopServer): balance, top-up vouchers, performance and
// withdrawal, bank card, team, levels and upgrade, gifts, forwarding and messages.
package shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.torlavex.andy.service.http.BaseManager.*;

class MoneyApi implements ShopServer.Api {
    private static final String[] BANK_KEYS = {"bank_name", "bank_code", "bank_card", "username", "open_bank", "phone"};
    private final ShopServer s;

    private MoneyApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        MoneyApi a = new MoneyApi(s);
        s.route(GET_BANK_NAME, a);
        s.route(LEVEL_INFO, a);
        for (String p : new String[]{MY_BALANCE, BALANCE_CONSTITUTE, RECHARGE, MY_PERFORMANCE_OUTLINE, PERFORMANCE, NEW_MY_PERFORMANCE,
                GET_MY_BANK, SUBMIT_MY_BANK, MY_TEAM, TEAM_MEMBERS, TEAM_HISTORY, UPGRADE, UPGRADE_USER, MY_GIFT, SUB_GIFT,
                GIFT_HANDLE, FORWARD_LIST, MY_MSG}) {
            s.gate(p, a);
        }
    }

    @Override
    public Object call(ShopServer.Req q) {
        User u = q.user;
        JSONObject o = ShopServer.ok("");
        switch (q.path) {
            case MY_BALANCE:
                return o.fluentPut("amount", ShopServer.money(u.balance)).fluentPut("info_data", ShopServer.page(u.moves, q));
            case BALANCE_CONSTITUTE:
                return o.fluentPut("constitute_data", u.constitute);
            case RECHARGE: {
                double money = q.body.getDoubleValue("money");
                if (money <= 0) return ShopServer.status(1, "请输入充值金额");
                if (q.str("pic_path").isEmpty()) return ShopServer.status(1, "请您上传充值凭证");
                // Nothing here reviews the voucher or credits u.balance; the top-up is only
                // appended to u.recharges.
                u.recharges.add(new JSONObject(true).fluentPut("money", money).fluentPut("pic_path", q.str("pic_path")).fluentPut("time", ShopServer.now()));
                return ShopServer.ok("提交成功，请等待审核");
            }
            case MY_PERFORMANCE_OUTLINE:
                return o.fluentPut("amount_str", ShopServer.money(sum(u, 0) + sum(u, 1))).fluentPut("withdraw_rebeat", ShopServer.money(sum(u, 0)))
                        .fluentPut("unwithdraw_rebeat", ShopServer.money(sum(u, 1))).fluentPut("history_rebeat", ShopServer.money(sum(u, 2)));
            case PERFORMANCE:
                return withdraw(q.num("type", 0), u);
            case NEW_MY_PERFORMANCE: {
                // flag 0 withdrawable, 1 locked, 2 all
                JSONArray list = new JSONArray();
                for (Object e : u.perf) {
                    if (q.num("flag", 2) == 2 || ((JSONObject) e).getIntValue("flag") == q.num("flag", 2)) list.add(e);
                }
                return o.fluentPut("info_data", ShopServer.page(list, q));
            }
            case GET_BANK_NAME:
                return o.fluentPut("bank_info", s.data.getJSONArray("banks"));
            case GET_MY_BANK:
                if (u.bank != null) o.putAll(u.bank);
                return o;
            case SUBMIT_MY_BANK: {
                JSONObject bank = new JSONObject(true);
                for (String k : BANK_KEYS) {
                    if (q.str(k).isEmpty()) return ShopServer.status(1, "请输入完整的银行卡信息");
                    bank.put(k, q.str(k));
                }
                u.bank = bank;
                return ShopServer.ok("保存成功");
            }
            case MY_TEAM:
                return o.fluentPut("team_count", u.members.size()).fluentPut("team_rebeat_current", u.team_rebeat_current)
                        .fluentPut("team_reabt_history", u.team_reabt_history);
            case TEAM_MEMBERS:
                return o.fluentPut("members_data", u.members);
            case TEAM_HISTORY:
                return o.fluentPut("team_history_data", ShopServer.page(u.team_history, q));
            case LEVEL_INFO:
                return o.fluentPut("level_data", s.data.getJSONArray("levels"));
            case UPGRADE:
                return upgrade(q, u);
            case UPGRADE_USER:
                return upgradeUser(q, u);
            case MY_GIFT:
                return o.fluentPut("gift_data", u.gifts);
            case SUB_GIFT:
            case GIFT_HANDLE:
                return gift(q, u);
            case FORWARD_LIST:
                return o.fluentPut("forward_data", u.forwards);
            default: // MY_MSG
                return o.fluentPut("info_data", ShopServer.page(u.msgs, q));
        }
    }

    /** Sum of the performance entries of a flag (0 withdrawable, 1 locked); flag 2: all earnings. */
    private static double sum(User u, int flag) {
        double sum = 0;
        for (Object x : u.perf) {
            JSONObject e = (JSONObject) x;
            double m = e.getDoubleValue("money");
            if (flag == 2 ? m > 0 : e.getIntValue("flag") == flag) sum += m;
        }
        return sum;
    }

    /** type 2 to the bank card, 1 to WeChat; status 2 when that is not bound yet. */
    private Object withdraw(int type, User u) {
        if (type == 2 && u.bank == null) return ShopServer.status(2, "请先绑定银行卡");
        if (type == 1 && u.wx_flag != 1) return ShopServer.status(2, "请先绑定微信");
        if (type != 1 && type != 2) return ShopServer.status(1, "请选择提现方式");
        double amount = sum(u, 0);
        if (amount <= 0) return ShopServer.status(1, "暂无可提现的收益");
        String to = type == 2 ? "银行卡" : "微信零钱";
        // No money moves: the withdrawal is only a negative flag-0 entry put first in u.perf, plus
        // a note; with withdrawable entries of 30 and 20, amount is 50, the new entry is -50 and
        // sum(u, 0) becomes 0.
        u.perf.add(0, new JSONObject(true).fluentPut("flag", 0).fluentPut("serial", "W" + s.nextId()).fluentPut("classify", "提现到" + to)
                .fluentPut("money", -amount).fluentPut("current", 0).fluentPut("order_no", "").fluentPut("time", ShopServer.now()));
        u.note("提现申请已提交", ShopServer.money(amount) + "元将转入您的" + to);
        return ShopServer.ok("提现成功，" + ShopServer.money(amount) + "元将转入您的" + to);
    }

    /** Answers how to reach the level: "type" 2 pay, 4/5 details with a proof picture, 1 has it, 3 in review. */
    private Object upgrade(ShopServer.Req q, User u) {
        JSONObject level = ShopServer.find(s.data.getJSONArray("levels"), "level", q.num("level", -1));
        if (level == null) return ShopServer.status(1, "请选择等级");
        if (u.review_level > 0) return ShopServer.ok("您的升级申请正在审核中").fluentPut("type", 3);
        if (u.level >= level.getIntValue("level")) return ShopServer.ok("您已是该等级").fluentPut("type", 1);
        u.upgrade_level = level.getIntValue("level");
        return ShopServer.ok("请填写升级资料").fluentPut("type", level.getIntValue("upgrade_type"))
                .fluentPut("upgrade_desc", level.getString("upgrade_desc"));
    }

    /** Type 2 answers the fee to pay (charge in fen, pay_method 2); 4/5 wait for review. */
    private Object upgradeUser(ShopServer.Req q, User u) {
        JSONObject level = ShopServer.find(s.data.getJSONArray("levels"), "level", u.upgrade_level);
        if (level == null) return ShopServer.status(1, "请先选择升级等级");
        if (q.str("real_name").isEmpty() || q.str("id_no").isEmpty()) return ShopServer.status(1, "请输入您的真实姓名和身份证号码");
        boolean known = false;
        for (User x : s.users) known |= q.str("referral_code").equals(x.referral_code);
        if (!known) return ShopServer.status(1, "邀请码不存在");
        int type = level.getIntValue("upgrade_type");
        if (type != 2 && q.str("pic_path").isEmpty()) return ShopServer.status(1, "请上传凭证图片");
        u.real_name = q.str("real_name");
        u.id_no = q.str("id_no");
        if (type == 2) {
            // Nothing here takes the payment or raises u.level afterwards; the answer only carries
            // the level's charge.
            return ShopServer.ok("请支付升级费用").fluentPut("pay_method", 2).fluentPut("charge", level.getIntValue("charge"));
        }
        // No handler here clears u.review_level or raises u.level, so later upgrade calls keep
        // answering type 3.
        u.review_level = u.upgrade_level;
        return ShopServer.ok("提交成功，请等待审核");
    }

    /** subGift claims an open gift (one item, an address); gift_handle confirms receipt of a shipped one. */
    private Object gift(ShopServer.Req q, User u) {
        JSONObject g = ShopServer.find(u.gifts, "gift_id", q.body.get("gift_id"));
        if (g == null) return ShopServer.status(1, "礼包不存在");
        if (q.path.equals(GIFT_HANDLE)) {
            if (g.getIntValue("status") != 1 || g.getString("expr_code") == null) return ShopServer.status(1, "礼包尚未发货");
            if ("已签收".equals(g.getString("status_str"))) return ShopServer.status(1, "已确认收货");
            g.put("status_str", "已签收");
            return ShopServer.ok("已确认收货");
        }
        if (g.getIntValue("status") != 0) return ShopServer.status(1, "该礼包已领取");
        JSONObject addr = ShopServer.find(u.addrs, "addr_id", q.body.get("addr_id"));
        if (addr == null) return ShopServer.status(1, "请选择收货地址");
        JSONObject item = ShopServer.find(g.getJSONArray("gift_detail_data"), "gift_detail_id", q.body.get("gift_detail_id"));
        if (item == null) return ShopServer.status(1, "请选择一个礼包");
        g.put("status", 1);
        g.put("status_str", "待发货");
        g.put("contact", addr.getString("contact"));
        g.put("phone", addr.getString("phone"));
        g.put("addr_desc", addr.getString("addr_desc"));
        g.put("remark", q.str("remark"));
        g.put("gift_detail_data", new JSONArray().fluentAdd(item));
        return ShopServer.ok("领取成功");
    }
}
