// Part of the stand-in shop server (see ShopServer): addresses, orders, payment, order lists,
// order actions and reviews. Order "sort": 0 unpaid, 1 paid (to ship), 2 shipped, 3 to review,
// 4 reviewed. The server ships nothing itself: shipped orders come from the data file.
package shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.torlavex.andy.service.http.BaseManager.*;

class OrderApi implements ShopServer.Api {
    private final ShopServer s;

    private OrderApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        OrderApi a = new OrderApi(s);
        for (String p : new String[]{GET_MY_ADDR, DEL_MY_ADDR, DEFAULT_MY_ADDR, NEW_MY_ADDR, RECOGNITION_ADDR, SUB_ORDER,
                PAY_ORDER, PINGXX, MY_ORDER, MY_AFTER_SALES, HANDLE_ORDER, SAVE_COMMENT}) {
            s.gate(p, a);
        }
    }

    @Override
    public Object call(ShopServer.Req q) {
        User u = q.user;
        JSONArray out = new JSONArray();
        JSONObject addr = ShopServer.find(u.addrs, "addr_id", q.body.get("addr_id"));
        JSONObject order = ShopServer.find(u.orders, "order_id", q.body.get("order_id"));
        switch (q.path) {
            case GET_MY_ADDR:
                // the default address (is_default 0) first
                for (Object a : u.addrs) if (((JSONObject) a).getIntValue("is_default") == 0) out.add(a);
                for (Object a : u.addrs) if (((JSONObject) a).getIntValue("is_default") != 0) out.add(a);
                return ShopServer.ok("").fluentPut("addr_data", out);
            case DEL_MY_ADDR:
                if (addr == null) return ShopServer.status(1, "地址不存在");
                u.addrs.remove(addr);
                return ShopServer.ok("删除成功");
            case DEFAULT_MY_ADDR:
                if (addr == null) return ShopServer.status(1, "地址不存在");
                for (Object a : u.addrs) ((JSONObject) a).put("is_default", a == addr ? 0 : 1);
                return ShopServer.ok("设置成功");
            case NEW_MY_ADDR:
                return newAddr(q, u);
            case RECOGNITION_ADDR:
                return recognize(q.str("custom_data"));
            case SUB_ORDER:
                return subOrder(q, u, addr);
            case PAY_ORDER: {
                if (order == null) return ShopServer.status(1, "订单不存在");
                if (order.getIntValue("sort") != 0) return ShopServer.status(1, "订单已支付");
                double price = order.getDoubleValue("order_price");
                if (u.balance < price) return ShopServer.status(1, "余额不足，请先充值");
                u.move(s, "订单支付", -price, order.getString("order_no"));
                order.put("sort", 1);
                order.put("pay_type", "余额支付");
                order.put("pay_time", ShopServer.now());
                u.note("订单支付成功", "订单" + order.getString("order_no") + "已支付" + ShopServer.money(price) + "元");
                return ShopServer.ok("支付成功");
            }
            case PINGXX:
                return charge(q, order);
            case MY_ORDER: {
                int type = q.num("type", -1);
                int sort = q.num("sort", 0);
                for (Object x : u.orders) {
                    JSONObject o = (JSONObject) x;
                    // type 4: one order by number; else type 0/1 (normal/group-buy) and tab sort 1..4 = order sort 0..3
                    if (type == 4 ? o.getString("order_no").equals(q.str("order_no"))
                            : (type < 0 || o.getIntValue("type") == type) && (sort <= 0 || o.getIntValue("sort") == sort - 1)) out.add(o);
                }
                return ShopServer.ok("").fluentPut("order_data", ShopServer.page(out, q));
            }
            case MY_AFTER_SALES:
                // type 1: orders with an after-sales record; else the received orders that may ask for one
                for (Object x : u.orders) {
                    JSONObject o = (JSONObject) x;
                    if (q.num("type", 0) == 1 ? o.getIntValue("after_flag") == 1 : o.getIntValue("sort") >= 3) out.add(o);
                }
                return ShopServer.ok("").fluentPut("order_data", ShopServer.page(out, q));
            case HANDLE_ORDER:
                return handle(q.num("type", -1), u, order);
            default: // SAVE_COMMENT
                return comment(q, u);
        }
    }

    private Object newAddr(ShopServer.Req q, User u) {
        JSONArray info = q.body.getJSONArray("addr_info");
        if (q.str("contact").isEmpty() || q.str("phone").isEmpty() || q.str("addr_custom").isEmpty() || info == null || info.isEmpty()) {
            return ShopServer.status(1, "请填写完整的收货地址");
        }
        StringBuilder desc = new StringBuilder();
        for (Object i : info) desc.append(((JSONObject) i).getString("name"));
        JSONObject a = new JSONObject(true);
        a.put("addr_id", s.nextId());
        a.put("contact", q.str("contact"));
        a.put("phone", q.str("phone"));
        a.put("addr_info", info);
        a.put("addr_custom", q.str("addr_custom"));
        a.put("addr_desc", desc.append(' ').append(q.str("addr_custom")).toString());
        a.put("is_default", q.num("is_default", 1));
        if (a.getIntValue("is_default") == 0) {
            for (Object o : u.addrs) ((JSONObject) o).put("is_default", 1);
        }
        u.addrs.add(a);
        return ShopServer.ok("添加成功");
    }

    /** Reads phone, region (from the data file's regions), name and detail out of pasted text. */
    private Object recognize(String text) {
        JSONObject a = new JSONObject(true);
        Matcher m = Pattern.compile("1\\d{10}").matcher(text);
        if (m.find()) {
            a.put("phone", m.group());
            text = text.replace(m.group(), " ");
        }
        // the province/city/county chain naming most of the text; levels above a named one are inferred
        JSONObject[] best = null;
        int top = 0;
        for (Object p : s.data.getJSONArray("regions")) {
            for (Object c : ((JSONObject) p).getJSONArray("children")) {
                for (Object k : ((JSONObject) c).getJSONArray("children")) {
                    JSONObject[] chain = {(JSONObject) p, (JSONObject) c, (JSONObject) k};
                    int score = 0;
                    for (JSONObject r : chain) if (found(text, r) != null) score++;
                    if (score > top) {
                        top = score;
                        best = chain;
                    }
                }
            }
        }
        JSONArray info = new JSONArray();
        for (int l = 0; best != null && l < 3; l++) {
            boolean named = false;
            for (int d = l; d < 3; d++) named |= found(text, best[d]) != null;
            if (named) info.add(new JSONObject(true).fluentPut("level", l).fluentPut("code", best[l].getString("code")).fluentPut("name", best[l].getString("name")));
        }
        for (int l = 0; l < info.size(); l++) {
            String f = found(text, best[l]);
            if (f != null) text = text.replaceFirst(Pattern.quote(f), " ");
        }
        String name = "";
        StringBuilder detail = new StringBuilder();
        for (String t : text.replaceAll("收货人|收件人|联系电话|手机号码|手机|电话|详细地址|所在地区|地址", " ").split("[\\s,，;；:：]+")) {
            if (name.isEmpty() && t.matches("[\\u4e00-\\u9fa5]{2,5}") && !t.matches(".*[路街道号区市省县镇村楼室栋巷弄].*")) name = t;
            else detail.append(t);
        }
        if (info.isEmpty() && name.isEmpty() && !a.containsKey("phone")) return ShopServer.status(1, "未能识别地址");
        a.put("contact", name);
        a.put("addr_custom", detail.toString());
        a.put("addr_info", info);
        return ShopServer.ok("").fluentPut("addr_data", new JSONArray().fluentAdd(a));
    }

    /** The full or short name ("广州" for "广州市") of a region that the text holds, or null. */
    private static String found(String text, JSONObject region) {
        String name = region.getString("name");
        String shortName = name.replaceAll("(省|市|自治区|区|县)$", "");
        return text.contains(name) ? name : shortName.length() >= 2 && text.contains(shortName) ? shortName : null;
    }

    /** Makes an unpaid order of the items (taking their stock) and removes them from the cart. */
    private Object subOrder(ShopServer.Req q, User u, JSONObject addr) {
        JSONArray items = q.body.getJSONArray("goods_data");
        if (addr == null) return ShopServer.status(1, "请选择收货地址");
        if (items == null || items.isEmpty()) return ShopServer.status(1, "请选择商品");
        for (Object x : items) {
            JSONObject it = (JSONObject) x;
            JSONObject g = s.goods.get(it.getString("goodsId"));
            JSONObject p = g == null ? null : ShopApi.spec(g, it.getString("priceId"));
            if (p == null) return ShopServer.status(1, "商品不存在");
            if (it.getIntValue("number") < 1 || it.getIntValue("number") > p.getIntValue("storageAmount")) {
                return ShopServer.status(1, g.getString("name") + "库存不足");
            }
        }
        JSONArray goods = new JSONArray();
        double sum = 0;
        for (Object x : items) {
            JSONObject it = (JSONObject) x;
            JSONObject g = s.goods.get(it.getString("goodsId"));
            JSONObject p = ShopApi.spec(g, it.getString("priceId"));
            int n = it.getIntValue("number");
            p.put("storageAmount", p.getIntValue("storageAmount") - n);
            g.put("sellAmount", g.getIntValue("sellAmount") + n);
            goods.add(new JSONObject(true).fluentPut("goodsId", g.getString("goodsId")).fluentPut("priceId", p.getString("priceId"))
                    .fluentPut("name", g.getString("name")).fluentPut("drsc", g.getString("drsc")).fluentPut("cover", p.getString("picUrl"))
                    .fluentPut("goodsSpec", p.getString("goodsSpec")).fluentPut("goods_price", ShopApi.price(p)).fluentPut("number", n));
            sum = Math.round((sum + ShopApi.price(p) * n) * 100) / 100.0;
            u.carts.remove(ShopServer.find(u.carts, "cartId", it.get("cartId")));
        }
        JSONObject o = new JSONObject(true);
        o.put("order_id", s.nextId());
        o.put("order_no", "AD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.getIntValue("order_id"));
        o.put("type", q.num("type", 0));
        o.put("sort", 0);
        o.put("status", 0);
        o.put("sub_time", ShopServer.now());
        o.put("pay_time", "");
        o.put("pay_type", "待支付");
        o.put("pay_method", 3);
        o.put("recipient", addr.getString("contact"));
        o.put("phone", addr.getString("phone"));
        o.put("addr", addr.getString("addr_desc"));
        o.put("shop_name", s.goods.get(goods.getJSONObject(0).getString("goodsId")).getString("shopName"));
        o.put("goods_amount", sum);
        o.put("freight", 0);
        o.put("order_price", sum);
        o.put("after_flag", 0);
        o.put("goods_data", goods);
        o.put("expr_data", new JSONArray());
        u.orders.add(0, o);
        JSONObject info = new JSONObject(true).fluentPut("order_id", o.get("order_id")).fluentPut("order_price", sum).fluentPut("pay_method", 3);
        return ShopServer.ok("下单成功").fluentPut("order_info_data", new JSONArray().fluentAdd(info));
    }

    /** A Ping++ charge object (not an envelope): type 1 for an order, else for "charge" fen. */
    private Object charge(ShopServer.Req q, JSONObject order) {
        int mode = q.num("pay_mode", 0);
        if (mode != 1 && mode != 2) return ShopServer.status(1, "请选择支付方式");
        int amount = q.num("charge", 0);
        String no = "C" + s.nextId();
        if (q.num("type", 0) == 1) {
            if (order == null) return ShopServer.status(1, "订单不存在");
            if (order.getIntValue("sort") != 0) return ShopServer.status(1, "订单已支付");
            amount = (int) Math.round(order.getDoubleValue("order_price") * 100);
            no = order.getString("order_no");
        }
        if (amount <= 0) return ShopServer.status(1, "请输入支付金额");
        JSONObject c = new JSONObject(true);
        c.put("id", "ch_" + Long.toHexString(s.random.nextLong()));
        c.put("object", "charge");
        c.put("created", System.currentTimeMillis() / 1000);
        c.put("livemode", false);
        c.put("paid", false);
        c.put("channel", mode == 1 ? "wx" : "alipay");
        c.put("order_no", no);
        c.put("amount", amount);
        c.put("currency", "cny");
        c.put("subject", q.num("type", 0) == 1 ? "订单 " + no : "充值");
        // Left empty, whereas a charge created through Ping++ carries the channel's payment
        // parameters in credential.
        c.put("credential", new JSONObject());
        return c;
    }

    /** 2 cancel (unpaid or not shipped; refunds a paid one), 3 remind to ship, 0 confirm receipt. */
    private Object handle(int type, User u, JSONObject o) {
        if (o == null) return ShopServer.status(1, "订单不存在");
        int sort = o.getIntValue("sort");
        if (type == 2 && sort <= 1) {
            if (sort == 1) u.move(s, "订单退款", o.getDoubleValue("order_price"), o.getString("order_no"));
            for (Object x : o.getJSONArray("goods_data")) {
                JSONObject it = (JSONObject) x;
                JSONObject p = ShopApi.spec(s.goods.get(it.getString("goodsId")), it.getString("priceId"));
                if (p != null) p.put("storageAmount", p.getIntValue("storageAmount") + it.getIntValue("number"));
            }
            u.orders.remove(o);
            return ShopServer.ok("订单已取消");
        }
        if (type == 3 && sort == 1) return ShopServer.ok("已提醒商家尽快发货");
        if (type == 0 && sort == 2) {
            o.put("sort", 3);
            return ShopServer.ok("已确认收货");
        }
        return ShopServer.status(1, "订单当前状态不能进行此操作");
    }

    /** Stores the review of a goods of an order to review; that order becomes reviewed (sort 4). */
    private Object comment(ShopServer.Req q, User u) {
        JSONObject order = null;
        for (Object x : u.orders) {
            JSONObject o = (JSONObject) x;
            if (o.getIntValue("sort") == 3 && ShopServer.find(o.getJSONArray("goods_data"), "goodsId", q.str("goodsId")) != null) order = o;
        }
        if (order == null) return ShopServer.refuse(q.path, "没有待评价的订单");
        if (q.str("content").isEmpty()) return ShopServer.refuse(q.path, "评论内容不能为空");
        order.put("sort", 4);
        JSONObject c = new JSONObject(true).fluentPut("goodsId", q.str("goodsId")).fluentPut("nickname", u.nickname)
                .fluentPut("score", q.num("score", 5)).fluentPut("content", q.str("content"))
                .fluentPut("picUrls", q.body.getJSONArray("picUrls")).fluentPut("time", ShopServer.now());
        s.comments.add(c);
        return ShopServer.data(c);
    }
}
