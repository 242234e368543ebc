// Stand-in for OkGo (com.lzy.okgo), not served here: callback for a String body, called on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** HTTP status >= 400 or an IO failure. */
    public void onError(Response<String> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }

    /** A cached body for the request's cache key. */
    public void onCacheSuccess(Response<String> response) {
    }
}
