// Stand-in for OkGo (com.lzy.okgo), not served here: a small working replacement on OkHttp.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Calls whose callbacks are not delivered yet; only touched on the main thread. */
    private final List<Call> calls = new ArrayList<>();
    /** In-memory response cache: cache key to body. */
    private final Map<String, String> cache = new HashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        return this;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels the pending calls with this tag; their callbacks do not fire. */
    public void cancelTag(Object tag) {
        Iterator<Call> it = calls.iterator();
        while (it.hasNext()) {
            Call call = it.next();
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
                it.remove();
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getHandler() {
        return handler;
    }

    public List<Call> getCalls() {
        return calls;
    }

    public Map<String, String> getCache() {
        return cache;
    }
}
