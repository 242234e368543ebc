/*
 * Logs the device model, SDK level, OS release and the display's pixel size and density as one
 * error-level entry, for inspecting the device at runtime.
 */
package com.torlavex.andy.util;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * 获取手机参数，包括分辨率
 */
public class printInfoUtil {
    public static void printInfo(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 宽度（PX）
        int height = metric.heightPixels; // 高度（PX）
        float density = metric.density; // 密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi; // 密度DPI（120 / 160 / 240）
        // Error level keeps the entry visible even when lower log levels are filtered out.
        Log.e("设备参数", "型号: " + android.os.Build.MODEL +
                ",\nSDK版本:" + android.os.Build.VERSION.SDK +
                ",\n系统版本:" + android.os.Build.VERSION.RELEASE +
                ",\n屏幕宽度（像素）:" + width + "\n屏幕高度（像素）: " + height +
                "\n屏幕密度:\u00a0 " + density + "\n屏幕密度DPI: " + densityDpi);
    }
}
