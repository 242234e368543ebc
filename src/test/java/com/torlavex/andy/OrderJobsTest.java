/*
 * Robolectric tests that drive the shop's order screens from start to finish against the `server`
 * object exposed by the base class, then check both what the screens show and the user's record
 * read back through `user(phone)`. Private helpers build state without the UI: `call` posts API
 * requests directly, and `addAddress`, `userWithOrders`, `paid` and `received` chain those
 * requests so that a test starts from orders at a chosen status, while `ship` edits an order's
 * JSON object in place. Screen helpers find a fragment's list by its sort argument, count the data
 * rows of BaseQuickAdapter lists, force a layout so view holders exist, and poll with `waitFor`
 * until replies land. The status field `sort` goes from 0 on submit to 1 after payment, 2 once
 * shipped, 3 after confirmed receipt and 4 after a review, as the assertions below check.
 */
package com.torlavex.andy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.qiyukf.unicorn.api.ServiceActivity;
import com.torlavex.andy.bean.OrderData;
import com.torlavex.andy.service.http.BaseManager;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.AddressActivity;
import com.torlavex.andy.view.activity.AddressAddActivity;
import com.torlavex.andy.view.activity.AfterSalesActivity;
import com.torlavex.andy.view.activity.ClientSDKActivity;
import com.torlavex.andy.view.activity.CommentActivity;
import com.torlavex.andy.view.activity.ExpressActivity;
import com.torlavex.andy.view.activity.GoodDetailActivity;
import com.torlavex.andy.view.activity.MainActivity;
import com.torlavex.andy.view.activity.MyOrderListActivity;
import com.torlavex.andy.view.activity.OrderDetailActivity;
import com.torlavex.andy.view.activity.OrderMakesureActivity;
import com.torlavex.andy.view.fragment.MyAfterOrderListFragment;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs: addresses, checkout, payment, my orders, detail, after-sales, review, tracking. */
public class OrderJobsTest extends ShopTestBase {

    // ---- helpers

    private static <T extends Activity> T fromMine(int id, Class<T> type) {
        // Builds the main screen on its mine tab, taps the given entry and returns the screen that
        // tap started, typed as the given class.
        MainActivity main = mineTab().get();
        tap(main.findViewById(id));
        return next(main, type);
    }

    /** The text of the view, or "" while it is not visible. */
    private static String shown(View root, int id) {
        // Views that are INVISIBLE or GONE read as empty, so a button that a status hides compares
        // equal to "" even while its TextView still holds old text.
        View view = root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? text(root, id) : "";
    }

    private static String shown(Activity a, int id) {
        // Searching from the decor view covers the whole window, so ids inside fragments, included
        // layouts and the title bar are found too.
        return shown(a.getWindow().getDecorView(), id);
    }

