/*
 * Starts the app the way a launcher would and reports what the first real screen shows. The
 * launcher activity is looked up from the manifest's launch intent and built by Robolectric. The
 * looper clock is then advanced through the splash timers, the screen that follows is picked up,
 * and the test waits two seconds of wall time for the home tab's requests. It then prints the
 * visible text of the main window and of any showing dialog, and draws the window into a PNG under
 * target/.
 */
package com.torlavex.andy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlavex.andy.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the launcher activity from the manifest, run in Robolectric against
 * the stub shop server, on through the splash timers to the main screen. Prints what the screen
 * shows and saves it to target/start.png. Run alone with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ShopTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name in the launch intent is resolved by reflection, so the test follows
        // whichever activity the manifest marks as launcher.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + launcher.getSimpleName() + " against " + System.getProperty("andy.http_url"));
        // Five seconds of main-looper time let the splash's delayed steps run, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity main = next(splash, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // let the home tab's requests answer
        final long until = System.currentTimeMillis() + 2000;
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() > until;
            }
        });
        System.out.println("== " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; drawing it with real pixels relies on the
        // NATIVE graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved target/start.png");
    }

    private static void print(View view) {
        // An invisible view skips its whole subtree, so text inside a hidden container is never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
