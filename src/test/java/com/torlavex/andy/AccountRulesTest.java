/*
 * Drives the account screens (login, ordinary and agent sign-up, password reset and change, WeChat
 * binding, profile edits) through Robolectric and checks each refusal they give. A refusal is
 * either a local check, read from the latest toast straight after the tap, or a server reply, read
 * only after settle() has let the request finish. Each test builds its activity, types into fields
 * by view id, taps a button and then checks the toast, whether the screen stays open, the stored
 * preferences through sp(), and the server's records through user() or login(). SMS codes come
 * from AccountJobsTest's helpers, so a code fetched for one phone can be replayed against another.
 */
package com.torlavex.andy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torlavex.andy.service.http.BaseManager;
import com.torlavex.andy.util.MD5Util;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.ChangeNicknameActivity;
import com.torlavex.andy.view.activity.ChangePswActivity;
import com.torlavex.andy.view.activity.ForgetPswActivity;
import com.torlavex.andy.view.activity.LoginActivity;
import com.torlavex.andy.view.activity.PersonalActivity;
import com.torlavex.andy.view.activity.RegisterActivity;
import com.torlavex.andy.view.activity.RegisterProxy2Activity;
import com.torlavex.andy.view.activity.RegisterProxyActivity;
import com.torlavex.andy.view.activity.WXBindActivity;
import com.torlavex.andy.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static com.torlavex.andy.AccountJobsTest.freshPhone;
import static com.torlavex.andy.AccountJobsTest.fromWeChat;
import static com.torlavex.andy.AccountJobsTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks and refusals the account jobs rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountRulesTest extends ShopTestBase {

    @Test
    public void loginChecksAndWrongPasswordLeavesAGuest() {
        // newUser() gives a registered phone; the typed "654321" is a different password from the
        // "123456" that later tests log in with after newUser().
        String phone = newUser();
        // A non-guest level is stored first so that the last assertion shows the failed login
        // overwrote it rather than leaving it unset.
        SpUtils.put(app(), "level_name", "普通会员");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, phone);
        // With only the phone filled, the empty-field toast is shown at once, without settle(), so
        // this check runs before any request.
        tap(login, R.id.login_btn);
        assertEquals("请输入用户名或密码哦", toast());
        type(login, R.id.login_psw, "654321");
        tap(login, R.id.login_btn);
        settle();
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());
        // The default "x" tells a missing key apart from a stored empty value: the failed login
        // must write an empty token, not just leave the key absent.
        assertEquals("", sp("token", "x"));
        assertEquals("普通游客", sp("nickname", ""));
        assertEquals("未登录", sp("level_name", ""));
    }

    @Test
    public void registerChecks() {
        RegisterProxyActivity reg = Robolectric.buildActivity(RegisterProxyActivity.class).setup().get();
        tap(reg, R.id.regist_proxy_get_code);
        assertEquals("请输入手机号哦", toast());
        String phone = freshPhone();
        // Dropping the first digit leaves a number one digit short, which trips the format check
        // before any code is asked for.
        type(reg, R.id.regist_proxy_phone, phone.substring(1));
        tap(reg, R.id.regist_proxy_get_code);
        assertEquals("请输入正确的手机号码", toast());
        type(reg, R.id.regist_proxy_phone, phone);
        tap(reg, R.id.regist_proxy_get_code);
        // The code can only be read after the get-code tap above, which is what asks the server to
        // issue it.
        String code = smsCode(phone);

        // The taps below find one missing field per tap, in this order: password, code,
        // confirmation, agreement. Each field is filled only after its toast, so a change to the
        // order of checks changes which toast each tap sees.
        tap(reg, R.id.go_proxy2_regist_btn);
        assertEquals("请输入密码哦", toast());
        type(reg, R.id.regist_proxy_psw, "abc123");
        tap(reg, R.id.go_proxy2_regist_btn);
        assertEquals("请输入验证码哦", toast());
        type(reg, R.id.regist_proxy_code, code);
        tap(reg, R.id.go_proxy2_regist_btn);
        assertEquals("请再次确认密码哦", toast());
        type(reg, R.id.regist_proxy_makesure_psw, "abc123");
        // The agreement box starts checked, so this click unchecks it to reach the agreement
        // toast, and the click two lines down checks it again.
        reg.findViewById(R.id.regist_agree_checkbox).performClick();
        tap(reg, R.id.go_proxy2_regist_btn);
        assertEquals("请同意用户注册协议", toast());
        reg.findViewById(R.id.regist_agree_checkbox).performClick();
        // the code was issued for another phone
        type(reg, R.id.regist_proxy_phone, "13800000000");
        // The code in the field was issued for the fresh phone, so the server refuses it for the
        // seeded phone before looking at whether that phone is taken.
        tap(reg, R.id.go_proxy2_regist_btn);
        settle();
        assertEquals("请输入正确的验证码", toast());
        // a phone already registered: the server refuses
        tap(reg, R.id.regist_proxy_get_code);
        type(reg, R.id.regist_proxy_code, smsCode("13800000000"));
        tap(reg, R.id.go_proxy2_regist_btn);
        settle();
        assertEquals("该手机号已注册", toast());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void ordinaryRegisterWithTheCodeOfAnotherPhoneIsRefused() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String first = freshPhone();
        type(reg, R.id.regist_phone, first);
        tap(reg, R.id.get_code_btn);
        String code = smsCode(first);
        String phone = freshPhone();
        type(reg, R.id.regist_phone, phone);
        type(reg, R.id.regist_code, code);
        type(reg, R.id.regist_psw, "plain1");
        type(reg, R.id.regist_makesure_psw, "plain1");
        tap(reg, R.id.regist_btn);
        settle();
        assertEquals("请输入正确的验证码", toast());
        // No account may exist for the second phone after the refusal.
        assertNull(user(phone));
    }

    @Test
    public void registerWithoutACodeIsRefused() {
        String phone = freshPhone();
        // The request goes straight to the server without the screen and without any code field,
        // so the server, not the client, must refuse it. The password is sent as its MD5, as the
        // screens send it.
        JSONObject reply = post(BaseManager.REG_USER, "{\"username\":\"" + phone + "\",\"pwd\":\"" + MD5Util.toMD5("abc123") + "\",\"type\":0}");
        assertEquals("请输入正确的验证码", reply.getString("msg"));
        assertNull(user(phone));
    }

    @Test
    public void agentSignUpChecks() {
        // The agent form expects the phone and password from the first sign-up step as intent
        // extras; the password value plays no part in the checks below.
        RegisterProxy2Activity proxy2 = Robolectric.buildActivity(RegisterProxy2Activity.class,
                new Intent(app(), RegisterProxy2Activity.class).putExtra("phone", freshPhone()).putExtra("psw", "x")).setup().get();
        tap(proxy2, R.id.proxy2_regist_btn);
        assertEquals("请输入您的真实姓名", toast());
        type(proxy2, R.id.regist_proxy2_name, "李四");
        tap(proxy2, R.id.proxy2_regist_btn);
        assertEquals("请输入身份证号码！", toast());
        // An 18-character id number is typed so that the id check passes and the invite-code check
        // is the one reached.
        type(proxy2, R.id.regist_proxy2_id, "440106199001011234");
        tap(proxy2, R.id.proxy2_regist_btn);
        assertEquals("请输入您的邀请码！", toast());
        // without the grants the picture chooser is not offered
        tap(proxy2, R.id.upload_img_btn);
        // Request code 222 is the one the picture upload asks permissions with. Camera granted but
        // storage denied still gives the refusal, so both grants are needed.
        proxy2.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("很遗憾你把相机或存储权限禁用了。请务必开启相机和存储权限享受我们提供的服务吧。", toast());
    }

    @Test
    public void passwordResetAndChangeRefusals() {
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        String stranger = freshPhone();
        type(forget, R.id.regist_phone, stranger);
        type(forget, R.id.regist_makesure_psw, "newpw1");
        tap(forget, R.id.get_code_btn);
        // Appending "0" makes a code that cannot match. The wrong-code answer comes before the
        // unregistered-phone answer, so the server checks the code first.
        type(forget, R.id.regist_code, smsCode(stranger) + "0");
        tap(forget, R.id.regist_btn);
        settle();
        assertEquals("请输入正确的验证码", toast());
        type(forget, R.id.regist_code, smsCode(stranger));
        tap(forget, R.id.regist_btn);
        settle();
        assertEquals("该手机号未注册", toast());
        assertFalse(forget.isFinishing());

        String phone = newUser();
        // On this screen regist_psw holds the current password and regist_makesure_psw the new
        // one; "999999" is not the account's password.
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        type(change, R.id.regist_phone, phone);
        tap(change, R.id.get_code_btn);
        type(change, R.id.regist_code, smsCode(phone));
        type(change, R.id.regist_psw, "999999");
        type(change, R.id.regist_makesure_psw, "888888");
        tap(change, R.id.regist_btn);
        settle();
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());
    }

    @Test
    public void passwordResetWithTheCodeOfAnotherPhoneIsRefused() {
        String phone = newUser();
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        String other = freshPhone();
        type(forget, R.id.regist_phone, other);
        tap(forget, R.id.get_code_btn);
        String code = smsCode(other);
        // The phone is switched after the code was issued for another one, so the code and the
        // phone no longer belong together.
        type(forget, R.id.regist_phone, phone);
        type(forget, R.id.regist_code, code);
        type(forget, R.id.regist_makesure_psw, "newpw1");
        tap(forget, R.id.regist_btn);
        settle();
        assertEquals("请输入正确的验证码", toast());
        // Logging in with the password newUser() created still gives status 0, so the refused
        // reset changed nothing.
        assertEquals(0, login(phone, "123456").getIntValue("status"));
    }

    @Test
    public void passwordChangeWithTheCodeOfAnotherPhoneIsRefused() {
        String phone = newUser();
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        String other = freshPhone();
        type(change, R.id.regist_phone, other);
        tap(change, R.id.get_code_btn);
        String code = smsCode(other);
        type(change, R.id.regist_phone, phone);
        type(change, R.id.regist_code, code);
        type(change, R.id.regist_psw, "123456");
        // The current password is right here, so only the mismatched code can cause the refusal.
        type(change, R.id.regist_makesure_psw, "chg789");
        tap(change, R.id.regist_btn);
        settle();
        assertEquals("请输入正确的验证码", toast());
        assertEquals(0, login(phone, "123456").getIntValue("status"));
    }

    @Test
    public void anEmptyNewPasswordIsRefused() {
        String phone = newUser();
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        type(forget, R.id.regist_phone, phone);
        tap(forget, R.id.get_code_btn);
        type(forget, R.id.regist_code, smsCode(phone));
        // No new password was typed; the refusal must come without any password being reset, which
        // the login below confirms.
        tap(forget, R.id.regist_btn);
        settle();
        assertEquals("请输入新密码", toast());
        assertEquals(0, login(phone, "123456").getIntValue("status"));
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        type(change, R.id.regist_phone, phone);
        // The change screen gives the same toast without settle(), so there the empty new password
        // is refused before any request, even with a nonsense code.
        type(change, R.id.regist_code, "1");
        type(change, R.id.regist_psw, "123456");
        tap(change, R.id.regist_btn);
        assertEquals("请输入新密码", toast());
    }

    @Test
    public void aWeChatAnswerWithAnotherStateStoresNoCode() {
        newUser();
        WXBindActivity bind = Robolectric.buildActivity(WXBindActivity.class).setup().get();
        tap(bind, R.id.activity_bind_go_bind);
        // The request is rebuilt from the extras of the activity the bind screen started, so
        // req.state is the state the app generated.
        SendAuth.Req req = new SendAuth.Req(shadowOf(bind).getNextStartedActivity().getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode1234";
        // An answer whose state differs from the request's by one appended character must be
        // thrown away: the entry activity still finishes, but no code is stored.
        resp.state = req.state + "0";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("", sp("wx_code", ""));
    }

    @Test
    public void profileRefusals() {
        newUser();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        tap(personal, R.id.activity_personal_icon_layout);
        // Only the camera is asked for here; refusing it gives the camera-only toast.
        personal.onRequestPermissionsResult(222, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", toast());
        // an empty nickname does nothing; a stale login is refused by the server
        ChangeNicknameActivity nick = Robolectric.buildActivity(ChangeNicknameActivity.class).setup().get();
        tap(nick, R.id.commond_right);
        // An empty nickname queues no OkGo call at all and keeps the screen open.
        assertTrue(OkGo.getInstance().getCalls().isEmpty());
        assertFalse(nick.isFinishing());
        // A token the server does not know makes it answer that a login is needed, and the screen
        // stays open for another try.
        SpUtils.put(app(), "token", "stale");
        type(nick, R.id.change_edit, "名字");
        tap(nick, R.id.commond_right);
        settle();
        assertEquals("请先登录", toast());
        assertFalse(nick.isFinishing());
    }
}