    private static void waitText(final Activity a, final int id, final String text) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Goes through `shown`, so a hidden view never matches, even when its text already
                // equals the target.
                return text.equals(shown(a, id));
            }
        });
    }

    private static void waitFinish(final Activity activity) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // `isFinishing` turns true as soon as the activity calls `finish()`, before it is
                // destroyed, so the wait ends the moment a screen decides to close, for example
                // after a save reply.
                return activity.isFinishing();
            }
        });
    }

    private static int rows(RecyclerView list) {
        BaseQuickAdapter a = (BaseQuickAdapter) list.getAdapter();
        // With no data the adapter can still report one item, the empty view, so an empty adapter
        // or an empty view at position 0 counts as zero rows.
        if (a.getItemCount() == 0 || a.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW) {
            return 0;
        }
        // Data rows are the item count minus the header views and at most one footer, for example
        // 7 items with one header and a footer give 7 - 1 - 1 = 5.
        return a.getItemCount() - a.getHeaderLayoutCount() - (a.getFooterLayout() == null ? 0 : 1);
    }

    private static void waitRows(final RecyclerView list, final int rows) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Re-evaluated on every poll, so the condition tracks reloads that replace the
                // adapter's data.
                return rows(list) == rows;
            }
        });
    }

    private static View row(RecyclerView list, int i) {
        // A RecyclerView binds holders only for positions it has laid out, so the list is measured
        // and laid out at 1080 by 20000 pixels first, which is tall enough for the few rows these
        // tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.Adapter a = list.getAdapter();
        // BaseQuickAdapter positions count its header views, so data row i sits at i plus the
        // header count, while other adapters use i as it is; a position with no bound holder
        // returns null and `.itemView` then throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(i + (a instanceof BaseQuickAdapter ? ((BaseQuickAdapter) a).getHeaderLayoutCount() : 0)).itemView;
    }

    private static View header(RecyclerView list) {
        // Gets the first child of the header layout, which the address list, the checkout list and
        // the photo list use as their tap target for adding or picking.
        return ((BaseQuickAdapter) list.getAdapter()).getHeaderLayout().getChildAt(0);
    }

    private static void pick(Dialog dialog, String name) {
        ListView list = dialog.findViewById(R.id.address_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asks the adapter for a fresh row view each time (null convertView), so the text read
            // is the adapter's current level after earlier picks changed it.
            if (name.equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
                // `performItemClick` with a null view still fires the list's item click listener
                // for position i, passing i as the id too.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // An unknown name fails the test with that name instead of tapping nothing and failing
        // later.
        throw new AssertionError("no region " + name);
    }

    private static void call(String path, Object... fields) {
        // Starts every body with the current user's token, then adds fields from alternating name
        // and value arguments; for example `call(p, "type", 0, "addr_id", 5)` posts {token,
        // type:0, addr_id:5}. An odd number of arguments throws ArrayIndexOutOfBoundsException,
        // and a name that is not a String throws ClassCastException.
        JSONObject body = new JSONObject().fluentPut("token", token());
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        post(path, body.toJSONString());
    }

    private static int addAddress(String phone) {
        // Adds one address in a fixed three-level region (province, city, county, levels 0 to 2)
        // with is_default 0.
        call(BaseManager.NEW_MY_ADDR, "contact", "王五", "phone", "13911112222", "addr_custom", "体育东路8号", "is_default", 0, "addr_info",
                JSON.parseArray("[{level:0,code:'440000',name:'广东省'},{level:1,code:'440100',name:'广州市'},{level:2,code:'440106',name:'天河区'}]"));
        // Reads back the id of the user's first stored address, which is the new one only when the
        // user had no address before this call.
        return user(phone).addrs.getJSONObject(0).getIntValue("addr_id");
    }

    private static String userWithOrders(int n) {
        String phone = newUser();
        int addr = addAddress(phone);
        for (int i = 0; i < n; i++) {
            // Each order holds one g6 item of spec p61, priced 42.90 as later assertions show;
            // type 0 keeps it off the group-buy list, which the type-1 order below fills.
            call(BaseManager.SUB_ORDER, "type", 0, "addr_id", addr, "goods_data", JSON.parseArray("[{goodsId:'g6',priceId:'p61',number:1}]"));
        }
        return phone;
    }

    private static JSONObject order(String phone, int i) {
        // The index refers to the server's order list at the moment of the call, and the list
        // shifts once an order is dropped, so tests re-read indices after a cancel.
        return user(phone).orders.getJSONObject(i);
    }

    private static void paid(String phone, JSONObject order) {
        // Tops up the balance by exactly the order's price before paying, so the balance payment
        // succeeds and the balance ends where it started; the assertion then checks that the
        // server moved the order to sort 1.
        user(phone).balance += order.getDoubleValue("order_price");
        call(BaseManager.PAY_ORDER, "order_id", order.get("order_id"));
        assertEquals(1, order.getIntValue("sort"));
    }

    /** The shop ships an order with one shipment (the server ships nothing itself). */
    private static void ship(JSONObject order, String logistic) {
        // Edits the order object in place, which is the same object the server serves, so the next
        // list load shows it at status 2 with the given single shipment.
        order.put("sort", 2);
        order.put("expr_data", JSON.parseArray("[{expr_code:'SF',expr_name:'顺丰速运',logistic:'" + logistic + "'}]"));
    }

    private static JSONObject received(String phone) {
        // Takes the user's first order through payment, shipping and the confirm-receipt request
        // (HANDLE_ORDER type 0), then returns that same live object for later status checks.
        JSONObject order = order(phone, 0);
        paid(phone, order);
        ship(order, "SF0002");
        call(BaseManager.HANDLE_ORDER, "type", 0, "order_id", order.get("order_id"));
        return order;
    }

    private static RecyclerView orderList(final FragmentActivity host, final int sort) {
        // A one-element array lets the anonymous Condition pass the found list out, because
        // captured locals must be effectively final.
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                    // Fragments are matched by the sort value in their arguments, and one whose
                    // view is not yet created is skipped, so the wait lasts until the ViewPager
                    // has built that page; if several match, the last one found wins.
                    if (f.getArguments() != null && f.getArguments().getInt("sort", -1) == sort && f.getView() != null) {
                        list[0] = f.getView().findViewById(R.id.order_recycler_view);
                    }
                }
                return list[0] != null;
            }
        });
        return list[0];
    }

    // ---- 1. addresses

    @Test
    public void addAddressesByPickerAndPasteThenSetDefaultAndDelete() {
        // A fresh user starts with no address, so the list opens on its empty view with an add
        // button.
        String phone = newUser();
        AddressActivity list = fromMine(R.id.address_btn, AddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.mine_address_list);
        // the empty view's button opens the add screen for result
        tap(list, R.id.setting_address_btn);
        // The add screen was only requested with code 111, so it is built here from that intent to
        // run it.
        ShadowActivity.IntentForResult started = forResult(list, 111);
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, started.intent).setup().get();
        type(add, R.id.addr_name, "李四");
        type(add, R.id.addr_phone, "13911112222");
        tap(add, R.id.addr_city_layout);
        // The region picker is a plain Dialog rather than an AlertDialog, so it is fetched through
        // ShadowDialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, "浙江省");
        pick(picker, "杭州市");
        pick(picker, "西湖区");
        // Lets the picker's dismissal and the city field update run before they are checked;
        // region names are joined with single spaces.
        idle();
        assertFalse(picker.isShowing());
        assertEquals("浙江省 杭州市 西湖区", shown(add, R.id.addr_city));
        type(add, R.id.addr_detail, "文三路1号");
        ((CheckBox) add.findViewById(R.id.defult_checked)).setChecked(true);
        tap(add, R.id.addr_save);
        waitToast("添加成功");
        waitFinish(add);
        // Returns the finished add screen's result to the list, which then reloads from the
        // server.
        handBack(list, add);
        waitRows(rows, 1);
        JSONObject first = user(phone).addrs.getJSONObject(0);
        // This stored flag is 0 for the address the list labels as default, and it switches to 1
        // once another address is made default, so 0 marks the default here.
        assertEquals(0, first.getIntValue("is_default"));
        // addr_info holds the region levels in order, so index 2 is the county picked third.
        assertEquals("330106", first.getJSONArray("addr_info").getJSONObject(2).getString("code"));

        // the header opens the add screen; smart paste fills the form from the server's reading
        tap(header(rows));
        started = forResult(list, 111);
        add = Robolectric.buildActivity(AddressAddActivity.class, started.intent).setup().get();
        String paste = "收货人：王五，13922223333，广东省广州市天河区体育东路8号";
        type(add, R.id.addr_intelligence, paste);
        // The counter shows the typed length over the 200-character limit.
        assertEquals(paste.length() + "/200", shown(add, R.id.addr_intelligence_count));
        tap(add, R.id.addr_intelligence_commit);
        // The form fills only after the server's parse reply, so the test waits on the name field.
        waitText(add, R.id.addr_name, "王五");
        // After a paste the region text carries a space after each name, so it is concatenated
        // with the street here without a separator.
        assertEquals("13922223333 广东省 广州市 天河区 体育东路8号", shown(add, R.id.addr_phone) + " " + shown(add, R.id.addr_city) + shown(add, R.id.addr_detail));
        tap(add, R.id.addr_save);
        waitFinish(add);
        handBack(list, add);
        waitRows(rows, 2);
        // The default address is listed first, with its marker appended after two spaces.
        assertEquals("李四  (默认)", shown(row(rows, 0), R.id.item_address_name));
        assertEquals("王五", shown(row(rows, 1), R.id.item_address_name));

        tap(row(rows, 1).findViewById(R.id.item_address_def));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Polled, because the label changes only after the server replies and the list
                // reloads.
                return "王五  (默认)".equals(shown(row(rows, 1), R.id.item_address_name));
            }
        });
        assertEquals(0, user(phone).addrs.getJSONObject(1).getIntValue("is_default"));
        // `first` is the live server object taken earlier, so it shows the flipped flag without a
        // reload, while index 1 still holds the other address.
        assertEquals(1, first.getIntValue("is_default"));

        tap(row(rows, 0).findViewById(R.id.item_address_del));
        waitRows(rows, 1);
        assertEquals(1, user(phone).addrs.size());
        assertEquals("王五", user(phone).addrs.getJSONObject(0).getString("contact"));
        // After the delete, the cached default in SpUtils under address_default names the
        // remaining address.
        assertTrue(((String) SpUtils.get(list, "address_default", "")).contains("王五"));
    }

    /**
     * Uses a standalone add screen built without an intent, checking each validation in the order
     * the save button applies them.
     */
    @Test
    public void addressChecksShowTheirToastsAndPartialRegionReopensPicker() {
        newUser();
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // Each step sets the name and phone, saves, and expects the toast of the first check that
        // fails: empty name, a six-character name refused as too long, empty phone, then no
        // region.
        String[][] steps = {{"", "", "请填写收货人姓名"}, {"欧阳娜娜娜娜", "", "您的名字过长了"},
                {"王五", "", "请填写收货人电话"}, {"王五", "13922223333", "请选择收货地址"}};
        for (String[] step : steps) {
            type(add, R.id.addr_name, step[0]);
            type(add, R.id.addr_phone, step[1]);
            tap(add, R.id.addr_save);
            assertEquals(step[2], toast());
        }
        // a paste over 200 characters is dropped
        type(add, R.id.addr_intelligence, new String(new char[201]).replace('\0', '字'));
        // `new String(new char[201])` is 201 NUL characters, and the replace turns them into 201
        // copies of one character, one over the limit.
        assertEquals("自动识别地址字数不得超过200个字", toast());
        // The whole paste is cleared rather than cut down to 200 characters.
        assertEquals("", shown(add, R.id.addr_intelligence));
        // text the server cannot read: its refusal is shown
        type(add, R.id.addr_intelligence, "hello");
        tap(add, R.id.addr_intelligence_commit);
        waitToast("未能识别地址");
        // no county: the picker opens on the recognised province and city
        type(add, R.id.addr_intelligence, "王五 13922223333 广州市 体育东路8号");
        tap(add, R.id.addr_intelligence_commit);
        // Only province and city were recognised, so the region text ends with a space where the
        // county would follow.
        waitText(add, R.id.addr_city, "广东省 广州市 ");
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The reopened picker shows the parsed city on its city tab.
        assertEquals("广州市", shown(picker.getWindow().getDecorView(), R.id.address_tab_city));
        picker.dismiss();
        idle();
        type(add, R.id.addr_detail, "");
        tap(add, R.id.addr_save);
        // The empty-detail check runs before the region completeness check.
        assertEquals("请填写详细地址", toast());
        type(add, R.id.addr_detail, "体育东路8号");
        tap(add, R.id.addr_save);
        // With a detail present, the incomplete region is refused and the picker opens again for
        // the missing county.
        assertEquals("收货地址不全", toast());
        picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        pick(picker, "天河区");
        assertEquals("广东省 广州市 天河区", shown(add, R.id.addr_city));
        tap(add, R.id.addr_save);
        waitFinish(add);
        // A successful save finishes with result code 123.
        assertEquals(123, shadowOf(add).getResultCode());
    }

    // ---- 2. checkout

    @Test
    public void checkoutFromCartWithPickedAddressSubmitsOrderThenBuyNowShowsRefusal() {
        String phone = newUser();
        addAddress(phone);
        // Puts two lines straight into the server cart: two of g6 at 42.90 and one g4 at 89.00,
        // for a checkout total of 2 × 42.90 + 89.00 = 174.80.
        call(BaseManager.SAVE_CARTS_APP, "carts", JSON.parseArray("[{goodsId:'g6',goodsSpecId:'p61',price:42.9,amount:2,amountType:0},"
                + "{goodsId:'g4',goodsSpecId:'p41',price:89.0,amount:1,amountType:0}]"));
        MainActivity main = mineTab().get();
        tap(main, R.id.act_main_ll_car);
        // the cart loads on start and again when its tab shows: both replies first
        settle();
        // The pay bar shows only once the cart has items loaded.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cart_pay_layout).getVisibility());
        tap(main, R.id.cb_balance);
        tap(main, R.id.btn_balance);
        OrderMakesureActivity checkout = next(main, OrderMakesureActivity.class);
        assertEquals("¥174.80", shown(checkout, R.id.goods_all_price));
        tap(checkout, R.id.commit_order_btn);
        // With no address shown, submit is refused on the device before any request.
        assertEquals("请填写收货地址", toast());
        // the header picks one from the address list
        tap(header((RecyclerView) checkout.findViewById(R.id.order_makesure_recycler)));
        // The address list is opened for result with code 111 and is built here so its pick can be
        // handed back.
        ShadowActivity.IntentForResult started = forResult(checkout, 111);
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, started.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.mine_address_list);
        waitRows(rows, 1);
        tap(row(rows, 0));
        // In pick mode, tapping a row closes the list with that address instead of opening an edit
        // screen.
        assertTrue(picker.isFinishing());
        handBack(checkout, picker);
        assertEquals("王五", shown(checkout, R.id.activity_order_addr_name));
        // The description joins the region names without spaces, then a space and the street.
        assertEquals("广东省广州市天河区 体育东路8号", shown(checkout, R.id.activity_order_addr_desc));

        tap(checkout, R.id.commit_order_btn);
        ClientSDKActivity pay = next(checkout, ClientSDKActivity.class);
        JSONObject order = order(phone, 0);
        // Both cart lines became a single order.
        assertEquals(2, order.getJSONArray("goods_data").size());
        assertEquals(order.getIntValue("order_id"), pay.getIntent().getIntExtra("ORDER_ID", 0));
        // Shown with two decimals and no currency sign; the balance option starts selected.
        assertEquals("174.80", shown(pay, R.id.order_pay_price));
        assertTrue(((RadioButton) pay.findViewById(R.id.order_pay_yue)).isChecked());
        // Submitting the order empties the server cart.
        assertEquals(0, user(phone).carts.size());

        // buy now: the one good with the picked address; the address went away elsewhere, so the server refuses
        call(BaseManager.DEL_MY_ADDR, "addr_id", user(phone).addrs.getJSONObject(0).get("addr_id"));
        // Opens the goods page directly by its id, and the name appearing shows that the goods
        // loaded.
        Intent intent = new Intent(app(), GoodDetailActivity.class).putExtra("GOOD_ID", "g4");
        GoodDetailActivity good = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        waitText(good, R.id.goods_info_name, "每日坚果");
        tap(good, R.id.activity_detail_buy_btn);
        // The buy button inside the spec popup confirms the purchase, taken from the latest popup
        // window.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_buy_btn));
        checkout = next(good, OrderMakesureActivity.class);
        assertEquals("¥89.00", shown(checkout, R.id.goods_all_price));
        // Checkout still shows the address picked earlier, though the server has deleted it.
        assertEquals("王五", shown(checkout, R.id.activity_order_addr_name));
        tap(checkout, R.id.commit_order_btn);
        // The server's refusal is shown as a toast, checkout stays open and no second order is
        // created.
        waitToast("请选择收货地址");
        assertFalse(checkout.isFinishing());
        assertEquals(1, user(phone).orders.size());
    }

    // ---- 3. payment

    /** The payment screen as checkout, the order list and the detail open it for an order. */
    private static ClientSDKActivity pay(JSONObject order) {
        // Each call builds a fresh payment screen from the live order's method, id and price, with
        // type 1.
        Intent intent = new Intent(app(), ClientSDKActivity.class).putExtra("type", 1)
                .putExtra("PAY_METHOD", order.getIntValue("pay_method")).putExtra("ORDER_ID", order.getIntValue("order_id"))
                .putExtra("ORDER_PRICE", order.getDoubleValue("order_price"));
        return Robolectric.buildActivity(ClientSDKActivity.class, intent).setup().get();
    }

    private static String alert() {
        // Waits until any AlertDialog has been shown, then returns the message of the latest one.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void payByBalanceRefusedWhenShortThenPaidAndWechatStaysUnpaid() {
        // A new user has no balance, so the first balance payment is refused with an alert and the
        // order stays at sort 0.
        String phone = userWithOrders(2);
        JSONObject first = order(phone, 0);
        ClientSDKActivity pay = pay(first);
        tap(pay, R.id.order_pay_gopay);
        assertEquals("支付失败\n余额不足，请先充值", alert());
        assertEquals(0, first.getIntValue("sort"));

        // With 100 set on the live record, paying 42.90 leaves 57.10, moves to my orders and
        // closes the payment screen.
        user(phone).balance = 100;
        tap(pay, R.id.order_pay_gopay);
        next(pay, MyOrderListActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals(1, first.getIntValue("sort"));
        assertEquals(57.1, user(phone).balance, 0.001);

        // WeChat goes through Ping++, which answers unpaid
        JSONObject second = order(phone, 1);
        ClientSDKActivity wechat = pay(second);
        tap(wechat, R.id.order_pay_weixin);
        tap(wechat, R.id.order_pay_gopay);
        // Ping++ is started for result with its own request code, and its charge extra is JSON
        // carrying this order's number.
        ShadowActivity.IntentForResult started = forResult(wechat, Pingpp.REQUEST_CODE_PAYMENT);
        assertEquals(second.getString("order_no"), JSON.parseObject(started.intent.getStringExtra("charge")).getString("order_no"));
        // The result that PaymentActivity sets is handed back to the payment screen; the unpaid
        // answer leaves both the status and the balance unchanged.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        handBack(wechat, payment);
        assertEquals("支付失败", alert());
        assertEquals(0, second.getIntValue("sort"));
        assertEquals(57.1, user(phone).balance, 0.001);
    }

    // ---- 4. my orders

    /** The list asks for the next page only with more than two cards laid out, so this test runs on a phone-sized screen. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void myOrdersPageFiveAtATimeByStatusAndTypeThenPayOrCancel() {
        // Seven type-0 orders at 42.90, plus one type-1 order of g4 at 89.00 that only the
        // group-buy list shows.
        String phone = userWithOrders(7);
        call(BaseManager.SUB_ORDER, "type", 1, "addr_id", user(phone).addrs.getJSONObject(0).get("addr_id"),
                "goods_data", JSON.parseArray("[{goodsId:'g4',priceId:'p41',number:1}]"));
        // This entry opens the list on pager page 1, whose fragment carries sort 1.
        MyOrderListActivity orders = fromMine(R.id.fragment_mine_top_btn1, MyOrderListActivity.class);
        assertEquals("我的订单", shown(orders, R.id.commond_title));
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.order_viewpager)).getCurrentItem());
        // the other tabs' titles are legible on the strip
        View tabs = orders.findViewById(R.id.title_tabs);
        // An unselected tab title's text colour differs from the strip's background colour.
        assertNotEquals(((ColorDrawable) tabs.getBackground()).getColor(), findText(tabs, "全部订单").getCurrentTextColor());
        RecyclerView list = orderList(orders, 1);
        // The first page holds five rows, and scrolling to the end loads the remaining two.
        waitRows(list, 5);
        scrollToEnd(list);
        waitRows(list, 7);
        // an empty page ends the paging
        scrollToEnd(list);
        assertEquals(7, rows(list));
        View card = row(list, 0);
        // The first card shows the order stored at index 1 of the user's server list.
        assertEquals("订单编号:" + order(phone, 1).getString("order_no"), shown(card, R.id.item_order_detail_order_num));
        assertEquals("待付款", shown(card, R.id.item_order_detail_order_statues));
        // The amount due is shown with two decimals after a fixed label.
        assertEquals("应付 :42.90", shown(card, R.id.item_order_detail_money));

        // cancel (btn2): the server drops it and the list starts again from page 1
        String cancelled = order(phone, 1).getString("order_no");
        tap(card.findViewById(R.id.item_order_detail_btn2));
        waitToast("订单已取消");
        // After the cancel the list reloads only its first page, so five rows show again.
        waitRows(list, 5);
        // Eight orders became seven, because cancelling an unpaid order removes it from the
        // server.
        assertEquals(7, user(phone).orders.size());
        assertFalse(user(phone).orders.toJSONString().contains(cancelled));

        // pay (btn1): the payment screen for that order; the list closes
        JSONObject first = order(phone, 1);
        // `first` was read after the cancel, so index 1 now holds the order in the first card.
        tap(row(list, 0).findViewById(R.id.item_order_detail_btn1));
        ClientSDKActivity pay = next(orders, ClientSDKActivity.class);
        assertEquals(first.getIntValue("order_id"), pay.getIntent().getIntExtra("ORDER_ID", 0));
        assertEquals(42.9, pay.getIntent().getDoubleExtra("ORDER_PRICE", 0), 0.001);
        assertTrue(orders.isFinishing());

        // group-buy orders have their own list
        MyOrderListActivity group = fromMine(R.id.group_buy_btn, MyOrderListActivity.class);
        assertEquals("团购订单", shown(group, R.id.commond_title));
        // The group-buy list's all tab is its sort-0 fragment, and only the type-1 order appears
        // there.
        RecyclerView all = orderList(group, 0);
        waitRows(all, 1);
        assertEquals("应付 :89.00", shown(row(all, 0), R.id.item_order_detail_money));
    }

    /**
     * Three orders, one per status: index 0 unpaid, index 1 paid and shipped with one shipment,
     * index 2 paid only; list rows follow that order here.
     */
    @Test
    public void orderButtonsFollowStatusRemindTrackConfirmReviewAndCancelPaid() {
        String phone = userWithOrders(3);
        JSONObject shipped = order(phone, 1);
        paid(phone, shipped);
        paid(phone, order(phone, 2));
        ship(shipped, "SF0001");
        // Copies the tracking page base from the server's h5 data into preferences; without it the
        // tracking button only shows a toast, as the tracking test checks.
        SpUtils.put(app(), "express_h5_url", server.data.getJSONObject("h5").getString("express_h5"));
        final MyOrderListActivity orders = fromMine(R.id.mine_go_myorderlist, MyOrderListActivity.class);
        RecyclerView list = orderList(orders, 0);
        waitRows(list, 3);
        // For each row: the expected status, first button and second button.
        String[][] labels = {{"待付款", "付款", "取消订单"}, {"已发货", "确认收货", "查看物流"}, {"待发货", "取消订单", "提醒发货"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i][0], shown(row(list, i), R.id.item_order_detail_order_statues));
            assertEquals(labels[i][1], shown(row(list, i), R.id.item_order_detail_btn1));
            assertEquals(labels[i][2], shown(row(list, i), R.id.item_order_detail_btn2));
        }
        tap(row(list, 2).findViewById(R.id.item_order_detail_btn2));
        waitToast("已提醒商家尽快发货");
        // The reminder reloads the list, which still shows three rows.
        waitRows(list, 3);
        // rows rebound by the refresh keep one divider in their goods list
        for (int i = 0; i < 3; i++) {
            assertEquals(1, ((RecyclerView) row(list, i).findViewById(R.id.item_order_detail_recyclerview)).getItemDecorationCount());
        }
        // one shipment: its tracking page
        tap(row(list, 1).findViewById(R.id.item_order_detail_btn2));
        // With one shipment the tracking screen opens directly, given that shipment's carrier code
        // and tracking number.
        Intent track = next(orders, ExpressActivity.class).getIntent();
        assertEquals("SF", track.getStringExtra("EXPR_CODE"));
        assertEquals("SF0001", track.getStringExtra("LOGISTIC"));

        // receipt is confirmed only by the dialog's confirm
        tap(row(list, 1).findViewById(R.id.item_order_detail_btn1));
        // Confirming receipt opens the app's own two-button dialog instead of acting at once.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("请您确认是否已经收到货物", shown(confirm.getWindow().getDecorView(), R.id.longshine_dialog_contant));
        tap(confirm.findViewById(R.id.longshine_dialog_cancel));
        assertFalse(confirm.isShowing());
        // Cancel leaves the order shipped at sort 2.
        assertEquals(2, shipped.getIntValue("sort"));
        tap(row(list, 1).findViewById(R.id.item_order_detail_btn1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.longshine_dialog_ok));
        waitToast("已确认收货");
        assertEquals(3, shipped.getIntValue("sort"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Each poll looks the list up again through `orderList`, so a fragment view
                // recreated by the refresh is followed.
                RecyclerView list = orderList(orders, 0);
                return rows(list) == 3 && "待评价".equals(shown(row(list, 1), R.id.item_order_detail_order_statues));
            }
        });
        assertEquals("评价此单", shown(row(list, 1), R.id.item_order_detail_btn1));
        // A received order keeps only the review button; the second button is hidden.
        assertEquals("", shown(row(list, 1), R.id.item_order_detail_btn2));
        tap(row(list, 1).findViewById(R.id.item_order_detail_btn1));
        Intent review = next(orders, CommentActivity.class).getIntent();
        // The review screen receives the order as a serialized OrderData carrying this order's id.
        assertEquals(shipped.getIntValue("order_id"), ((OrderData) review.getSerializableExtra("ORDER_DETAIL")).getOrder_id());
        // and from its detail
        OrderDetailActivity detail = detail(orders, list, 1);
        // On the detail screen the review action is on its second button.
        assertEquals("评价此单", shown(detail, R.id.activiy_order_detail_btn2));
        tap(detail, R.id.activiy_order_detail_btn2);
        review = next(detail, CommentActivity.class).getIntent();
        assertEquals(shipped.getIntValue("order_id"), ((OrderData) review.getSerializableExtra("ORDER_DETAIL")).getOrder_id());

        // cancelling a paid order refunds it
        double balance = user(phone).balance;
        // On a paid, unshipped order the first button cancels it, and the 42.90 goes back to the
        // balance as the order leaves the server list (three to two).
        tap(row(list, 2).findViewById(R.id.item_order_detail_btn1));
        waitToast("订单已取消");
        assertEquals(balance + 42.9, user(phone).balance, 0.001);
        assertEquals(2, user(phone).orders.size());
    }

    /**
     * Checks that a confirm dialog opened before a reload still acts on its own order.
     */
    @Test
    public void confirmReceiptTakesItsOrderThoughTheListReloadsMeanwhile() {
        String phone = userWithOrders(2);
        JSONObject shipped = order(phone, 1);
        paid(phone, shipped);
        ship(shipped, "SF0001");
        MyOrderListActivity orders = fromMine(R.id.mine_go_myorderlist, MyOrderListActivity.class);
        RecyclerView list = orderList(orders, 0);
        waitRows(list, 2);
        // Both buttons are captured before any click, while the rows are as first bound.
        View cancel = row(list, 0).findViewById(R.id.item_order_detail_btn2);
        View confirm = row(list, 1).findViewById(R.id.item_order_detail_btn1);
        // the unpaid order is cancelled and, before that reply, the shipped one's receipt asked
        cancel.performClick();
        confirm.performClick();
        // The dialog is kept; by the time it is confirmed the list has reloaded to one row, so
        // confirming must reach the order the dialog was opened for, not whatever row 1 now holds.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitToast("订单已取消");
        waitRows(list, 1);
        tap(dialog.findViewById(R.id.longshine_dialog_ok));
        waitToast("已确认收货");
        // The shipped order reaches sort 3 despite the reload between opening and confirming.
        assertEquals(3, shipped.getIntValue("sort"));
    }

    // ---- 5. order detail

    private static OrderDetailActivity detail(MyOrderListActivity orders, RecyclerView list, int i) {
        // Opens an order's detail by tapping the first row of the card's nested goods list.
        tap(row((RecyclerView) row(list, i).findViewById(R.id.item_order_detail_recyclerview), 0));
        return next(orders, OrderDetailActivity.class);
    }

    @Test
    public void orderDetailShowsTheOrderAndActsOnItFromListOrByNumber() {
        String phone = userWithOrders(2);
        JSONObject unpaid = order(phone, 0);
        paid(phone, order(phone, 1));
        MyOrderListActivity orders = fromMine(R.id.mine_go_myorderlist, MyOrderListActivity.class);
        RecyclerView list = orderList(orders, 0);
        waitRows(list, 2);
        OrderDetailActivity detail = detail(orders, list, 0);
        // Expected texts, paired by index with the view ids below: status, pay status, number,
        // submit time, contact, phone, address, goods total, freight 0.00, amount due and the
        // first button.
        String[] shown = {"待付款", "待支付", unpaid.getString("order_no"), unpaid.getString("sub_time"), "王五", "13911112222",
                "广东省广州市天河区 体育东路8号", "42.90", "0.00", "42.90", "去付款"};
        int[] ids = {R.id.activity_order_detail_statues, R.id.activiy_order_detail_pay_statues, R.id.activiy_order_detail_order_no,
                R.id.activiy_order_detail_order_time, R.id.activiy_order_detail_addr_contact, R.id.activiy_order_detail_addr_phone,
                R.id.activiy_order_detail_addr_desc, R.id.activiy_order_detail_totalmoney, R.id.activiy_order_detail_yunfei,
                R.id.activiy_order_detail_truemoney, R.id.activiy_order_detail_btn1};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], shown(detail, ids[i]));
        }
        RecyclerView goods = detail.findViewById(R.id.activiy_order_detail_recycle);
        assertEquals("竹浆抽纸", shown(row(goods, 0), R.id.item_order_goods_name));
        // a good opens its page; customer service is asked about this order
        tap(row(goods, 0));
        // Tapping a goods row opens its goods page, keyed by the goods id.
        assertEquals("g6", next(detail, GoodDetailActivity.class).getIntent().getStringExtra("GOOD_ID"));
        tap(detail, R.id.commond_right);
        // Customer service opens with the order number in its title.
        assertEquals("订单编号 " + unpaid.getString("order_no"), next(detail, ServiceActivity.class).getIntent().getStringExtra("title"));
        // pay: the payment screen; the detail closes
        tap(detail, R.id.activiy_order_detail_btn1);
        Intent pay = next(detail, ClientSDKActivity.class).getIntent();
        assertEquals(unpaid.getIntValue("order_id"), pay.getIntExtra("ORDER_ID", 0));
        // Paying from the detail closes the detail.
        assertTrue(detail.isFinishing());

        // a paid order: remind, then cancel
        detail = detail(orders, list, 1);
        // Index 1 was paid earlier and is not shipped, so its buttons remind and cancel.
        assertEquals("待发货", shown(detail, R.id.activity_order_detail_statues));
        tap(detail, R.id.activiy_order_detail_btn2);
        waitToast("已提醒商家尽快发货");
        tap(detail, R.id.activiy_order_detail_btn1);
        waitToast("订单已取消");
        // Cancelling the paid order removes it, leaving one order.
        assertEquals(1, user(phone).orders.size());

        // by number, as the money detail opens it: loaded from the server, without buttons
        Intent byNo = new Intent(app(), OrderDetailActivity.class)
                .putExtra("ORDER_NO", unpaid.getString("order_no")).putExtra("SHOW_TYPE", 34);
        OrderDetailActivity loaded = Robolectric.buildActivity(OrderDetailActivity.class, byNo).setup().get();
        // The fields fill only after the server's reply, so the test waits on the status.
        waitText(loaded, R.id.activity_order_detail_statues, "待付款");
        assertEquals(unpaid.getString("order_no"), shown(loaded, R.id.activiy_order_detail_order_no));
        // Opened by number with this SHOW_TYPE, neither button is visible.
        assertEquals("", shown(loaded, R.id.activiy_order_detail_btn1) + shown(loaded, R.id.activiy_order_detail_btn2));
    }

    @Test
    public void orderDetailByNumberOffersSupportOnlyOnceItsOrderIsThere() {
        newUser();
        // The number AD0 matches no order of this fresh user.
        Intent byNo = new Intent(app(), OrderDetailActivity.class).putExtra("ORDER_NO", "AD0").putExtra("SHOW_TYPE", 34);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, byNo).setup().get();
        // while it loads, then after the number found no order
        tap(detail, R.id.commond_right);
        // Lets the failed lookup's reply arrive before the second tap.
        settle();
        tap(detail, R.id.commond_right);
        // Neither tap, before or after the lookup, started any screen.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    // ---- 6. after-sales

    @Test
    public void afterSalesTabsListTheReceivedOrdersThenTheRecords() {
        String phone = userWithOrders(2);
        // Index 0 is brought to the received state through the real requests.
        JSONObject received = received(phone);
        // the other order, received too, with the shop's record of an after-sales request
        JSONObject asked = order(phone, 1);
        asked.put("sort", 3);
        asked.put("after_flag", 1);
        // This entry opens the after-sales screen with its two tabs.
        AfterSalesActivity after = fromMine(R.id.fragment_mine_top_btn5, AfterSalesActivity.class);
        // Lets the pager create both tab fragments before they are collected.
        idle();
        List<RecyclerView> lists = new ArrayList<>();
        // Collects the after-sales list fragments in manager order; the first is the request tab
        // and the second the records tab, as the taps below show.
        for (Fragment f : after.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAfterOrderListFragment) {
                lists.add((RecyclerView) f.getView().findViewById(R.id.order_recycler_view));
            }
        }
        assertEquals(2, lists.size());
        // Both received orders are listed in the request tab, including the one already asked
        // about.
        waitRows(lists.get(0), 2);
        tap(findText(after.findViewById(R.id.title_tabs), "申请记录"));
        assertEquals(1, ((ViewPager) after.findViewById(R.id.order_viewpager)).getCurrentItem());
        // The records tab lists only the order flagged with after_flag 1.
        waitRows(lists.get(1), 1);
        assertEquals("订单编号:" + received.getString("order_no"), shown(row(lists.get(0), 0), R.id.item_order_detail_order_num));
        assertEquals("订单编号:" + asked.getString("order_no"), shown(row(lists.get(1), 0), R.id.item_order_detail_order_num));
        for (RecyclerView list : lists) {
            // Each tab's first card offers the same after-sales button.
            assertEquals("申请售后", shown(row(list, 0), R.id.item_order_detail_btn1));
        }
        // back on the first tab its rows are rebound, each goods list with one divider
        tap(findText(after.findViewById(R.id.title_tabs), "售后申请"));
        settle();
        waitRows(lists.get(0), 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(1, ((RecyclerView) row(lists.get(0), i).findViewById(R.id.item_order_detail_recyclerview)).getItemDecorationCount());
        }
    }

    // ---- 7. review

    @Test
    public void reviewNeedsSixCharactersAndStoresStarsTextAndCroppedPhoto() throws Exception {
        // A single order taken to the received state; the live object is kept to check its status
        // after the review.
        JSONObject received = received(userWithOrders(1));
        // This entry opens the list on its sort-4 page, where the received order shows.
        MyOrderListActivity orders = fromMine(R.id.fragment_mine_top_btn4, MyOrderListActivity.class);
        RecyclerView list = orderList(orders, 4);
        waitRows(list, 1);
        tap(row(list, 0).findViewById(R.id.item_order_detail_btn1));
        CommentActivity comment = next(orders, CommentActivity.class);
        assertEquals("竹浆抽纸", shown(comment, R.id.item_order_name));
        assertEquals("24包", shown(comment, R.id.item_order_spec));
        // Child index 3 is the fourth star, which gives a score of 4 and its label.
        tap(((ViewGroup) comment.findViewById(R.id.rating_bar)).getChildAt(3));
        assertEquals("比较满意", shown(comment, R.id.rating_tv));
        type(comment, R.id.activity_comment_edittext, "还不错");
        tap(comment, R.id.commit_comment);
        // Three characters fall under the six-character minimum.
        assertEquals("评论内容不能小于6个字", toast());

        // a photo: refused permissions say so; granted, a gallery pick is cropped and uploaded
        RecyclerView photos = comment.findViewById(R.id.activity_comment_recyclerview);
        tap(header(photos));
        // Delivers a result for request 222 with both permissions denied (-1 is
        // PERMISSION_DENIED), which raises the explanatory toast.
        comment.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        assertTrue(toast().startsWith("很遗憾你把相机或存储权限禁用了"));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(header(photos));
        // A 300 by 200 black image picked from the gallery option is cropped to a 200 by 200
        // square, its shorter side.
        pickPicture(comment, "从相册选择", 300, 200, Color.BLACK);
        Bitmap cropped = BitmapFactory.decodeFile(UCrop.getOutput(shadowOf(crop(comment)).getResultIntent()).getPath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // The uploaded photo appears as one row in the photo list.
        waitRows(photos, 1);

        // Eight characters pass the minimum.
        type(comment, R.id.activity_comment_edittext, "纸巾柔软，很好用");
        tap(comment, R.id.commit_comment);
        waitToast("评论完成");
        assertTrue(comment.isFinishing());
        JSONObject saved = server.comments.getJSONObject(server.comments.size() - 1);
        // The newest stored comment holds the goods id, the 4-star score and the text.
        assertEquals("g6 4 纸巾柔软，很好用", saved.getString("goodsId") + " " + saved.get("score") + " " + saved.getString("content"));
        String url = saved.getJSONArray("picUrls").getString(0);
        // The picture's URL ends in a file name present in the server's file store.
        assertTrue(server.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        // Reviewing moves the order to sort 4.
        assertEquals(4, received.getIntValue("sort"));

        // the goods' reviews tab now shows it
        SpUtils.put(app(), "goods_h5_url", server.data.getJSONObject("h5").getString("goods_h5"));
        // The second web tab of g6's goods page is its review page.
        String page = webTabs(ShoppingJobsTest.detail("g6")).get(1);
        assertTrue(page.endsWith("/comment/g6"));
        String html = fetch(page);
        // The fetched page shows the stars, the text and the uploaded picture's URL.
        assertTrue(html.contains("4星") && html.contains("纸巾柔软，很好用") && html.contains("<img src=\"" + url + "\""));
    }

    // ---- 8. tracking

    @Test
    public void trackingNeedsTheH5AddressThenListsShipmentsAndOpensThePage() {
        // the seeded user's shipped order with two shipments, only read
        SpUtils.put(app(), "token", "seed-token");
        // This entry opens the list on its sort-3 page, which lists the seeded shipped order.
        MyOrderListActivity orders = fromMine(R.id.fragment_mine_top_btn3, MyOrderListActivity.class);
        RecyclerView list = orderList(orders, 3);
        waitRows(list, 1);
        tap(row(list, 0).findViewById(R.id.item_order_detail_btn2));
        // Without the tracking base URL in preferences, the button shows only a toast.
        assertEquals("未获取到物流信息！", toast());
        String h5 = server.data.getJSONObject("h5").getString("express_h5");
        SpUtils.put(app(), "express_h5_url", h5);
        tap(row(list, 0).findViewById(R.id.item_order_detail_btn2));
        // With two shipments, a popup lists them instead of opening one directly.
        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        RecyclerView shipments = window.getContentView().findViewById(R.id.expr_recyclerview);
        // Each entry shows the carrier name and tracking number separated by a space.
        assertEquals("顺丰速运 SF1234567890", shown(row(shipments, 0), R.id.tab_tv));
        tap(row(shipments, 1).findViewById(R.id.tab_tv_layout));
        ExpressActivity express = next(orders, ExpressActivity.class);
        // The page URL is the base, then the carrier code and tracking number as path segments.
        assertEquals(h5 + "/YTO/YT9876543210", shadowOf((WebView) express.findViewById(R.id.activity_web_view)).getLastLoadedUrl());
        window.dismiss();
        // After the popup is dismissed, the window's alpha is back at 1, fully opaque.
        assertEquals(1f, orders.getWindow().getAttributes().alpha, 0f);
    }
}
