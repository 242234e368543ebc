// Stand-in for youth Banner 1.4 (com.youth.banner), not served here.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** An image loader with plain ImageViews; subclasses load the image. */
public abstract class ImageLoader implements ImageLoaderInterface {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
