// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.UnicornImageLoader), not served here.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
