// Stand-in for OkGo (com.lzy.okgo), not served here: the two cache modes the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** A cached body answers (onCacheSuccess) and no request is made; otherwise request and cache. */
    IF_NONE_CACHE_REQUEST,
    /** The cached body first (onCacheSuccess), then the request, whose body is cached. */
    FIRST_CACHE_THEN_REQUEST
}
