/*
 * Drives the app's account screens under Robolectric against the test server in server, with one
 * test per job: log in, register as an ordinary or agent user, reset and change the password, edit
 * the avatar and nickname, bind WeChat, and use the settings screen's cache, share, about and
 * log-out items. Each test moves between screens by tapping views and following started
 * activities. It then checks the server's records through user(phone), login or post, as well as
 * the saved preferences. Helpers here make fresh phone numbers, read SMS codes, test that a shown
 * picture is red, and stand in for a WeChat app and its auth reply; native graphics mode gives
 * bitmaps real pixels for those colour checks.
 */
package com.torlavex.andy;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.torlavex.andy.service.http.BaseManager;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.MD5Util;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.AboutActivity;
import com.torlavex.andy.view.activity.ChangeNicknameActivity;
import com.torlavex.andy.view.activity.ChangePswActivity;
import com.torlavex.andy.view.activity.ForgetPswActivity;
import com.torlavex.andy.view.activity.LoginActivity;
import com.torlavex.andy.view.activity.MainActivity;
import com.torlavex.andy.view.activity.PersonalActivity;
import com.torlavex.andy.view.activity.RegistOrdinaryActivity;
import com.torlavex.andy.view.activity.RegisterActivity;
import com.torlavex.andy.view.activity.RegisterProxy2Activity;
import com.torlavex.andy.view.activity.RegisterProxyActivity;
import com.torlavex.andy.view.activity.SettingActivity;
import com.torlavex.andy.view.activity.WXBindActivity;
import com.torlavex.andy.view.activity.WebActivity;
import com.torlavex.andy.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the main screen's Mine tab as a user reaches it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends ShopTestBase {

    /** A phone number no user has. */
    static String freshPhone() {
        // Adds nanoTime modulo 100000000 to 13700000000; a remainder of 12345678 gives
        // 13712345678, whose substring(7) is 5678.
        return String.valueOf(13700000000L + System.nanoTime() % 100000000L);
    }

    /** A registered user who is not logged in here; returns the phone (password 123456). */
    static String guestWithAccount() {
        String phone = newUser();
        // The blank token and the guest nickname make the app treat the device as logged out while
        // the account still exists on the server.
        SpUtils.put(app(), "token", "");
        SpUtils.put(app(), "nickname", "普通游客");
        return phone;
    }

    /** The SMS code the server sent to this phone, once the screen has its getCode reply. */
    static String smsCode(String phone) {
        settle();
        // Fails here if the server recorded no code for this phone, for example when the get-code
        // tap was refused.
        assertNotNull(server.codes.get(phone));
        return server.codes.get(phone);
    }

    @Test
    public void logInFromTheMineTabShowsTheNickname() {
        String phone = guestWithAccount();
        MainActivity main = mineTab().get();
        assertEquals("普通游客", text(main, R.id.mine_user_name));
        // With no token, the settings button leads to LoginActivity instead of settings.
        tap(main, R.id.mine_setting_btn);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_psw, "123456");
        tap(login, R.id.login_btn);
        MainActivity back = next(login, MainActivity.class);
        // Login finishes itself; the Mine tab is then tapped again on the MainActivity that login
        // started.
        assertTrue(login.isFinishing());
        tap(back, R.id.act_main_ll_mine);
        // A new account's nickname is 用户 plus the last four digits of the phone, so 13712345678
        // gives 用户5678.
        assertEquals("用户" + phone.substring(7), text(back, R.id.mine_user_name));
        assertEquals(user(phone).token, sp("token", ""));
        assertEquals(user(phone).level_name, text(back, R.id.mine_user_level));
        // Login also saves the goods H5 base URL that GoodsInfoWebFragment and GoodsInfoFragment
        // put in front of their page paths.
        assertEquals(server.getUrl() + "/h5/goods", sp("goods_h5_url", ""));
        assertEquals(phone, sp("phone", ""));
    }

    @Test
    public void registerFromTheLoginScreenThenLogIn() {
        MainActivity main = mineTab().get();
        // When logged out, tapping the user name also leads to login.
        tap(main, R.id.mine_user_name);
        LoginActivity login = next(main, LoginActivity.class);
        tap(login, R.id.go_rigist_btn);
        RegisterProxyActivity reg = next(login, RegisterProxyActivity.class);
        settle();
        // Opens the registration agreement dialog, checks its title and closes it with its confirm
        // button.
        tap(reg, R.id.regist_agree);
        assertNotNull(inDialog("用户注册协议"));
        inDialog("确定").performClick();
        String phone = freshPhone();
        type(reg, R.id.regist_proxy_phone, phone);
        tap(reg, R.id.regist_proxy_get_code);
        // The code is looked up by phone, so it can be read only after the get-code tap.
        type(reg, R.id.regist_proxy_code, smsCode(phone));
        type(reg, R.id.regist_proxy_psw, "pass99");
        type(reg, R.id.regist_proxy_makesure_psw, "pass99");
        tap(reg, R.id.go_proxy2_regist_btn);
        settle();
        assertEquals("注册成功", toast());
        // Registration finishes the form and opens LoginActivity, where the new password is then
        // accepted.
        LoginActivity again = next(reg, LoginActivity.class);
        assertTrue(reg.isFinishing());
        type(again, R.id.login_phone, phone);
        type(again, R.id.login_psw, "pass99");
        tap(again, R.id.login_btn);
        next(again, MainActivity.class);
        assertEquals("用户" + phone.substring(7), sp("nickname", ""));
        assertEquals(user(phone).token, sp("token", ""));
    }

    @Test
    public void ordinaryAndAgentSignUpWithTheirIntents() throws IOException {
        // Granted up front so the voucher upload is not stopped by a permission request, unlike
        // the profile test below.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // agent sign-up: the phone and password come as extras
        String agent = freshPhone();
        // The psw extra is given as MD5Util.toMD5 of agent1, while the later login call passes
        // agent1 in plain text.
        RegisterProxy2Activity proxy2 = Robolectric.buildActivity(RegisterProxy2Activity.class,
                new Intent(app(), RegisterProxy2Activity.class).putExtra("phone", agent).putExtra("psw", MD5Util.toMD5("agent1"))).setup().get();
        type(proxy2, R.id.regist_proxy2_name, "李四");
        type(proxy2, R.id.regist_proxy2_id, "440106199001011234");
        type(proxy2, R.id.regist_proxy2_code, "A1001");
        // Submitting before a picture is chosen is refused with the choose-voucher toast.
        tap(proxy2, R.id.proxy2_regist_btn);
        assertEquals("请选择您的凭证图片", toast());
        tap(proxy2, R.id.upload_img_btn);
        // pickPicture supplies a 60 by 40 red picture through the 拍照 option, and the crop screen
        // must finish before the form is submitted again.
        pickPicture(proxy2, "拍照", 60, 40, Color.RED);
        assertTrue(crop(proxy2).isFinishing());
        settle();
        tap(proxy2, R.id.proxy2_regist_btn);
        settle();
        assertEquals("注册成功", toast());
        next(proxy2, LoginActivity.class);
        assertEquals("李四", user(agent).real_name);
        // Here and in the password tests below, login returns status 0 for the accepted password
        // and 1 for the one that was replaced.
        assertEquals(0, login(agent, "agent1").getIntValue("status"));

        // ordinary sign-up, reached from the agent screen
        proxy2 = Robolectric.buildActivity(RegisterProxy2Activity.class).setup().get();
        // This screen is built with no extras, and only its link to ordinary sign-up is used.
        tap(proxy2, R.id.go_regist_btn2);
        RegisterActivity reg = next(proxy2, RegisterActivity.class);
        String phone = freshPhone();
        type(reg, R.id.regist_phone, phone);
        tap(reg, R.id.get_code_btn);
        type(reg, R.id.regist_code, smsCode(phone));
        type(reg, R.id.regist_psw, "plain1");
        type(reg, R.id.regist_makesure_psw, "plain1");
        tap(reg, R.id.regist_btn);
        settle();
        assertEquals("注册成功", toast());
        next(reg, LoginActivity.class);
        assertEquals(0, login(phone, "plain1").getIntValue("status"));
        reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // RegisterActivity's link leads back to the agent flow's first screen,
        // RegisterProxyActivity.
        tap(reg, R.id.go_proxy_regist_btn);
        next(reg, RegisterProxyActivity.class);

        // RegistOrdinaryActivity is only checked for starting with a phone field.
        RegistOrdinaryActivity ordinary = Robolectric.buildActivity(RegistOrdinaryActivity.class).setup().get();
        assertNotNull(ordinary.findViewById(R.id.regist_phone));
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        String phone = guestWithAccount();
        MainActivity main = mineTab().get();
        tap(main, R.id.mine_setting_btn);
        LoginActivity login = next(main, LoginActivity.class);
        tap(login, R.id.go_forgot_pwd_btn);
        ForgetPswActivity forget = next(login, ForgetPswActivity.class);
        type(forget, R.id.regist_phone, phone);
        tap(forget, R.id.get_code_btn);
        type(forget, R.id.regist_code, smsCode(phone));
        type(forget, R.id.regist_makesure_psw, "newpw1");
        tap(forget, R.id.regist_btn);
        settle();
        // A successful reset shows its toast and finishes the screen.
        assertEquals("修改成功", toast());
        assertTrue(forget.isFinishing());
        // After the reset the old password 123456 is refused and the new one accepted.
        assertEquals(1, login(phone, "123456").getIntValue("status"));
        assertEquals(0, login(phone, "newpw1").getIntValue("status"));
    }

    @Test
    public void changePasswordFromSettings() {
        String phone = newUser();
        MainActivity main = mineTab().get();
        tap(main, R.id.mine_setting_btn);
        SettingActivity setting = next(main, SettingActivity.class);
        tap(setting, R.id.app_safe_btn);
        ChangePswActivity change = next(setting, ChangePswActivity.class);
        type(change, R.id.regist_phone, phone);
        tap(change, R.id.get_code_btn);
        type(change, R.id.regist_code, smsCode(phone));
        // Reusing the current password 123456 is refused with a toast, and the form stays open for
        // a second try.
        type(change, R.id.regist_psw, "123456");
        type(change, R.id.regist_makesure_psw, "123456");
        tap(change, R.id.regist_btn);
        assertEquals("新修改密码不能和原密码相同", toast());
        type(change, R.id.regist_makesure_psw, "chg789");
        tap(change, R.id.regist_btn);
        settle();
        assertEquals("修改成功", toast());
        // A successful change sends the user to LoginActivity.
        next(change, LoginActivity.class);
        assertEquals(1, login(phone, "123456").getIntValue("status"));
        assertEquals(0, login(phone, "chg789").getIntValue("status"));
    }

    /** True once the view shows a picture whose middle is red. */
    static boolean showsRed(ImageView view) {
        // Anything not drawn as a BitmapDrawable counts as not red, so waitFor keeps checking.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only the centre pixel is read; pure red (255, 0, 0) passes because red is above 200 and
        // green below 60, while white fails on green.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }

    @Test
    public void profileAvatarAndNickname() throws IOException {
        String phone = newUser();
        ActivityController<MainActivity> main = mineTab();
        tap(main.get(), R.id.mine_user_icon);
        ActivityController<PersonalActivity> personalCtl = nextController(main.get(), PersonalActivity.class);
        PersonalActivity personal = personalCtl.get();
        // no camera permission yet: asked for, then the chooser opens once granted
        tap(personal, R.id.activity_personal_icon_layout);
        // Without the permission the tap only requests CAMERA; the test then grants it and
        // delivers the grant by hand, after which the chooser opens.
        assertEquals(Manifest.permission.CAMERA, shadowOf(personal).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        personal.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        pickPicture(personal, "从相册选择", 60, 40, Color.RED);
        assertTrue(crop(personal).isFinishing());
        settle();
        String url = (String) sp("head_img", "");
        assertEquals(url, user(phone).head_img);
        // The uploaded avatar URL lies under the server's /files/ path and is the same in the
        // head_img preference and in the user record.
        assertTrue(url.startsWith(server.getUrl() + "/files/"));
        Bitmap served = download(url);
        // The 60 by 40 picture comes back 40 by 40, so the crop step made it square.
        assertEquals(40, served.getWidth());
        assertEquals(40, served.getHeight());
        final ImageView avatar = personal.findViewById(R.id.activiyt_personal_user_icon);
        // waitFor repeats the check, since the avatar may be drawn only after the upload returns.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return showsRed(avatar);
            }
        });

        tap(personal, R.id.activity_personal_nickname_layout);
        ChangeNicknameActivity nick = next(personal, ChangeNicknameActivity.class);
        // Twenty-one characters are refused as too long and the screen stays open; the
        // four-character name below is accepted.
        type(nick, R.id.change_edit, "一二三四五六七八九十一二三四五六七八九十一");
        tap(nick, R.id.commond_right);
        assertEquals("您的昵称过长了！", toast());
        assertFalse(nick.isFinishing());
        type(nick, R.id.change_edit, "新的名字");
        tap(nick, R.id.commond_right);
        settle();
        assertTrue(nick.isFinishing());
        assertEquals("新的名字", user(phone).nickname);
        // Cycling each screen from pause back to resume makes it show the saved name again, first
        // on the profile screen and then on Main.
        personalCtl.pause().stop().start().resume();
        assertEquals("新的名字", text(personal, R.id.activiyt_personal_user_name));
        main.pause().stop().start().resume();
        assertEquals("新的名字", text(main.get(), R.id.mine_user_name));
        final ImageView icon = main.get().findViewById(R.id.mine_user_icon);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return showsRed(icon);
            }
        });
        // A token login against the server returns the stored nickname and head_img, so both
        // changes reached the server as well as the local preferences.
        JSONObject profile = post(BaseManager.TOKEN_LOGIN, "{\"token\":\"" + sp("token", "") + "\"}");
        assertEquals("新的名字", profile.getString("nickname"));
        assertEquals(url, profile.getString("head_img"));
    }

    static Bitmap download(String url) throws IOException {
        // decodeStream returns null for bytes that are not an image, so the size checks would then
        // fail with a NullPointerException.
        InputStream in = new URL(url).openStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /** A WeChat app on the device, signed as the served SDK expects (its signature read from the SDK's class). */
    static void installWeChat() throws IOException {
        // ISO-8859-1 maps each byte to exactly one char, so positions in the string match byte
        // offsets in the class file.
        InputStream in = WXEntryActivity.class.getClassLoader().getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class");
        String klass = new String(readAll(in), "ISO-8859-1");
        // The signature text starts at the first 308202 and runs over every following hex digit;
        // if the marker is absent, indexOf returns -1 and charAt throws.
        int start = klass.indexOf("308202");
        int end = start;
        while (Character.digit(klass.charAt(end), 16) >= 0) {
            end++;
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature(klass.substring(start, end))};
        // Registers a package named com.tencent.mm with that signature in Robolectric's package
        // manager.
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Copies 8 KB at a time until read reports no more bytes, then closes the stream itself.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** The intent WeChat starts our entry activity with, carrying its auth response. */
    static Intent fromWeChat(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        // resp.toBundle writes the code, state and other response fields as extras for
        // WXEntryActivity to read.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The checksum is computed from the same content, version number and package given in the
        // extras, so changing any one of them means changing it here too.
        return new Intent(app(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 638058496)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
    }

    @Test
    public void weChatBind() {
        String phone = newUser();
        MainActivity main = mineTab().get();
        // When logged in, the WeChat button on the Mine tab opens WXBindActivity.
        tap(main, R.id.wx_login_btn);
        ActivityController<WXBindActivity> bindCtl = nextController(main, WXBindActivity.class);
        WXBindActivity bind = bindCtl.get();
        settle();
        // Before binding, the WeChat name line is hidden.
        assertEquals(View.INVISIBLE, bind.findViewById(R.id.activity_bind_user_name).getVisibility());
        tap(bind, R.id.activity_bind_go_bind);
        // The bind tap sends an intent into the com.tencent.mm package; its extras rebuild the
        // SendAuth.Req, whose state is sent back in the reply below.
        Intent toWeChat = shadowOf(bind).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        // The bind screen is paused while the reply arrives, and after it resumes below it
        // completes the bind with the saved wx_code.
        bindCtl.pause().stop();

        SendAuth.Resp resp = new SendAuth.Resp();
        // The expected WeChat name below ends in the same 5678 as this code.
        resp.code = "wxcode5678";
        resp.state = req.state;
        // The entry activity saves the code under wx_code and finishes at once.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("wxcode5678", sp("wx_code", ""));

        bindCtl.start().resume();
        settle();
        assertEquals(1, user(phone).wx_flag);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.activity_bind_user_name).getVisibility());
        assertEquals("微信用户5678", text(bind, R.id.activity_bind_user_name));
        assertEquals(user(phone).wx_headimg, sp("wx_headimg", ""));
        // opened again later, wxInfo shows the bound account
        SpUtils.put(app(), "wx_nickname", "");
        // With the cached name cleared, the new screen can only show the name it gets from the
        // server's wxInfo.
        bind = Robolectric.buildActivity(WXBindActivity.class).setup().get();
        settle();
        assertEquals("微信用户5678", text(bind, R.id.activity_bind_user_name));
    }

    @Test
    public void settingsCacheShareAboutAndLogOut() throws IOException {
        newUser();
        installWeChat();
        // A 4096-byte file in the cache directory makes the cache size non-zero before clearing.
        FileOutputStream junk = new FileOutputStream(new File(app().getCacheDir(), "junk.bin"));
        junk.write(new byte[4096]);
        junk.close();
        ActivityController<MainActivity> main = mineTab();
        // The download link is saved after the Mine tab loads and is later expected as the shared
        // web page URL.
        settle();
        String download = (String) sp("download", "");
        assertFalse(download.isEmpty());
        tap(main.get(), R.id.mine_setting_btn);
        SettingActivity setting = next(main.get(), SettingActivity.class);
        assertFalse("0.00KB".equals(text(setting, R.id.clear_cache_tv)));
        tap(setting, R.id.clear_cache);
        assertEquals("缓存已清理到最佳状态！", toast());
        // After clearing, the size text reads 0.00KB.
        assertEquals("0.00KB", text(setting, R.id.clear_cache_tv));

        // Index i pairs each share button with the scene it must send: wx with the session and
        // wx_zone with the timeline.
        int[] targets = {R.id.wx, R.id.wx_zone};
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int i = 0; i < 2; i++) {
            tap(setting, R.id.app_share_btn);
            Dialog share = ShadowDialog.getLatestDialog();
            share.findViewById(targets[i]).performClick();
            // Each share tap closes the share dialog before WeChat is started.
            assertFalse(share.isShowing());
            Intent toWeChat = shadowOf(setting).getNextStartedActivity();
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
            assertEquals(scenes[i], req.scene);
            assertEquals("安迪艾米", req.message.title);
            assertEquals(download, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        }

        tap(setting, R.id.personal_data_btn);
        next(setting, PersonalActivity.class);
        tap(setting, R.id.about_us_btn);
        AboutActivity about = next(setting, AboutActivity.class);
        assertEquals("21041401", text(about, R.id.about_us_version));
        tap(about, R.id.about_us_agree_1);
        // The first agreement link starts a screen titled 用户协议; the second starts WebActivity
        // titled 隐私权政策.
        assertEquals("用户协议", shadowOf(about).getNextStartedActivity().getStringExtra(Constant.TITLE));
        tap(about, R.id.about_us_agree_2);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私权政策", privacy.getStringExtra(Constant.TITLE));
        tap(about, R.id.about_us_about_shop);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(setting, R.id.goout_login);
        // Confirming the BottomDialog clears the token, sets level_name to 未登录 and finishes
        // settings; Main then shows the guest name once it resumes.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_confirm).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("", sp("token", "x"));
        assertEquals("未登录", sp("level_name", ""));
        main.pause().stop().start().resume();
        assertEquals("普通游客", text(main.get(), R.id.mine_user_name));
    }
}
