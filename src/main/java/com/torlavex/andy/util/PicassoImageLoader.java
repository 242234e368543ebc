/*
 * Implements UnicornImageLoader with Picasso. Each request decodes on a worker thread from a fixed
 * pool, then posts either success or failure to the main thread, where the listener is called.
 */
package com.torlavex.andy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PicassoImageLoader implements UnicornImageLoader {
    /**
     * The pool size is one more than the processor count, so 4 cores give 5 threads, and each
     * loader instance creates its own pool.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private Context context;
    private Handler uiHandler;
    private ExecutorService threadPool;

    public PicassoImageLoader(Context context) {
        // The application context is kept so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
        // This handler on the main looper delivers every result on the UI thread.
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.threadPool = Executors.newFixedThreadPool(CPU_COUNT + 1);
    }

    @Override
    public void loadImage(final String uri, final int width, final int height, final ImageLoaderListener listener) {
        // Picasso's get() blocks and refuses to run on the main thread, so the work is handed to
        // the pool.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                RequestCreator creator = Picasso.with(context)
                        .load(uri)
                        .config(Bitmap.Config.RGB_565);
                // Resize and crop happen only when both sizes are positive; width 200 with height
                // 0 loads the image without resizing.
                if (width > 0 && height > 0) {
                    creator.resize(width, height).centerCrop();
                }
                Bitmap bitmap = null;
                // An IOException leaves bitmap null, which is reported below as a failure.
                try {
                    bitmap = creator.get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // With no listener, the decoded bitmap is simply dropped.
                if (listener == null) {
                    return;

                }
                // A recycled bitmap cannot be drawn, so it is reported like a failed load, with a
                // null exception.
                if (bitmap == null || bitmap.isRecycled()) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadFailed(null);
                        }
                    });
                } else {
                    final Bitmap finalBitmap = bitmap;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadComplete(finalBitmap);
                        }
                    });
                }
            }
        });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // 不支持同步加载图片，直接返回null
        return null;
    }
}
