// Stand-in for RxTool (com.tamsiree.rxkit.RxDeviceTool), not served here: only the permission check.
package com.tamsiree.rxkit;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class RxDeviceTool {

    /**
     * True when the permission is granted. The callers ask for it themselves (request code 222)
     * when this answers false, so nothing is requested here.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
