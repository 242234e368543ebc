package com.torlavex.andy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tamsiree.rxkit.RxPhotoTool;
import com.torlavex.andy.service.http.BaseManager;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.MD5Util;
import com.torlavex.andy.util.MyToast;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.MainActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import shopstub.ShopServer;
import shopstub.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
     * release was posted to the old looper; the toast made on the old Application.
     */
    @Before
    public void resetStatics() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(MyToast.class, "toast", null);
    }

    /**
     * Drops the calls still on their way and stops Glide's threads (Glide also keeps the test's
     * Application otherwise): a reply posted to the main looper while the next test sets up runs
     * before that test's app exists.
     */
    @After
    public void dropPendingWork() {
        for (Call call : OkGo.getInstance().getCalls()) {
            call.cancel();
        }
        OkGo.getInstance().getCalls().clear();
        Glide.tearDown();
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
            return JSON.parseObject(OkGo.getInstance().getOkHttpClient().newCall(request).execute().body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The page at this URL, as a WebView of the app would load it. */
    public static String fetch(String url) {
        try {
            return OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The URLs the WebView tabs of the screen loaded, in the order of their fragments. */
    public static List<String> webTabs(FragmentActivity a) {
        List<String> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() instanceof WebView) out.add(shadowOf((WebView) f.getView()).getLastLoadedUrl());
        }
        return out;
    }

    /** The server's answer to a login with this phone and password. */
    public static JSONObject login(String phone, String pwd) {
        return post(BaseManager.LOGIN_USER, "{\"username\":\"" + phone + "\",\"pwd\":\"" + MD5Util.toMD5(pwd) + "\"}");
    }

    /** Registers a new user on the server, logs in as it and stores its token; returns the phone. */
    public static String newUser() {
        String phone = String.valueOf(13900000000L + (System.nanoTime() % 1000000) * 100 + users++);
        post(BaseManager.GET_CODE, "{\"phone\":\"" + phone + "\"}");
        post(BaseManager.REG_USER, "{\"username\":\"" + phone + "\",\"pwd\":\"" + MD5Util.toMD5("123456") + "\",\"code\":\"" + server.codes.get(phone) + "\"}");
        JSONObject login = login(phone, "123456");
        SpUtils.put(app(), "token", login.getString("token"));
        SpUtils.put(app(), "nickname", login.getString("nickname"));
        return phone;
    }

    /** The server's record of the user with this phone. */
    public static User user(String phone) {
        return server.userByPhone(phone);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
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
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    /** Like next(), but answers the controller, to pause and resume the screen. */
    public static <T extends Activity> ActivityController<T> nextController(final Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // passes over what carries no activity (a permission request) and earlier starts
                // the test did not take
                do {
                    started[0] = shadowOf(from).getNextStartedActivity();
                } while (started[0] != null && (started[0].getComponent() == null
                        || !type.getName().equals(started[0].getComponent().getClassName())));
                return started[0] != null;
            }
        });
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** Waits until the latest start for result is one with this request code, and takes it. */
    public static ShadowActivity.IntentForResult forResult(final Activity from, final int requestCode) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                ShadowActivity.IntentForResult latest = shadowOf(from).peekNextStartedActivityForResult();
                return latest != null && latest.requestCode == requestCode;
            }
        });
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Hands the result the started activity finished with back to the one that started it. */
    public static void handBack(Activity to, Activity started) {
        assertTrue(started.isFinishing());
        shadowOf(to).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle();
    }

    // ---- the app, its store and the screen

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A value the app keeps in its SharedPreferences (SpUtils). */
    public static Object sp(String key, Object def) {
        return SpUtils.get(app(), key, def);
    }

    /** The login token the app holds ("" for a guest). */
    public static String token() {
        return (String) sp("token", "");
    }

    /** The main screen after the first-run agreement and storage grant, on the Mine tab. */
    public static ActivityController<MainActivity> mineTab() {
        SpUtils.put(app(), Constant.SP_KEY_FIRST_INSTALL, true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), R.id.act_main_ll_mine);
        return main;
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per loop). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(final String text) {
        try {
            waitFor(new Condition() {
                @Override
                public boolean holds() {
                    return text.equals(toast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + toast());
        }
    }

    /** The visible views of a tree of that type, depth first. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> views(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (type.isInstance(v)) {
                out.add((T) v);
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The first visible TextView of the tree showing exactly this text; fails if there is none. */
    public static TextView findText(View root, String text) {
        return findText(root, text, true);
    }

    public static TextView findText(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text, true);
    }

    /** The first visible TextView of the tree showing this text whole, or (whole false) within its text. */
    public static TextView findText(View root, String text, boolean whole) {
        for (TextView view : views(root, TextView.class)) {
            String shown = view.getText().toString();
            if (whole ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The view with exactly this text in the dialog that is showing. */
    public static TextView inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return findText(dialog.getWindow().getDecorView(), text);
    }

    /** Scrolls a list to its end as a fling does, and lets the scroll run out. */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    // ---- pictures

    /**
     * Taps the entry ("拍照" or "从相册选择") of the picture chooser that is showing and answers the
     * camera or gallery it starts with a new PNG of that size in one colour (the camera's in the
     * file it was handed).
     */
    public static void pickPicture(Activity screen, String entry, int width, int height, int color) throws IOException {
        inDialog(entry).performClick();
        boolean camera = "拍照".equals(entry);
        ShadowActivity.IntentForResult chooser = forResult(screen, camera ? RxPhotoTool.GET_IMAGE_BY_CAMERA : RxPhotoTool.GET_IMAGE_FROM_PHONE);
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, chooser.intent.getAction());
        File file = camera ? new File(chooser.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath())
                : new File(app().getCacheDir(), "picked" + System.nanoTime() + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
    }

    /** Runs the uCrop stand-in on the crop the screen started and hands its result back; answers the crop screen. */
    public static UCropActivity crop(Activity screen) {
        ShadowActivity.IntentForResult crop = forResult(screen, UCrop.REQUEST_CROP);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return cropper;
    }
}
