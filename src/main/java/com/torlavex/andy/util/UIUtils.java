package com.torlavex.andy.util;

import android.content.res.Resources;

/**
 * Size conversion without a Context.
 */
public class UIUtils {
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
