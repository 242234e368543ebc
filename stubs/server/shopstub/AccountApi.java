// Part of the stand-in shop server (see ShopServer): log in, register, SMS codes, agreement,
// passwords, upload, nickname and WeChat bind.
package shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.torlavex.andy.service.http.BaseManager.*;

class AccountApi implements ShopServer.Api {
    private final ShopServer s;

    private AccountApi(ShopServer s) {
        this.s = s;
    }

    static void register(ShopServer s) {
        AccountApi a = new AccountApi(s);
        for (String p : new String[]{TOKEN_LOGIN, LOGIN_USER, REG_USER, GET_CODE, AGREE_FIND_ALL, USER_FORGET_PWD, WEB_UPLOAD}) {
            s.route(p, a);
        }
        for (String p : new String[]{USER_CHANGE_PWD, UPDATE_NICKNAME, WX_INFO, APP_BIND}) {
            s.gate(p, a);
        }
    }

    @Override
    public Object call(ShopServer.Req q) {
        User u = q.user;
        switch (q.path) {
            case TOKEN_LOGIN:
                return u == null ? h5(ShopServer.status(1, "登录已失效，请重新登录")) : profile(u, "登录成功");
            case LOGIN_USER:
                u = s.userByPhone(q.str("username"));
                if (u == null || !u.pwd.equals(q.str("pwd"))) return h5(ShopServer.status(1, "用户名或密码错误"));
                s.issueToken(u);
                return profile(u, "登录成功");
            case REG_USER:
                return register(q);
            case GET_CODE: {
                String phone = q.str("phone");
                if (!phone.matches("\\d{11}")) return ShopServer.status(1, "请输入正确的手机号码");
                // The code is only stored in s.codes under the phone until a register or password
                // call removes it on a match; nothing here sends an SMS, though the answer says it
                // was sent.
                String code = String.valueOf(100000 + s.random.nextInt(900000));
                s.codes.put(phone, code);
                return ShopServer.ok("验证码已发送");
            }
            case AGREE_FIND_ALL: {
                JSONArray list = new JSONArray();
                for (Object o : s.data.getJSONArray("agree")) {
                    if (((JSONObject) o).getIntValue("agreeCode") == q.num("agreeCode", 0)) list.add(o);
                }
                return ShopServer.data(list);
            }
            case USER_FORGET_PWD:
                if (!s.codes.remove(q.str("username"), q.str("code"))) return ShopServer.status(1, "请输入正确的验证码");
                u = s.userByPhone(q.str("username"));
                if (u == null) return ShopServer.status(1, "该手机号未注册");
                u.pwd = q.str("new_pwd");
                return ShopServer.ok("密码已重置");
            case USER_CHANGE_PWD:
                if (!u.phone.equals(q.str("username"))) return ShopServer.status(1, "手机号与当前账号不符");
                if (!s.codes.remove(u.phone, q.str("code"))) return ShopServer.status(1, "请输入正确的验证码");
                if (!u.pwd.equals(q.str("old_pwd"))) return ShopServer.status(1, "原密码错误");
                u.pwd = q.str("new_pwd");
                return ShopServer.ok("修改成功");
            case WEB_UPLOAD: {
                if (q.file == null) return ShopServer.status(1, "请选择图片");
                String path = s.saveFile(q.file, q.fileName);
                if (u != null && q.num("req_type", 0) == 2) u.head_img = path;
                JSONObject o = ShopServer.ok("上传成功");
                o.put("pic_path", path);
                return o;
            }
            case UPDATE_NICKNAME: {
                String name = q.str("nickname");
                if (name.isEmpty()) return ShopServer.status(1, "昵称不能为空");
                if (name.length() > 20) return ShopServer.status(1, "昵称不能超过20个字");
                u.nickname = name;
                return ShopServer.ok("修改成功");
            }
            case APP_BIND: {
                String code = q.str("auth_code");
                if (code.isEmpty()) return ShopServer.status(1, "微信授权失败");
                // the WeChat user behind the code: named and pictured after it
                u.wx_flag = 1;
                u.wx_nickname = "微信用户" + code.substring(Math.max(0, code.length() - 4));
                // No request goes to WeChat, where a real bind trades the auth code for the user's
                // profile; here the name and picture are made up from the code itself.
                u.wx_headimg = s.fileUrl("wx_" + Integer.toHexString(code.hashCode()) + ".png");
                return wx(u, "绑定成功");
            }
            default: // WX_INFO
                return wx(u, "");
        }
    }

    private Object register(ShopServer.Req q) {
        String phone = q.str("username");
        if (!phone.matches("\\d{11}") || q.str("pwd").isEmpty()) return ShopServer.status(1, "请输入手机号和密码");
        // the agent sign-up (type 1) sends no SMS code
        if (q.num("type", 0) == 0 && !s.codes.remove(phone, q.str("code"))) return ShopServer.status(1, "请输入正确的验证码");
        if (s.userByPhone(phone) != null) return ShopServer.status(1, "该手机号已注册");
        if (q.num("type", 0) == 1 && q.str("pic_path").isEmpty()) return ShopServer.status(1, "请上传凭证图片");
        User u = new User();
        int id = s.nextId();
        u.phone = phone;
        u.pwd = q.str("pwd");
        u.nickname = "用户" + phone.substring(7);
        JSONObject level = s.data.getJSONArray("levels").getJSONObject(0);
        u.level = level.getIntValue("level");
        u.level_name = level.getString("level_name");
        u.pid = "P" + id;
        u.referral_code = "R" + id;
        u.real_name = q.str("real_name");
        u.id_no = q.str("id_no");
        s.users.add(u);
        return ShopServer.ok("注册成功");
    }

    /** The profile fields LoginActivity and SplashActivity store. */
    private JSONObject profile(User u, String msg) {
        JSONObject o = ShopServer.ok(msg);
        o.put("token", u.token);
        o.put("pid", u.pid);
        o.put("phone", u.phone);
        o.put("head_img", u.head_img);
        o.put("nickname", u.nickname);
        o.put("level", u.level);
        o.put("level_name", u.level_name);
        o.put("referral_code", u.referral_code);
        o.put("wx_flag", u.wx_flag);
        o.put("wx_headimg", u.wx_headimg);
        o.put("wx_nickname", u.wx_nickname);
        return h5(o);
    }

    /** Adds the H5 addresses (goods_h5, express_h5, share_h5, xyx_h5, seckill_srv). */
    private JSONObject h5(JSONObject o) {
        o.putAll(s.data.getJSONObject("h5"));
        return o;
    }

    private static JSONObject wx(User u, String msg) {
        JSONObject o = ShopServer.ok(msg);
        o.put("wx_flag", u.wx_flag);
        o.put("wx_headimg", u.wx_headimg);
        o.put("wx_nickname", u.wx_nickname);
        return o;
    }
}
