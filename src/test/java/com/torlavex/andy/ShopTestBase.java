package com.torlavex.andy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlavex.andy.service.http.BaseManager;
import com.lzy.okgo.OkGo;
import com.torlavex.andy.util.MD5Util;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import shopstub.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub shop server, started once on a free port, with the app pointed
 * at it, and waiting for its replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    public interface Condition {
        boolean holds();
    }

    /** One server for each Robolectric sandbox, started before the app's classes read its URL. */
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("andy.http_url", server.getUrl());
        }
    }

    /**
     * Statics that outlive Robolectric's reset between tests: ButterKnife's click block, whose
     * release was posted to the old looper; the toast made on the old Application; the calls
     * whose replies went with the old looper.
     */
    @Before
    public void resetStatics() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(MyToast.class, "toast", null);
        OkGo.getInstance().getCalls().clear();
    }

    /** Waits until every request the app sent has had its reply handled. */
    public static void settle() {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return OkGo.getInstance().getCalls().isEmpty();
            }
        });
    }

    private static int users;

    /** Posts a JSON body straight to the stub server, as a test's own client. */
    public static JSONObject post(String path, String json) {
        try {
            Request request = new Request.Builder().url(BaseManager.HTTP_URL + path)
                    .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
            return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new user on the server, logs in as it and stores its token; returns the phone. */
    public static String newUser() {
        String phone = String.valueOf(13900000000L + (System.nanoTime() % 1000000) * 100 + users++);
        post(BaseManager.REG_USER, "{\"username\":\"" + phone + "\",\"pwd\":\"" + MD5Util.toMD5("123456") + "\"}");
        JSONObject login = post(BaseManager.LOGIN_USER, "{\"username\":\"" + phone + "\",\"pwd\":\"" + MD5Util.toMD5("123456") + "\"}");
        SpUtils.put(RuntimeEnvironment.getApplication(), "token", login.getString("token"));
        SpUtils.put(RuntimeEnvironment.getApplication(), "nickname", login.getString("nickname"));
        return phone;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, then creates, starts and resumes that one. */
    public static <T extends Activity> T next(final Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // skips what carries no activity, e.g. a permission request
                do {
                    started[0] = shadowOf(from).getNextStartedActivity();
                } while (started[0] != null && started[0].getComponent() == null);
                return started[0] != null;
            }
        });
        assertNotNull(started[0].getComponent());
        org.junit.Assert.assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }
}
