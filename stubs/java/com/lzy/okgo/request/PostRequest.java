// Stand-in for OkGo (com.lzy.okgo), not served here: a POST of JSON, a form or multipart with files, on OkHttp.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private final String url;
    private Object tag;
    private boolean multipart;
    private String json;
    private String cacheKey;
    private CacheMode cacheMode;
    // form fields as name/value pairs; a value is a String or a File
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, String value) {
        names.add(key);
        values.add(value);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        multipart = true;
        names.add(key);
        values.add(file);
        return this;
    }

    /** The body is this JSON text (application/json). */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> cacheKey(String key) {
        this.cacheKey = key;
        return this;
    }

    public PostRequest<T> cacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return this;
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        }
        if (multipart) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < names.size(); i++) {
                Object v = values.get(i);
                if (v instanceof File) {
                    File f = (File) v;
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    b.addFormDataPart(names.get(i), f.getName(),
                            RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), f));
                } else {
                    b.addFormDataPart(names.get(i), (String) v);
                }
            }
            return b.build();
        }
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < names.size(); i++) {
            b.add(names.get(i), (String) values.get(i));
        }
        return b.build();
    }

    /** Runs the call on OkHttp; the callback methods run on the main thread. */
    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        // The cache lives only in this process's memory and is used only when both a key and a
        // mode were set. OkGo instead keeps its cache in a database and builds a key from the URL
        // when none is given.
        final String cached = cacheKey != null && cacheMode != null ? okGo.getCache().get(cacheKey) : null;
        if (cached != null) {
            okGo.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(new Response<>(cached, 200, null));
                }
            });
            if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                return;
            }
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body()).build();
        final Call call = okGo.getOkHttpClient().newCall(request);
        okGo.getCalls().add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, new Response<String>(null, -1, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response r) {
                try {
                    String text = r.body().string();
                    // Any status of 400 or more goes to onError here. OkGo reports only 404 and
                    // 5xx as errors and hands other codes to the converter.
                    if (r.code() >= 400) {
                        deliver(call, callback, new Response<>(text, r.code(), new IOException("HTTP " + r.code())));
                    } else {
                        deliver(call, callback, new Response<>(text, r.code(), null));
                    }
                } catch (IOException e) {
                    deliver(call, callback, new Response<String>(null, r.code(), e));
                } finally {
                    r.close();
                }
            }
        });
    }

    private void deliver(final Call call, final StringCallback callback, final Response<String> response) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // a cancelled call was taken off the list: its callback does not fire
                if (!okGo.getCalls().remove(call)) {
                    return;
                }
                if (response.getException() != null) {
                    callback.onError(response);
                    return;
                }
                if (cacheKey != null && cacheMode != null) {
                    okGo.getCache().put(cacheKey, response.body());
                }
                callback.onSuccess(response);
            }
        });
    }
}
