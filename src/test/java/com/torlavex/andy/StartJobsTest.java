/*
 * Robolectric tests with native graphics for the start path: the splash screen, the main screen's
 * tabs, the first-run agreement dialog, the version check and the back-to-exit rule. State is
 * shared through SpUtils preferences, which tests seed before building an activity and read back
 * with sp(). Timed steps are driven by idling the main looper for a set duration rather than by
 * waiting in real time. The version test raises the server's version code and restores it in a
 * finally block.
 */
package com.torlavex.andy;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torlavex.andy.util.Constant;
import com.torlavex.andy.util.SpUtils;
import com.torlavex.andy.view.activity.MainActivity;
import com.torlavex.andy.view.activity.SplashActivity;
import com.torlavex.andy.view.activity.WebActivity;
import com.torlavex.andy.view.fragment.big4.CarFragment;
import com.torlavex.andy.view.fragment.big4.CategoryFragment;
import com.torlavex.andy.view.fragment.big4.HomeFragment;
import com.torlavex.andy.view.fragment.big4.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs on the path of the start: the splash screen and the main screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest extends ShopTestBase {

    @Test
    public void splashShowsPictureAndSkipThenKnownTokenRefreshesProfile() {
        // The test server knows seed-token, so the splash screen's profile refresh succeeds and
        // replaces the stored values.
        SpUtils.put(app(), "token", "seed-token");
        SpUtils.put(app(), "nickname", "old name");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.splash_goto_main);
        // The skip button starts hidden and only appears after the picture has loaded and time has
        // passed.
        assertFalse(skip.getVisibility() == View.VISIBLE);
        final ImageView picture = splash.findViewById(R.id.splah_img);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return picture.getDrawable() != null;
            }
        });
        // One second of looper time is enough for the skip button to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // The stored nickname, level name and phone now come from the server's profile, not from
        // the values seeded above.
        assertEquals("安迪小店", sp("nickname", ""));
        assertEquals("普通会员", sp("level_name", ""));
        assertEquals("13800000000", sp("phone", ""));
    }

    @Test
    public void splashWithUnknownTokenResetsGuestAfterFiveSeconds() {
        SpUtils.put(app(), "token", "no-such-token");
        SpUtils.put(app(), "nickname", "old name");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no skip tap, five seconds of looper time move the app on to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(splash, MainActivity.class);
        // The default "x" makes sure the token was stored as an empty string and is not just
        // missing.
        assertEquals("", sp("token", "x"));
        assertEquals("普通游客", sp("nickname", ""));
        assertEquals("未登录", sp("level_name", ""));
    }

    @Test
    public void splashLeftWithBackBeforeFiveSecondsOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // The activity is destroyed before the five seconds pass, so idling afterwards checks that
        // no delayed start fires.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void mainTabsSwitchAndColourTheirLabels() {
        // Setting the first-install flag keeps the agreement dialog from appearing over the tabs.
        SpUtils.put(app(), Constant.SP_KEY_FIRST_INSTALL, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.act_main_ll_home, R.id.act_main_ll_classify, R.id.act_main_ll_car, R.id.act_main_ll_mine};
        int[] labels = {R.id.act_main_tv_home, R.id.act_main_tv_classify, R.id.act_main_tv_car, R.id.act_main_tv_mine};
        Class<?>[] pages = {HomeFragment.class, CategoryFragment.class, CarFragment.class, MineFragment.class};
        int selected = ContextCompat.getColor(main, R.color.detail_title_color);
        int normal = ContextCompat.getColor(main, R.color.main_bottom_text_color);
        // The loop goes from the last tab back to home, so each tap moves away from the tab that
        // was selected before, including leaving home at the start.
        for (int i = 3; i >= 0; i--) {
            tap(main, tabs[i]);
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j ? selected : normal, ((TextView) main.findViewById(labels[j])).getCurrentTextColor());
            }
            // Only the fragment for the tapped tab may be visible, and every other fragment must
            // be hidden.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                assertEquals(fragment.getClass() == pages[i], fragment.isVisible());
            }
        }
    }

    @Test
    public void firstRunAgreementDialogAgreeStoresFlagAndLinksOpenPages() {
        // The first-install flag is not set, so the agreement dialog is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = findText(dialog.getWindow().getDecorView(), "《用户协议》", false);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The two clickable spans in the message are the agreement links, and each one opens
        // WebActivity.
        assertEquals(2, links.length);
        links[0].onClick(message);
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(message);
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        assertFalse(dialog.isShowing());
        // Because the default is false, reading true proves that agreeing stored the flag.
        assertEquals(true, sp(Constant.SP_KEY_FIRST_INSTALL, false));
    }

    @Test
    public void declineClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(main.isFinishing());
        // With a default of false, this passes whether declining stores false or stores nothing.
        assertEquals(false, sp(Constant.SP_KEY_FIRST_INSTALL, false));
    }

    @Test
    public void versionCheckOffersUpdateOnlyForNewerCode() {
        SpUtils.put(app(), Constant.SP_KEY_FIRST_INSTALL, true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The download preference being filled is the sign that the version check has finished.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !"".equals(sp("download", ""));
            }
        });
        // The server's version code matches the app's, so no update dialog is left showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // Raising the server's code by one makes the next check see a newer version and offer the
        // update.
        server.data.getJSONObject("version").put("version_code", "21041402");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(new Condition() {
                @Override
                public boolean holds() {
                    return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
                }
            });
            assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新提示"));
        } finally {
            // Restores the code so later tests see no newer version.
            server.data.getJSONObject("version").put("version_code", "21041401");
        }
    }

    @Test
    public void backOnceShowsToastTwiceLeaves() {
        SpUtils.put(app(), Constant.SP_KEY_FIRST_INSTALL, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the toast and keeps the activity open.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // A second press with no time passing finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
