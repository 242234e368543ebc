/*
 * Text view that counts down with an Android CountDownTimer and rewrites its text on each tick as
 * a prefix plus the remaining time. Only one timer runs per view, because start cancels the
 * previous one first. cancel stops updates and leaves the last text in place.
 */
package com.torlavex.andy.view.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left of an activity. mode 0: until it starts, mode 1: until it ends.
 */
public class MyCountDownTimerView extends AppCompatTextView {

    private CountDownTimer timer;

    public MyCountDownTimerView(Context context) {
        super(context);
    }

    public MyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisInFuture, long intervalMs, int mode) {
        cancel();
        final String prefix = mode == 0 ? "距开始 " : "距结束 ";
        // The first value is shown at once instead of after the first tick.
        setText(prefix + format(millisInFuture));
        timer = new CountDownTimer(millisInFuture, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(prefix + format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The last onTick may report more than zero, so the finish writes 00:00:00
                // explicitly.
                setText(prefix + format(0));
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // e.g. "1天 02:03:04", or "02:03:04" under a day
    private static String format(long ms) {
        // Milliseconds are truncated to whole seconds. For example, 3661999 ms gives 3661 s, shown
        // as 01:01:01.
        long s = ms / 1000;
        // Hours are taken mod 24 because whole days are shown separately in front.
        String hms = String.format(Locale.US, "%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
        return s >= 86400 ? (s / 86400) + "天 " + hms : hms;
    }
}
