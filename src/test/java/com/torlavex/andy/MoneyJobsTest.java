/*
 * Exercises the money, team, upgrade, gift, forwarding, message, show-and-share and push screens
 * end to end. Most tests start from mine(), which stores a token, runs the splash until the
 * profile refresh has stored a pid, and then taps the Mine tab. From there, open() taps a button
 * and go() builds the next activity from the very intent the app started, so each step follows the
 * app's own navigation. Waits go through until(), which advances the main looper by 50 ms before
 * every poll, so layouts, timers and server replies all get to run. ShadowWXApi records every
 * request handed to the WeChat API, and reset() empties that list before each test.
 */
package com.torlavex.andy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pingplusplus.android.PaymentActivity;
import com.qiyukf.unicorn.api.ServiceActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlavex.andy.service.http.MyPushIntentService;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopstub.User;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Money, team, upgrade, gifts, forwarding, messages, show-and-share and push, reached from the
 * app's start (splash with a stored token, then the Mine tab) against the stub shop server, on a
 * phone-sized screen, where the paged lists must lay out enough rows to load more.
 */
@Config(qualifiers = "w360dp-h760dp", shadows = MoneyJobsTest.ShadowWXApi.class)
public class MoneyJobsTest extends ShopTestBase {

    /**
     * Phone of the seeded account; its members, performance rows and gifts are copied into fresh
     * users so that each test changes only its own data.
     */
    private static final String SEED = "13800000000";
    /**
     * The two permissions the picture uploads ask for, in the order the grant-result arrays below
     * follow.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Records each request the app hands the served WeChat SDK, whose own API then runs as it is. */
    @Implements(WXAPIFactory.class)
    public static class ShadowWXApi {
        /**
         * Static, so it outlives a single activity; reset() clears it before every test so each
         * test counts only its own shares.
         */
        static final List<BaseReq> sent = new ArrayList<>();

