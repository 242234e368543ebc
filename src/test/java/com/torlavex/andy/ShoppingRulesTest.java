/*
 * Robolectric tests that drive the shop screens against the test server and check the rules the
 * shopping flows depend on: how many of an item can be added to the cart for each spec, where
 * guests are sent, how the cart handles amounts above stock and refused updates, and the
 * countdowns on activity lists. Screens come from the ShoppingJobsTest helpers, and results are
 * read from the UI and from the server's own cart data. Tests that need a login call newUser
 * first, and token() then gives that user's token for direct posts. Any test that adds to
 * server.data removes its additions in a finally block, so later tests see the same catalogue.
 */
package com.torlavex.andy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlavex.andy.service.http.BaseManager;
import com.torlavex.andy.view.activity.ActivityListActivity;
import com.torlavex.andy.view.activity.GoodDetailActivity;
import com.torlavex.andy.view.activity.LoginActivity;
import com.torlavex.andy.view.activity.MainActivity;
import com.torlavex.andy.view.fragment.GoodsInfoFragment;
import com.torlavex.andy.view.fragment.big4.CarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.torlavex.andy.ShoppingJobsTest.child;
import static com.torlavex.andy.ShoppingJobsTest.detail;
import static com.torlavex.andy.ShoppingJobsTest.fragment;
import static com.torlavex.andy.ShoppingJobsTest.main;
import static com.torlavex.andy.ShoppingJobsTest.serverCart;
import static com.torlavex.andy.ShoppingJobsTest.waitCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the shopping jobs rest on (spec and stock limits, login, cart, lists). */
public class ShoppingRulesTest extends ShopTestBase {

    /**
     * Reads the current quantity from the popup's quantity control, where child 1 is the number
     * shown between the minus and plus buttons.
     */
    private static String amount(View pop) {
        return ((TextView) ((ViewGroup) pop.findViewById(R.id.custom_view)).getChildAt(1)).getText().toString();
    }

    /**
     * Taps the plus button (child 2 of the quantity control) the given number of times, without
     * waiting between taps.
     */
    private static void plus(View pop, int times) {
        for (int i = 0; i < times; i++) tap(((ViewGroup) pop.findViewById(R.id.custom_view)).getChildAt(2));
    }

    @Test
    public void quantityCapFollowsChosenSpecAndServerStock() {
        newUser();
        GoodDetailActivity d = detail("g1");
        tap(d.carBtn);
        PopupWindow pop = fragment(d.getSupportFragmentManager(), GoodsInfoFragment.class).getmPopupWindow();
        View v = pop.getContentView();
        RecyclerView specs = v.findViewById(R.id.goods_spec_recyclerview);
        // 10斤装 has 3 in stock
        tap(child(specs, 1, R.id.tab_tv));
        // Four taps against a stock of 3 show that the amount stops at the cap rather than
        // reaching 4.
        plus(v, 4);
        assertEquals("3", amount(v));
        // 5斤装 has 50: the cap rises
        tap(child(specs, 0, R.id.tab_tv));
        // The amount of 3 is kept across the spec switch, so one tap under the higher cap gives 4.
        plus(v, 1);
        assertEquals("4", amount(v));
        // back to 10斤装: the amount comes down to its stock, and that is what is sent
        tap(child(specs, 1, R.id.tab_tv));
        assertEquals("3", amount(v));
        tap(v.findViewById(R.id.pop_car_btn));
        waitToast("成功加入购物车");
        // serverCart() holds one entry per shop, and each entry has its own carts array, so this
        // reads the first line of the first shop.
        assertEquals(3, serverCart().getJSONObject(0).getJSONArray("carts").getJSONObject(0).getIntValue("amount"));

        // the cart already holds all 3: the server refuses more and the toast says why
        ShadowToast.reset();
        tap(d.carBtn);
        // The popup still holds 3, so this sends another 3 on top of the 3 already in the cart,
        // and the server refuses it.
        tap(v.findViewById(R.id.pop_car_btn));
        waitToast("库存不足，最多3件");
        assertEquals(3, serverCart().getJSONObject(0).getJSONArray("carts").getJSONObject(0).getIntValue("amount"));
    }

