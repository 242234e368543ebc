// Stand-in for RxTool (com.tamsiree.rxkit.RxSPTool), not served here: a string in SharedPreferences.
package com.tamsiree.rxkit;

import android.content.Context;

public class RxSPTool {

    /** Preferences file the values go to. */
    public static final String NAME = "rx_sp";

    public static void putContent(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
