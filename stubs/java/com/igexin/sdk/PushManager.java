// Stand-in for Getui push (com.igexin.sdk.PushManager), not served here: accepts the set-up calls
// and keeps the alias; it delivers nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
    }

    public boolean bindAlias(Context context, String alias, String sn) {
        this.alias = alias;
        return true;
    }
}
