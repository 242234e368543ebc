/*
 * Supplies the banner library with an image loader that fetches each picture through Glide,
 * fitting it inside the view and showing the logo drawable while it loads and when it fails.
 */
package com.torlavex.andy.util;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torlavex.andy.AndyApplication;
import com.torlavex.andy.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    public GlideImageLoader() {
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        // Below API 17 the method returns without touching the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            RequestOptions options = (new RequestOptions())
                    .fitCenter()
                    .placeholder(R.drawable.login_logo)
                    .error(R.drawable.login_logo)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            // path must be a String or the cast throws; the request uses the application context,
            // so it is not cancelled with the calling screen.
            Glide.with(AndyApplication.mContext).asBitmap().apply(options).load((String) path).into(imageView);
        }
    }
}
