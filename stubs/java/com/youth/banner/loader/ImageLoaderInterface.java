// Stand-in for youth Banner 1.4 (com.youth.banner), not served here.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes the banner's image views and loads a path into one. */
public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, ImageView imageView);

    ImageView createImageView(Context context);
}