    @Test
    public void guestIsSentToLoginAndUnknownGoodsIsOffSale() {
        // No newUser call here, so the detail screen is opened as a guest.
        GoodDetailActivity d = detail("g1");
        tap(d.carBtn);
        PopupWindow pop = fragment(d.getSupportFragmentManager(), GoodsInfoFragment.class).getmPopupWindow();
        // back closes the popup first
        d.onBackPressed();
        assertFalse(pop.isShowing());
        assertFalse(d.isFinishing());
        tap(d.carBtn);
        tap(pop.getContentView().findViewById(R.id.pop_car_btn));
        // The popup is closed before the login screen is opened.
        assertFalse(pop.isShowing());
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // activity started by the tap just before it.
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        tap(d.buyBtn);
        tap(pop.getContentView().findViewById(R.id.pop_buy_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        tap(d, R.id.activity_detail_customer_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // favourite without login: the server refuses
        tap(d, R.id.activity_detail_favorite_btn);
        waitToast("收藏失败");

        // g404 is a goods id the test server does not know.
        GoodDetailActivity gone = detail("g404");
        waitToast("商品不存在");
        assertEquals(View.VISIBLE, gone.offLineTv.getVisibility());
        assertEquals(View.GONE, gone.buyBtn.getVisibility());
        assertEquals(View.GONE, gone.carBtn.getVisibility());
    }

    @Test
    public void cartGuestEmptyAndAmountAboveStockKeepsServerAmount() {
        MainActivity guest = main();
        tap(guest, R.id.act_main_ll_car);
        CarFragment car = fragment(guest.getSupportFragmentManager(), CarFragment.class);
        RecyclerView rv = car.getView().findViewById(R.id.car_recycler);
        // With no cart lines, position 0 holds the adapter's empty view, not a cart row.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rv.getAdapter().getItemViewType(0));
        assertEquals(View.GONE, car.getView().findViewById(R.id.cart_pay_layout).getVisibility());
        // the empty cart's button goes to the home tab
        tap(car.getView().findViewById(R.id.go_home));
        // The car fragment is hidden because the home tab is now the one shown.
        assertTrue(car.isHidden());

        newUser();
        // The cart line is saved straight to the server before MainActivity starts, so the car
        // fragment loads it on its first fetch.
        post(BaseManager.SAVE_CARTS_APP, "{\"token\":\"" + token()
                + "\",\"carts\":[{\"goodsId\":\"g4\",\"goodsSpecId\":\"p42\",\"amount\":2,\"amountType\":0}]}");
        MainActivity main = main();
        tap(main, R.id.act_main_ll_car);
        car = fragment(main.getSupportFragmentManager(), CarFragment.class);
        final RecyclerView rv2 = car.getView().findViewById(R.id.car_recycler);
        waitCount(rv2, 1);
        // Checking the row counts it in the total: an amount of 2 gives 99.80, so each unit is
        // 49.90.
        tap(child(rv2, 0, R.id.cart_good_check));
        final TextView total = car.getView().findViewById(R.id.tv_balance);
        assertEquals("合计 ¥99.80", total.getText().toString());
        // p42 has 2 in stock: the server keeps 2 and the row shows it again
        tap(((ViewGroup) child(rv2, 0, R.id.cart_good_amount)).getChildAt(2));
        // The row can show 3 for a moment, so this waits until the server's reply has set it back
        // to 2.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                View a = child(rv2, 0, R.id.cart_good_amount);
                return ((TextView) ((ViewGroup) a).getChildAt(1)).getText().toString().equals("2");
            }
        });
        assertEquals("合计 ¥99.80", total.getText().toString());
        assertEquals(2, serverCart().getJSONObject(0).getJSONArray("carts").getJSONObject(0).getIntValue("amount"));
    }

    @Test
    public void cartAmountRefusedWithoutCartsKeepsTheLine() {
        String phone = newUser();
        post(BaseManager.SAVE_CARTS_APP, "{\"token\":\"" + token()
                + "\",\"carts\":[{\"goodsId\":\"g4\",\"goodsSpecId\":\"p41\",\"amount\":1,\"amountType\":0}]}");
        MainActivity main = main();
        tap(main, R.id.act_main_ll_car);
        RecyclerView rv = fragment(main.getSupportFragmentManager(), CarFragment.class).getView().findViewById(R.id.car_recycler);
        waitCount(rv, 1);
        // the server has ended this login: + is refused with no carts in the reply
        server.tokens.remove(token());
        tap(((ViewGroup) child(rv, 0, R.id.cart_good_amount)).getChildAt(2));
        // Lets the refused request finish before the server-side cart is checked.
        settle();
        // Reads the user's cart as stored on the server, not as the screen shows it.
        assertEquals(1, user(phone).carts.getJSONObject(0).getIntValue("amount"));
    }

    @Test
    public void seckillListCountsDownToItsStart() {
        Intent intent = new Intent(app(), ActivityListActivity.class);
        intent.putExtra("typeCode", 1);
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class, intent).setup().get();
        assertEquals("秒杀", text(list, R.id.commond_title));
        RecyclerView rv = list.findViewById(R.id.activity_recommend_list_recyclerview);
        // Two items are expected: the list's top row with the timer, and the goods row at position
        // 1.
        waitCount(rv, 2);
        assertEquals("手撕牛肉干", ((TextView) child(rv, 1, R.id.item_order_goods_name)).getText().toString());
        assertTrue(text(list, R.id.item_top_activity_timeview).startsWith("距开始"));
        // No other screen is opened while the list loads.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void activityUnderWayCountsDownToItsEndAndAnEndedOneShowsNoTimer() {
        // Activity times are stored on the server as formatted strings, so the test entries use
        // this pattern too.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        JSONArray activities = server.data.getJSONArray("activities");
        // began an hour ago and ends in two hours; ended an hour ago
        activities.add(new JSONObject().fluentPut("typeCode", 5).fluentPut("shopId", "s1").fluentPut("goods", new JSONArray().fluentAdd("g1"))
                .fluentPut("beginTime", format.format(new Date(now - 3600000))).fluentPut("endTime", format.format(new Date(now + 7200000))));
        activities.add(new JSONObject().fluentPut("typeCode", 6).fluentPut("shopId", "s1").fluentPut("goods", new JSONArray().fluentAdd("g1"))
                .fluentPut("beginTime", format.format(new Date(now - 7200000))).fluentPut("endTime", format.format(new Date(now - 3600000))));
        try {
            String underWay = timer(5);
            // The end is two hours away when the entry is added, so by the time the list loads the
            // countdown has just dropped below two hours, such as 01:59:58.
            assertTrue(underWay, underWay.startsWith("距结束 01:5"));
            // An activity that has already ended gets an empty timer text.
            assertEquals("", timer(6));
        } finally {
            // Removes the two entries added above, last one first, even when an assertion fails.
            activities.remove(activities.size() - 1);
            activities.remove(activities.size() - 1);
        }
    }

    /** The countdown the activity list of this type shows once its goods are in. */
    private static String timer(int typeCode) {
        Intent intent = new Intent(app(), ActivityListActivity.class);
        intent.putExtra("typeCode", typeCode);
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_recommend_list_recyclerview);
        waitCount(rv, 2);
        child(rv, 0, R.id.item_top_activity_timeview);
        return text(list, R.id.item_top_activity_timeview);
    }
}
