/*
 * Finds the file Glide stored on disk for a URL by rebuilding the cache key from the URL with an
 * empty signature and reading that entry from the image disk-cache directory.
 */
package com.torlavex.andy.util;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;
import java.io.IOException;

public class GlideImageUtil {

    //根据url获取Glide磁盘缓存中的文件
    public static File getCacheFile2(Context context, String url) {
        DataCacheKey dataCacheKey = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        // SafeKeyGenerator turns the key's digest into the string name under which the cache
        // stores the entry.
        String key = new SafeKeyGenerator().getSafeKey(dataCacheKey);
        try {
            // Opens the cache with app version 1, one value per entry and a size limit of
            // 100,000,000 bytes.
            DiskLruCache diskLruCache = DiskLruCache.open(new File(context.getCacheDir(), "image_manager_disk_cache"), 1, 1, 100000000);
            DiskLruCache.Value value = diskLruCache.get(key);
            // releases the journal writer this lookup opened
            diskLruCache.close();
            if (value != null) {
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null means the URL is not cached or the cache could not be read.
        return null;
    }

}