        @Implementation
        public static IWXAPI createWXAPI(Context context, String appId) {
            // Calls the real factory past the shadow, so every forwarded call reaches a real
            // IWXAPI.
            final IWXAPI real = Shadow.directlyOn(WXAPIFactory.class, "createWXAPI",
                    ReflectionHelpers.ClassParameter.from(Context.class, context), ReflectionHelpers.ClassParameter.from(String.class, appId));
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Only sendReq is recorded, and before it runs; every method, sendReq
                    // included, is still passed on to the real object.
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.invoke(real, args);
                }
            });
        }
    }

    @Before
    public void reset() {
        // Clears the shares recorded by earlier tests, so size checks such as "== 2" count this
        // test's shares only.
        ShadowWXApi.sent.clear();
    }

    @Test
    public void balanceMovementsOpenOrderAndMakeUp() {
        MineMoneyActivity money = open(mine("seed-token"), R.id.mine_money_btn, MineMoneyActivity.class);
        // The expected amount is asked from the server with the same token, so the check follows
        // the server's data rather than a fixed figure.
        see(money, post("/customer/my_balance", "{\"token\":\"seed-token\",\"type\":0}").getString("amount"));

        tap(money, R.id.commond_right);
        MineMoneyListActivity list = go(MineMoneyListActivity.class);
        see(list, "余额 262.80");
        // The row holding "-89.00" is the one whose detail carries serial S103 and links to an
        // order. Its click listener sits on item_money_layout inside the row, not on the row
        // itself.
        row(findText(list, "-89.00")).findViewById(R.id.item_money_layout).performClick();
        MineMoneyDetailActivity detail = go(MineMoneyDetailActivity.class);
        assertEquals("S103", text(detail, R.id.activity_mine_money_detail_serial));
        assertEquals("262.80", text(detail, R.id.activity_mine_money_detail_current));
        tap(detail, R.id.goto_order);
        Intent order = started(OrderDetailActivity.class);
        assertEquals("AD202404200815001", order.getStringExtra("ORDER_NO"));
        // Both extras reach the order screen unchanged; 34 is the SHOW_TYPE the detail screen
        // sends.
        assertEquals(34, order.getIntExtra("SHOW_TYPE", 0));

        tap(money, R.id.mine_money_contain);
        MineMoneyContainListActivity contain = go(MineMoneyContainListActivity.class);
        see(contain, "李四");
        assertTrue(texts(contain).contains("150.00"));
    }

    @Test
    public void onlineTopUpGoesToPingppAndStaysUnpaid() {
        String phone = newUser();
        MineMoneyActivity money = open(mine(token()), R.id.mine_money_btn, MineMoneyActivity.class);
        see(money, "0.00");
        RechargeActivity recharge = open(money, R.id.go_to_updata_payment, RechargeActivity.class);
        tap(recharge, R.id.order_pay_gopay);
        // Paying with no amount typed starts nothing.
        noneStarted();

        // The amount is typed with a trailing unit character; the charge still comes out as 6660,
        // that is 66.6 × 100, so the amount goes to the payment in cents.
        type(recharge, R.id.activity_recharge_money_edit, "66.6元");
        tap(recharge, R.id.order_pay_weixin);
        PaymentActivity pay = open(recharge, R.id.order_pay_gopay, PaymentActivity.class);
        JSONObject charge = JSON.parseObject(pay.getIntent().getStringExtra("charge"));
        assertEquals(6660, charge.getIntValue("amount"));
        assertEquals("wx", charge.getString("channel"));
        // handBack returns the payment screen's result to the recharge screen; the result is a
        // failure dialog, the screen stays open and the balance stays zero.
        handBack(recharge, pay);
        assertTrue(dialogText().contains("支付失败"));
        assertFalse(recharge.isFinishing());
        assertEquals(0.0, user(phone).balance, 0);
    }

    @Test
    public void voucherTopUpWithCroppedPictureIsRecorded() throws Exception {
        String phone = newUser();
        MineMoneyActivity money = open(mine(token()), R.id.mine_money_btn, MineMoneyActivity.class);
        VoucherActivity voucher = open(money, R.id.go_to_updata_voucher, VoucherActivity.class);
        // no amount: nothing; an amount but no picture: a toast
        tap(voucher, R.id.go_to_updata);
        // Submitting with no amount shows no dialog at all; only once an amount is typed does the
        // missing picture give a toast.
        assertNull(ShadowDialog.getLatestDialog());
        type(voucher, R.id.activity_voucher_money_edit, "88.8");
        tap(voucher, R.id.go_to_updata);
        assertEquals("请您上传充值凭证", toast());
        // permissions are asked for; refused, a toast
        tap(voucher, R.id.upload_img_btn);
        // The upload button asks for permissions with request code 222, and the refusal below is
        // answered with that same code.
        assertEquals(222, shadowOf(voucher).getLastRequestedPermission().requestCode);
        voucher.onRequestPermissionsResult(222, PERMS, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertTrue(toast().startsWith("很遗憾你把权限禁用了"));

        shadowOf(app()).grantPermissions(PERMS);
        // The server's file count before the upload, so cropAndUpload can wait for exactly one
        // more file.
        int files = server.files.size();
        tap(voucher, R.id.upload_img_btn);
        pickPicture(voucher, "从相册选择", 300, 200, Color.TRANSPARENT);
        cropAndUpload(voucher, files);
        tap(voucher, R.id.show_img_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(voucher, R.id.go_to_updata);
        // Submitting opens a confirm dialog; its confirm button sends the record, and the dialog
        // closes after a single request.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // one confirm, one request
        see(null, "提交成功，请等待审核");
        assertTrue(voucher.isFinishing());
        JSONObject recorded = user(phone).recharges.getJSONObject(0);
        assertEquals(88.8, recorded.getDoubleValue("money"), 0.001);
        // The recorded picture path must be a file under this server's /files/, which shows the
        // submitted path is the one the upload returned.
        assertTrue(recorded.getString("pic_path").startsWith(server.getUrl() + "/files/"));
    }

    @Test
    public void voucherRefusesAnAmountNotANumberAndAPictureStillUploading() throws Exception {
        newUser();
        MineMoneyActivity money = open(mine(token()), R.id.mine_money_btn, MineMoneyActivity.class);
        VoucherActivity voucher = open(money, R.id.go_to_updata_voucher, VoucherActivity.class);
        shadowOf(app()).grantPermissions(PERMS);
        tap(voucher, R.id.upload_img_btn);
        pickPicture(voucher, "从相册选择", 300, 200, Color.RED);
        cropAndUpload(voucher, server.files.size());
        // A lone "." passes the empty check but is not a number; it is refused only after the
        // confirm dialog, with the wrong-amount toast.
        type(voucher, R.id.activity_voucher_money_edit, ".");
        tap(voucher, R.id.go_to_updata);
        inDialog("确定").performClick();
        assertEquals("请输入正确的金额", toast());

        // a new picture whose upload has not answered: the earlier upload is not sent for it
        type(voucher, R.id.activity_voucher_money_edit, "50");
        tap(voucher, R.id.upload_img_btn);
        pickPicture(voucher, "从相册选择", 300, 200, Color.BLUE);
        // crop() without the upload wait: the new picture's upload is still pending when the form
        // is submitted.
        crop(voucher);
        // OkGo's list of calls is emptied here. The submit then still asks for a picture, which
        // shows the earlier picture's address was dropped when the new one was picked.
        OkGo.getInstance().getCalls().clear();
        tap(voucher, R.id.go_to_updata);
        assertEquals("请您上传充值凭证", toast());
        assertFalse(voucher.isFinishing());
    }

    @Test
    public void withdrawAsksForCardOrWeChatThenMovesTheAmount() {
        String phone = newUser();
        // The seed's performance rows are copied so that the totals below come from known data:
        // 62.50 in all, made of 50.50 that can be withdrawn and 12.00 still locked.
        user(phone).perf.addAll(copy(user(SEED).perf));
        MineYejiActivity yeji = open(mine(token()), R.id.yeji_btn, MineYejiActivity.class);
        see(yeji, "62.50");
        assertEquals("50.50", text(yeji, R.id.activity_withdraw_rebeat));
        assertEquals("12.00", text(yeji, R.id.activity_unwithdraw_rebeat));
        MineYejiListActivity locked = open(yeji, R.id.activity_unwithdraw_rebeat_layout, MineYejiListActivity.class);
        see(locked, "待确认返佣");
        assertEquals("不可提现收益明细", text(locked, R.id.commond_title));
        // The locked list shows only rows waiting for confirmation, not the order-rebate rows that
        // count as withdrawable.
        assertFalse(texts(locked).contains("订单返佣"));

        // Withdrawing to WeChat without a bound WeChat gives a toast and starts the bind screen.
        tap(yeji, R.id.to_draw_change);
        see(null, "请先绑定微信");
        started(WXBindActivity.class);
        // Withdrawing to a card with no card saved gives a toast and opens the bank screen, where
        // fillCard saves one.
        BankSelectActivity bank = open(yeji, R.id.to_draw_card, BankSelectActivity.class);
        assertEquals("请先绑定银行卡", toast());
        see(bank, "请选择银行");
        fillCard(bank);

        tap(yeji, R.id.to_draw_card);
        see(null, "提现成功，50.50元将转入您的银行卡");
        // The first card withdrawal moves all 50.50; a second tap finds nothing left, and the
        // withdrawable list then shows it as a -50.50 row.
        tap(yeji, R.id.to_draw_card);
        see(null, "暂无可提现的收益");
        MineYejiListActivity withdrawable = open(yeji, R.id.activity_withdraw_rebeat_layout, MineYejiListActivity.class);
        see(withdrawable, "提现到银行卡");
        assertTrue(texts(withdrawable).contains("-50.50"));
    }

    @Test
    public void bankCardRefusesEmptyFieldsThenSavesAndShows() {
        String phone = newUser();
        MainActivity main = mine(token());
        BankSelectActivity bank = open(main, R.id.mine_bank_btn, BankSelectActivity.class);
        // With no card saved, the masked placeholder number is shown and the edit form stays
        // hidden until the right-hand title button is tapped.
        see(bank, "XXXX XXXX XXXX XXXX");
        assertEquals("请选择银行", text(bank, R.id.activity_bank_spinner));
        assertEquals(View.GONE, bank.findViewById(R.id.activity_bank_edit_layout).getVisibility());
        tap(bank, R.id.commond_right);
        tap(bank, R.id.activity_bank_edit_subbtn);
        assertEquals("请输入完整的银行卡信息", toast());
        // The same button closes the form again, so fillCard, which taps it first, finds the form
        // closed and opens it.
        tap(bank, R.id.commond_right);

        fillCard(bank);
        see(bank, "天河支行");
        assertEquals("6222020200112233", text(bank, R.id.activity_bank_bankno));
        JSONObject saved = user(phone).bank;
        assertEquals(text(bank, R.id.activity_bank_spinner), saved.getString("bank_name"));
        // The saved bank code must equal the code the server lists for the chosen bank's name, so
        // the screen sends the code of the bank that was picked.
        assertEquals(shopstub.ShopServer.find(server.data.getJSONArray("banks"), "bank_name", saved.getString("bank_name")).getString("bank_code"),
                saved.getString("bank_code"));

        BankSelectActivity again = open(main, R.id.mine_bank_btn, BankSelectActivity.class);
        see(again, "王小明");
        assertEquals(saved.getString("bank_name"), text(again, R.id.activity_bank_spinner));
        // Once a card is saved the bank picker is shown but disabled.
        assertFalse(again.findViewById(R.id.activity_bank_spinner).isEnabled());
    }

    @Test
    public void teamShowsSizeRebatesMembersAndPagedHistory() {
        User u = user(newUser());
        u.members.addAll(copy(user(SEED).members));
        u.team_rebeat_current = "36.50";
        // 25 history rows are two pages for a page size of 20, so loading the 25th needs the
        // scroll-triggered second page.
        for (int i = 1; i <= 25; i++) {
            u.team_history.add(new JSONObject().fluentPut("team_history_rebeat", i + ".00").fluentPut("team_history_desc", "第" + i + "月团队返利"));
        }
        TeamActivity team = open(mine(token()), R.id.team_btn, TeamActivity.class);
        see(team, "36.50");
        assertEquals("2", text(team, R.id.activity_team_count));
        assertEquals(u.nickname + "的团队", text(team, R.id.mine_user_name));
        TeamMembersActivity members = open(team, R.id.activity_team_count_layout, TeamMembersActivity.class);
        see(members, "王五");
        assertTrue(texts(members).contains("16.50"));

        TeamHistoryActivity history = open(team, R.id.activity_team_money_sum_layout, TeamHistoryActivity.class);
        see(history, "第1月团队返利");
        RecyclerView rv = history.findViewById(R.id.activity_team_members_recyclerview);
        // 21 items are the 20 rows of the first page plus the loading footer.
        assertEquals(21, rv.getAdapter().getItemCount()); // a page of 20 and the footer
        pageToEnd(history, rv, "第25月团队返利");
    }

    @Test
    public void upgradeWithProofPictureGoesToReview() throws Exception {
        String phone = newUser();
        UpgradeActivity upgrade = open(mine(token()), R.id.upgrade_btn, UpgradeActivity.class);
        see(upgrade, "金牌店主");
        tap(upgrade, R.id.upgrade_button);
        assertEquals("请选择店主", toast());
        // Choosing the level the user already has gives a server toast and starts nothing.
        level(upgrade, "普通会员");
        see(null, "您已是该等级");
        noneStarted();

        level(upgrade, "金牌店主");
        UpgradeType4Activity details = go(UpgradeType4Activity.class);
        assertEquals("上传门店照片，审核通过后升级", text(details, R.id.act_upgrade_type));
        // This level asks for a proof picture, so the upload button is visible; the fee-paid level
        // in the next test hides it.
        assertEquals(View.VISIBLE, details.findViewById(R.id.upload_img_btn).getVisibility());
        // the checks in their order, each field filled after its toast
        String[] toasts = {"请输入您的真实姓名", "请输入身份证号码！", "请输入您的邀请码！", "请选择您的凭证图片"};
        int[] ids = {R.id.regist_proxy2_name, R.id.regist_proxy2_id, R.id.regist_proxy2_code};
        String[] values = {"王小明", "110101199001011234", "A1001"};
        for (int i = 0; i < toasts.length; i++) {
            tap(details, R.id.proxy2_regist_btn);
            assertEquals(toasts[i], toast());
            if (i < ids.length) {
                type(details, ids[i], values[i]);
            }
        }

        // the proof picture: permissions asked for; once held the chooser opens; camera, crop, upload
        tap(details, R.id.upload_img_btn);
        assertEquals(222, shadowOf(details).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(PERMS);
        // Permissions are granted on the application before the result is delivered, so the
        // activity finds them held and opens the chooser.
        details.onRequestPermissionsResult(222, PERMS, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        int files = server.files.size();
        // The camera entry is taken here, where the voucher test took the album entry.
        pickPicture(details, "拍照", 300, 200, Color.TRANSPARENT);
        cropAndUpload(details, files);

        tap(details, R.id.proxy2_regist_btn);
        see(null, "提交成功，请等待审核");
        assertTrue(details.isFinishing());
        // A successful submission closes both the detail form and the level list under it.
        assertTrue(upgrade.isFinishing());
        assertEquals(3, user(phone).review_level);
    }

    @Test
    public void upgradeByFeeGoesToUnpaidPayment() {
        String phone = newUser();
        UpgradeActivity upgrade = open(mine(token()), R.id.upgrade_btn, UpgradeActivity.class);
        see(upgrade, "店主");
        level(upgrade, "店主");
        UpgradeType4Activity details = go(UpgradeType4Activity.class);
        // INVISIBLE rather than GONE: the button keeps its space but cannot be used, since this
        // level is bought rather than proven.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.upload_img_btn).getVisibility());
        type(details, R.id.regist_proxy2_name, "王小明");
        type(details, R.id.regist_proxy2_id, "110101199001011234");
        type(details, R.id.regist_proxy2_code, "NO-SUCH");
        tap(details, R.id.proxy2_regist_btn);
        // An unknown invite code is refused by the server before any payment screen starts.
        see(null, "邀请码不存在");
        noneStarted();

        type(details, R.id.regist_proxy2_code, "A1001");
        ClientSDKActivity pay = open(details, R.id.proxy2_regist_btn, ClientSDKActivity.class);
        assertEquals("399.00", text(pay, R.id.order_pay_price));
        PaymentActivity ping = open(pay, R.id.order_pay_gopay, PaymentActivity.class);
        // The charge amount is in cents: 399.00 becomes 39900.
        assertEquals(39900, JSON.parseObject(ping.getIntent().getStringExtra("charge")).getIntValue("amount"));
        handBack(pay, ping);
        assertTrue(dialogText().contains("支付失败"));
        // After the failed payment the user's level stays at 1.
        assertEquals(1, user(phone).level);
    }

    @Test
    public void giftsClaimedWithItemAndAddressThenTrackedAndReceived() {
        String phone = newUser();
        user(phone).gifts.addAll(copy(user(SEED).gifts));
        // An extra gift with status 0 and no item list, so that its commit has nothing to choose
        // from.
        user(phone).gifts.add(new JSONObject().fluentPut("gift_id", 3).fluentPut("title", "空礼包").fluentPut("status", 0));
        // An address is created through the server so the address picker has one row to choose.
        post("/address/new_my_addr", "{\"token\":\"" + token() + "\",\"contact\":\"赵六\",\"phone\":\"13700000000\",\"addr_custom\":\"人民路1号\","
                + "\"addr_info\":[{\"level\":0,\"code\":\"440000\",\"name\":\"广东省\"},{\"level\":1,\"code\":\"440100\",\"name\":\"广州市\"},"
                + "{\"level\":2,\"code\":\"440106\",\"name\":\"天河区\"}]}");
        MyGiftListActivity gifts = open(mine(token()), R.id.mine_gift_btn, MyGiftListActivity.class);
        see(gifts, "空礼包");
        row(findText(gifts, "空礼包")).findViewById(R.id.item_gift_layout).performClick();
        tap(go(GiftDetailActivity.class), R.id.activiy_gift_commit);
        assertEquals("没有可选择的礼包", toast());

        row(findText(gifts, "新人礼包")).findViewById(R.id.item_gift_layout).performClick();
        GiftDetailActivity gift = go(GiftDetailActivity.class);
        // The shipping part is hidden for a gift not yet claimed.
        assertEquals(View.GONE, gift.findViewById(R.id.activiy_gift_detail_1_layout).getVisibility());
        tap(gift, R.id.activiy_gift_commit);
        // The checks come in this order: address first, then the chosen item.
        assertEquals("请选择收货地址", toast());
        AddressActivity pickAddr = open(gift, R.id.activiy_gift_addr_layout, AddressActivity.class);
        see(pickAddr, "赵六");
        row(findText(pickAddr, "赵六")).performClick();
        // handBack returns the picked address to the gift screen, which then shows its contact.
        handBack(gift, pickAddr);
        assertEquals("赵六", text(gift, R.id.activiy_gift_addr_contact));
        tap(gift, R.id.activiy_gift_commit);
        assertEquals("请选择一个礼包", toast());

        see(gift, "每日坚果15包");
        row(findText(gift, "每日坚果15包")).performClick();
        type(gift, R.id.activiy_gift_edit, "周末送");
        tap(gift, R.id.activiy_gift_commit);
        see(null, "领取成功");
        handBack(gifts, gift);
        see(gifts, "待发货");
        JSONObject claimed = user(phone).gifts.getJSONObject(0);
        assertEquals("赵六", claimed.getString("contact"));
        assertEquals("周末送", claimed.getString("remark"));
        // The claim stores the chosen item's id "12" along with the contact and the remark.
        assertEquals("12", claimed.getJSONArray("gift_detail_data").getJSONObject(0).getString("gift_detail_id"));

        // a shipped one: its address, tracking and receipt
        row(findText(gifts, "会员礼包")).findViewById(R.id.item_gift_layout).performClick();
        gift = go(GiftDetailActivity.class);
        assertEquals(View.VISIBLE, gift.findViewById(R.id.activiy_gift_detail_1_layout).getVisibility());
        assertEquals("张三", text(gift, R.id.activiy_gift_addr_contact));
        tap(gift, R.id.activiy_gift_addr_layout);
        // For a gift already shipped the address can no longer be changed: tapping it starts
        // nothing.
        noneStarted();
        tap(gift, R.id.activiy_gift_detail_btn2);
        assertEquals("SF1111222233", started(ExpressActivity.class).getStringExtra("LOGISTIC"));
        tap(gift, R.id.activiy_gift_detail_btn1);
        ShadowDialog.getLatestDialog().findViewById(R.id.longshine_dialog_ok).performClick();
        see(null, "已确认收货");
        // Confirming receipt changes the second gift record's status text on the server.
        assertEquals("已签收", user(phone).gifts.getJSONObject(1).getString("status_str"));
    }

    @Test
    public void forwardPackageOpensAndSharesToChatAndMoments() throws Exception {
        ForwardListActivity list = open(mine("seed-token"), R.id.forward_btn, ForwardListActivity.class);
        see(list, "零食狂欢周");
        row(findText(list, "春季水果节")).performClick();
        ForwardActivity forward = go(ForwardActivity.class);
        String url = server.getUrl() + "/h5/forward/1";
        // The web view loads the server's H5 page for the chosen package, numbered 1 in this data.
        assertEquals(url, shadowOf((WebView) forward.findViewById(R.id.activity_web_view)).getLastLoadedUrl());

        tap(forward, R.id.commond_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        tap(forward, R.id.commond_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_zone).performClick();
        // The shares complete on other threads, so the test waits until both requests have been
        // recorded.
        until(new Condition() {
            @Override
            public boolean holds() {
                return ShadowWXApi.sent.size() == 2;
            }
        });
        // the thumbs load on their own threads, so the two may land in either order
        int chat = 0;
        for (BaseReq req : ShadowWXApi.sent) {
            SendMessageToWX.Req r = (SendMessageToWX.Req) req;
            assertEquals(url, ((WXWebpageObject) r.message.mediaObject).webpageUrl);
            assertEquals("春季水果节", r.message.title);
            assertTrue(r.message.thumbData.length > 0);
            // Exactly one of the two shares goes to a chat and the other to Moments, whatever
            // their order.
            chat += r.scene == SendMessageToWX.Req.WXSceneSession ? 1 : 0;
        }
        assertEquals(1, chat);
        // on Android 11 and later the SDK sees WeChat only where the manifest asks for it
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        // (?s) lets .* span newlines, so the queries block may sit anywhere in the manifest.
        assertTrue(manifest.matches("(?s).*<queries>\\s*<package android:name=\"com.tencent.mm\" />\\s*</queries>.*"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone
    public void notificationsPageOnScrollAndServiceOpens() {
        String phone = newUser();
        for (int i = 1; i <= 25; i++) {
            // 25 notices, newest first; the first page ends before notice 5, so notice 1 only
            // appears after paging.
            user(phone).note("通知" + i, "内容" + i);
        }
        MessageCenterActivity center = open(mine(token()), R.id.message_center_btn, MessageCenterActivity.class);
        NotifyActivity notify = open(center, R.id.go_to_notify, NotifyActivity.class);
        see(notify, "通知25");
        assertFalse(texts(notify).contains("通知5"));
        pageToEnd(notify, (RecyclerView) notify.findViewById(R.id.activity_notify_recyclerview), "通知1");

        ServiceActivity service = open(center, R.id.go_to_service, ServiceActivity.class);
        // The service screen opens with its title set to the app's service name.
        assertEquals("安迪艾米", service.getTitle().toString());
    }

    @Test
    public void showAndShareLoadsPageAndSharesToChatAndMoments() {
        newUser();
        MineYejiActivity yeji = open(mine(token()), R.id.yeji_btn, MineYejiActivity.class);
        XiuyiXiuActivity show = open(yeji, R.id.commond_right, XiuyiXiuActivity.class);
        // The page address is the stored H5 base followed by the stored pid, both written during
        // mine().
        String url = sp("xyx_h5", "") + "?pid=" + sp("pid", "");
        assertTrue(url.startsWith(server.getUrl() + "/h5/"));
        assertEquals(url, shadowOf((WebView) show.findViewById(R.id.activity_web_view)).getLastLoadedUrl());

        tap(show, R.id.commond_right);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.wx).performClick();
        // Picking a target closes the share dialog.
        assertFalse(share.isShowing());
        tap(show, R.id.commond_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_zone).performClick();
        // No waiting is needed here: both requests are recorded by the time the clicks return, in
        // click order, chat first and then Moments.
        assertEquals(2, ShadowWXApi.sent.size());
        SendMessageToWX.Req chat = (SendMessageToWX.Req) ShadowWXApi.sent.get(0);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) ShadowWXApi.sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals(url, ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
        assertEquals("看看我的收益", moments.message.description);
    }

    @Test
    public void pushPassThroughIsBroadcastAndClientIdBindsPid() {
        MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
        service.onReceiveMessageData(app(), new GTTransmitMessage("m1", "p1", "t1", "{\"order\":2}".getBytes()));
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // The last broadcast is the one this message produced; it carries the raw payload and is
        // limited to the app's own package.
        Intent push = sent.get(sent.size() - 1);
        assertEquals("PUSH_INTENT", push.getAction());
        assertEquals("{\"order\":2}", push.getStringExtra("Payload"));
        assertEquals(app().getPackageName(), push.getPackage());

        // The alias is cleared first so any value found afterwards must come from
        // onReceiveClientId.
        ReflectionHelpers.setField(PushManager.getInstance(), "alias", null);
        service.onReceiveClientId(app(), "cid-1");
        // Without a stored pid no alias is bound; with pid P7 stored, the same client id binds P7
        // as the alias.
        assertNull(ReflectionHelpers.getField(PushManager.getInstance(), "alias"));
        SpUtils.put(app(), "pid", "P7");
        service.onReceiveClientId(app(), "cid-1");
        assertEquals("P7", ReflectionHelpers.getField(PushManager.getInstance(), "alias"));
    }

    @Test
    public void balanceRowTappedWhileRefreshingOpensNothing() {
        MineMoneyActivity money = open(mine("seed-token"), R.id.mine_money_btn, MineMoneyActivity.class);
        tap(money, R.id.commond_right);
        tapWhileRefreshing(go(MineMoneyListActivity.class), "-89.00", R.id.item_money_layout);
    }

    @Test
    public void balanceMakeUpScrolledWhileRefreshingShowsOnlyItsRows() {
        MineMoneyActivity money = open(mine("seed-token"), R.id.mine_money_btn, MineMoneyActivity.class);
        tap(money, R.id.mine_money_contain);
        MineMoneyContainListActivity contain = go(MineMoneyContainListActivity.class);
        see(contain, "李四");
        contain.onRefresh();
        // a scroll before the reply is in lays the rows out from the list as it is now
        ((RecyclerView) contain.findViewById(R.id.mine_money_list)).scrollBy(0, 1);
        assertFalse(texts(contain).contains("李四"));
        see(contain, "李四");
    }

    @Test
    public void giftTappedWhileRefreshingOpensNothing() {
        tapWhileRefreshing(open(mine("seed-token"), R.id.mine_gift_btn, MyGiftListActivity.class), "新人礼包", R.id.item_gift_layout);
    }

    @Test
    public void forwardTappedWhileRefreshingOpensNothing() {
        tapWhileRefreshing(open(mine("seed-token"), R.id.forward_btn, ForwardListActivity.class), "春季水果节", 0);
    }

    // ---- helpers

    private static JSONArray copy(JSONArray a) {
        // A JSON round trip gives an independent copy, so changes to the new user never reach the
        // seed's records.
        return JSON.parseArray(a.toJSONString());
    }

    /** Like waitFor, but lets time pass so that layout frames run. */
    private static void until(final Condition c) {
        // Each poll first runs 50 ms of looper time, so a condition that depends on layout or
        // posted work can become true.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return c.holds();
            }
        });
    }

    /** Waits until the screen (or, for null, the latest toast) shows the text. */
    private static void see(final Activity a, final String text) {
        try {
            until(new Condition() {
                @Override
                public boolean holds() {
                    // A null activity checks the latest toast for an exact match; otherwise any
                    // visible text on the screen must equal the text.
                    return a == null ? text.equals(toast()) : texts(a).contains(text);
                }
            });
        } catch (AssertionError e) {
            // The failure names the text and what was seen instead, toast or screen texts.
            throw new AssertionError(text + " not shown; seen " + (a == null ? toast() : texts(a)));
        }
    }

    /** The app's start with a stored token: the splash refreshes the profile, then the Mine tab. */
    private static MainActivity mine(String token) {
        SpUtils.put(app(), "token", token);
        // The first-install flag is set, and pid is cleared so that the wait below sees the value
        // the profile refresh stores.
        SpUtils.put(app(), Constant.SP_KEY_FIRST_INSTALL, true);
        SpUtils.put(app(), "pid", "");
        Robolectric.buildActivity(SplashActivity.class).setup();
        until(new Condition() {
            @Override
            public boolean holds() {
                // A non-empty pid shows the splash's profile request has answered.
                return !"".equals(sp("pid", ""));
            }
        });
        // Five seconds of looper time let the splash's timer start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainActivity main = go(MainActivity.class);
        tap(main, R.id.act_main_ll_mine);
        return main;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        tap(from, id);
        return go(type);
    }

    /** The next start of that screen, waited for; other starts (permission asks) are passed over. */
    private static Intent started(final Class<?> type) {
        // A one-element array, because the anonymous condition can only write to a final variable.
        final Intent[] found = new Intent[1];
        until(new Condition() {
            @Override
            public boolean holds() {
                Intent i;
                // Started intents are drained in order, and those for other screens or with no
                // component (permission asks) are dropped. Draining stops at the match, so later
                // starts stay queued.
                while (found[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Creates the screen from the intent the app started it with. */
    private static <T extends Activity> T go(Class<T> type) {
        // Building the activity from the intent the app really sent keeps its extras.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** No screen of the app was started (permission asks aside). */
    private static void noneStarted() {
        for (Intent i = shadowOf(app()).getNextStartedActivity(); i != null; i = shadowOf(app()).getNextStartedActivity()) {
            // Permission requests have no component; any started intent with a component fails the
            // check.
            assertNull(i.getComponent());
        }
    }

    /** Runs the crop the activity started, hands its result back and waits for the upload. */
    private static void cropAndUpload(Activity a, final int filesBefore) {
        // crop() runs the crop the activity started; its result must be RESULT_OK before the
        // upload can begin.
        assertEquals(Activity.RESULT_OK, shadowOf(crop(a)).getResultCode());
        until(new Condition() {
            @Override
            public boolean holds() {
                // The upload counts as done when the server holds more files than before the pick.
                return server.files.size() > filesBefore;
            }
        });
        settle();
    }

    /** Picks a level radio button and asks for the upgrade. */
    private static void level(UpgradeActivity upgrade, String name) {
        findText(upgrade.findViewById(R.id.upgrade_radiogroup), name).performClick();
        tap(upgrade, R.id.upgrade_button);
    }

    /** Opens the edit form, picks the first bank offered, fills the card and submits. */
    private static void fillCard(BankSelectActivity bank) {
        tap(bank, R.id.commond_right);
        tap(bank, R.id.activity_bank_spinner);
        ListView banks = (ListView) views(shadowOf(app()).getLatestPopupWindow().getContentView(), ListView.class).get(0);
        // The first bank in the popup list is the one picked;
        // bankCardRefusesEmptyFieldsThenSavesAndShows checks its code against the server's bank
        // list.
        banks.performItemClick(banks.getChildAt(0), 0, 0);
        type(bank, R.id.activity_bank_edit_bank_num, "6222020200112233");
        type(bank, R.id.activity_bank_edit_username, "王小明");
        type(bank, R.id.activity_bank_edit_openbank, "天河支行");
        type(bank, R.id.activity_bank_edit_phone, "13900001111");
        tap(bank, R.id.activity_bank_edit_subbtn);
        final View form = bank.findViewById(R.id.activity_bank_edit_layout);
        until(new Condition() {
            @Override
            public boolean holds() {
                // A successful save hides the edit form, so the hidden form shows the save has
                // answered.
                return form.getVisibility() == View.GONE;
            }
        });
    }

    /** Flings the list to its end (the next page loads when it stops there) until the text shows. */
    private static void pageToEnd(final Activity a, final RecyclerView rv, final String text) {
        scrollToEnd(rv);
        until(new Condition() {
            @Override
            public boolean holds() {
                // Each poll scrolls to the last item again, since a loaded page adds items below
                // the one the list last reached.
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
                return texts(a).contains(text);
            }
        });
    }

    private static String dialogText() {
        until(new Condition() {
            @Override
            public boolean holds() {
                // Waits for a dialog that is both present and showing, so a dialog closed earlier
                // does not count.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The texts of the dialog window joined by the list's toString, so callers check with
        // contains.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** The texts of the visible TextViews, depth first. */
    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(v, TextView.class)) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** The list row (the RecyclerView's child) holding the view. */
    private static View row(View v) {
        // Climbs parents until the direct child of a RecyclerView is reached; the view must sit
        // inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Pulls the list to refresh and, before its reply is in, taps the row showing the text (its
     * view of that id, or the row for 0): nothing opens, and the row shows again after the reply.
     */
    private static void tapWhileRefreshing(Activity a, String text, int id) {
        see(a, text);
        // The activity must implement OnRefreshListener; the refresh is started directly, without
        // a swipe gesture.
        View row = row(findText(a, text));
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        (id == 0 ? row : row.findViewById(id)).performClick();
        // A row tapped while the list is reloading opens no screen, and the row appears again once
        // the reply is in.
        noneStarted();
        see(a, text);
    }
}
