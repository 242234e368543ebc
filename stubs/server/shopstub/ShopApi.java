// Part of the stand-in shop server (see ShopServer): broadcasts, version, catalogues, goods,
// recommendations, activities, cart and favourites.
package shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.torlavex.andy.service.http.BaseManager.*;

class ShopApi implements ShopServer.Api {
    private final ShopServer s;

    private ShopApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        ShopApi a = new ShopApi(s);
        for (String p : new String[]{BROADCAST_FIND_ALL, ANDROID_INFO, CATALOG_FIND_ALL, GOODS_FIND_ALL_BY_TYPE,
                GOODS_FIND_ALL, GOODS_FIND_ONE, RECOMMEND_FIND_ALL, ACTIVITY_FIND_ALL}) {
            s.route(p, a);
        }
        for (String p : new String[]{CART_FIND_USER, SAVE_CARTS_APP, CART_REMOVE, HANDLE_FAVORITE, MY_FAVORITE}) {
            s.gate(p, a);
        }
    }

    @Override
    public Object call(ShopServer.Req q) {
        User u = q.user;
        JSONArray list = new JSONArray();
        switch (q.path) {
            case BROADCAST_FIND_ALL:
                return ShopServer.data(select(s.data.getJSONArray("broadcasts"), "broadType", q.num("broadType", 0)));
            case ANDROID_INFO: {
                JSONObject o = ShopServer.ok("");
                o.putAll(s.data.getJSONObject("version"));
                return o;
            }
            case CATALOG_FIND_ALL:
                return ShopServer.data(s.data.getJSONArray("catalogues"));
            case GOODS_FIND_ALL_BY_TYPE: {
                JSONObject cat = ShopServer.find(s.data.getJSONArray("catalogues"), "rowId", q.str("catalogId"));
                if (cat == null) return ShopServer.refuse(q.path, "分类不存在");
                for (Object shop : s.data.getJSONArray("shops")) {
                    JSONArray in = new JSONArray();
                    for (JSONObject g : s.goods.values()) {
                        if (g.getString("catalogId").equals(cat.getString("rowId"))
                                && g.getString("shopId").equals(((JSONObject) shop).getString("shopId"))) in.add(g);
                    }
                    if (!in.isEmpty()) list.add(new JSONObject(true).fluentPut("name", ((JSONObject) shop).getString("name")).fluentPut("goods", in));
                }
                return ShopServer.data(new JSONObject(true).fluentPut("picUrl", cat.getString("picUrl")).fluentPut("shops", list));
            }
            case GOODS_FIND_ALL:
                // one section per shop holding the goods whose names contain the term
                for (Object shop : s.data.getJSONArray("shops")) {
                    JSONArray ids = new JSONArray();
                    for (JSONObject g : s.goods.values()) {
                        if (g.getString("name").contains(q.str("name"))
                                && g.getString("shopId").equals(((JSONObject) shop).getString("shopId"))) ids.add(g.getString("goodsId"));
                    }
                    if (!ids.isEmpty()) list.add(section(new JSONObject().fluentPut("title", ((JSONObject) shop).getString("name"))
                            .fluentPut("shopId", ((JSONObject) shop).getString("shopId")).fluentPut("goods", ids)));
                }
                return ShopServer.data(list);
            case GOODS_FIND_ONE: {
                JSONObject g = s.goods.get(q.str("goodsId"));
                return g == null ? ShopServer.refuse(q.path, "商品不存在") : ShopServer.data(g);
            }
            case RECOMMEND_FIND_ALL:
            case ACTIVITY_FIND_ALL:
                for (Object e : select(s.data.getJSONArray(q.path.equals(RECOMMEND_FIND_ALL) ? "recommends" : "activities"),
                        "typeCode", q.num("typeCode", 0))) {
                    list.add(section((JSONObject) e));
                }
                return ShopServer.data(list);
            case CART_FIND_USER: {
                // the user's cart lines grouped by shop
                for (Object c : u.carts) {
                    JSONObject line = line(s, (JSONObject) c);
                    JSONObject g = s.goods.get(line.getString("goodsId"));
                    JSONObject shop = ShopServer.find(list, "shopId", g.getString("shopId"));
                    if (shop == null) {
                        JSONObject sh = ShopServer.find(s.data.getJSONArray("shops"), "shopId", g.getString("shopId"));
                        list.add(shop = new JSONObject(true).fluentPut("name", sh.getString("name")).fluentPut("shopId", sh.getString("shopId"))
                                .fluentPut("typeCode", sh.getIntValue("shopType")).fluentPut("carts", new JSONArray()));
                    }
                    shop.getJSONArray("carts").add(line);
                }
                return ShopServer.data(list);
            }
            case SAVE_CARTS_APP:
                return saveCarts(q, u, list);
            case CART_REMOVE: {
                int n = u.carts.size();
                for (Object id : q.body.getJSONArray("ids")) u.carts.remove(ShopServer.find(u.carts, "cartId", id));
                return ShopServer.data(n - u.carts.size());
            }
            case HANDLE_FAVORITE: {
                JSONObject g = s.goods.get(q.str("goodsId"));
                if (g == null) return ShopServer.status(1, "商品不存在");
                JSONObject f = ShopServer.find(u.favorites, "goodsId", g.getString("goodsId"));
                if (q.num("type", 0) == 1) {
                    u.favorites.remove(f);
                    return ShopServer.ok("已取消收藏");
                }
                if (f == null) {
                    u.favorites.add(0, new JSONObject(true).fluentPut("goodsId", g.getString("goodsId")).fluentPut("title", g.getString("name"))
                            .fluentPut("cover", cover(g)).fluentPut("time", ShopServer.now()));
                }
                return ShopServer.ok("收藏成功");
            }
            default: // MY_FAVORITE
                return ShopServer.ok("").fluentPut("favorite_data", u.favorites);
        }
    }

    /** amountType 0 adds the amount to the cart line of that spec, 1 sets it; at most the spec's stock. */
    private Object saveCarts(ShopServer.Req q, User u, JSONArray list) {
        for (Object o : q.body.getJSONArray("carts")) {
            JSONObject c = (JSONObject) o;
            JSONObject g = s.goods.get(c.getString("goodsId"));
            JSONObject p = g == null ? null : spec(g, c.getString("goodsSpecId"));
            if (p == null) return ShopServer.refuse(q.path, "商品不存在");
            JSONObject line = ShopServer.find(u.carts, "goodsSpecId", p.getString("priceId"));
            int amount = c.getIntValue("amount") + (c.getIntValue("amountType") == 0 && line != null ? line.getIntValue("amount") : 0);
            // a refusal still answers the line as kept, so the cart shows its amount again
            JSONArray kept = new JSONArray();
            if (line != null) kept.add(line(s, line));
            if (amount < 1) return ShopServer.refuse(q.path, "数量不能少于1件").fluentPut("carts", kept);
            if (amount > p.getIntValue("storageAmount")) return ShopServer.refuse(q.path, "库存不足，最多" + p.getIntValue("storageAmount") + "件").fluentPut("carts", kept);
            if (line == null) {
                u.carts.add(line = new JSONObject(true).fluentPut("cartId", s.nextId()).fluentPut("goodsId", g.getString("goodsId"))
                        .fluentPut("goodsSpecId", p.getString("priceId")));
            }
            line.put("amount", amount);
            list.add(line(s, line));
        }
        return ShopServer.data(list).fluentPut("carts", list);
    }

    /** A recommend/activity entry (title, shopId, goods ids, times) as a ShopBean. */
    private JSONObject section(JSONObject e) {
        JSONObject shop = ShopServer.find(s.data.getJSONArray("shops"), "shopId", e.getString("shopId"));
        JSONObject o = new JSONObject(true);
        o.putAll(e);
        o.remove("typeCode");
        o.put("shopName", shop.getString("name"));
        o.put("shopType", shop.getIntValue("shopType"));
        JSONArray goods = new JSONArray();
        for (Object id : e.getJSONArray("goods")) goods.add(s.goods.get(String.valueOf(id)));
        o.put("goods", goods);
        return o;
    }

    private static JSONArray select(JSONArray all, String key, int value) {
        JSONArray out = new JSONArray();
        for (Object o : all) if (((JSONObject) o).getIntValue(key) == value) out.add(o);
        return out;
    }

    // ---- goods helpers shared with OrderApi

    static JSONObject spec(JSONObject g, String priceId) {
        return ShopServer.find(g.getJSONArray("goodsPrice"), "priceId", priceId);
    }

    /** The price paid: andyPrice when set, else price. */
    static double price(JSONObject p) {
        String andy = p.getString("andyPrice");
        return andy == null || andy.isEmpty() ? p.getDoubleValue("price") : Double.parseDouble(andy);
    }

    static String cover(JSONObject g) {
        return g.getJSONArray("goodsPhotos").getJSONObject(0).getString("url");
    }

    /** A cart line as the app's CartGoodBean. */
    static JSONObject line(ShopServer s, JSONObject c) {
        JSONObject g = s.goods.get(c.getString("goodsId"));
        JSONObject p = spec(g, c.getString("goodsSpecId"));
        JSONObject o = new JSONObject(true);
        o.put("cartId", c.get("cartId"));
        o.put("goodsId", g.getString("goodsId"));
        o.put("goodsName", g.getString("name"));
        o.put("goodsSpecId", p.getString("priceId"));
        o.put("goodsSpec", p.getString("goodsSpec"));
        o.put("price", price(p));
        o.put("priceShow", p.getDoubleValue("priceShow"));
        o.put("picUrl", p.getString("picUrl"));
        o.put("amount", c.getIntValue("amount"));
        o.put("shopName", g.getString("shopName"));
        return o;
    }
}
