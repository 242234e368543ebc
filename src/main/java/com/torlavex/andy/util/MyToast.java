package com.torlavex.andy.util;

import android.widget.Toast;

import com.torlavex.andy.AndyApplication;

public class MyToast {
    /**
     * One shared Toast, so a new message replaces the current one instead of queuing behind it.
     * Each call sets its own duration on it.
     */
    private static Toast toast;

    public static void showToast(String msg) {
        if (toast == null)
            toast = Toast.makeText(AndyApplication.mContext, msg, Toast.LENGTH_SHORT);
        else toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 长toast
     */
    public static void showLongToast(String msg) {
        if (toast == null)
            toast = Toast.makeText(AndyApplication.mContext, msg, Toast.LENGTH_LONG);
        else toast.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 取消
     */

    public static void cancel() {
        if (toast != null)
            toast.cancel();
    }
}
