/*
 * Loads URL images into ImageViews through Glide in three styles: fit-center with the logo as
 * placeholder and error image, the same without placeholder or scaling option, and center-crop
 * with the logo. The Activity overloads skip the load when the activity is already destroyed,
 * while the Context overload checks only the API level. Every request is tied to the application
 * context, so the given context serves only the destroyed check.
 */
package com.torlavex.andy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torlavex.andy.AndyApplication;
import com.torlavex.andy.R;

public class ImageUtils {
    /**
     * Callers whose argument has the static type Activity get this overload rather than the
     * Context one, since Java picks the most specific match.
     */
    public static void load(Activity context, String url, ImageView iv){
        // The API check must come first: isDestroyed exists only from API 17, and the
        // short-circuit keeps it from being called on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || context.isDestroyed()){
            return;
        }else {
            RequestOptions options = (new RequestOptions())
                    .fitCenter()
                    .placeholder(R.drawable.login_logo)
                    .error(R.drawable.login_logo)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            Glide.with(AndyApplication.mContext).asBitmap().apply(options).load(url).into(iv);
        }
    }

    /**
     * Leaves out the placeholder, the error image and fit-center, so nothing shows before the
     * image arrives and scaling follows the ImageView's own scale type.
     */
    public static void loadNoPlace(Activity context, String url, ImageView iv){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || context.isDestroyed()){
            return;
        }else {
            RequestOptions options = (new RequestOptions())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            Glide.with(AndyApplication.mContext).asBitmap().apply(options).load(url).into(iv);
        }
    }

    /**
     * centerCrop fills the whole view and cuts off what overflows, whereas fitCenter keeps the
     * whole image visible.
     */
    public static void loadCropCenter(Activity context, String url, ImageView iv){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || context.isDestroyed()){
            return;
        }else {
            RequestOptions options = (new RequestOptions())
                    .centerCrop()
                    .placeholder(R.drawable.login_logo)
                    .error(R.drawable.login_logo)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            Glide.with(AndyApplication.mContext).asBitmap().apply(options).load(url).into(iv);
        }
    }

    /**
     * Plain Context callers land here; with no Activity there is no destroyed check, so the load
     * runs whenever the API level allows.
     */
    public static void load(Context context, String url, ImageView iv){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            return;
        }else {
            RequestOptions options = (new RequestOptions())
                    .fitCenter()
                    .placeholder(R.drawable.login_logo)
                    .error(R.drawable.login_logo)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
            Glide.with(AndyApplication.mContext).asBitmap().apply(options).load(url).into(iv);
        }
    }
}
