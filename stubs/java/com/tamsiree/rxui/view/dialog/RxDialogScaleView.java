// Stand-in for RxTool (com.tamsiree.rxui.view.dialog.RxDialogScaleView), not served here: a dialog
// showing one picture (no pinch zoom).
package com.tamsiree.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Window;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class RxDialogScaleView extends Dialog {
    private final ImageView imageView;

    public RxDialogScaleView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        setContentView(imageView);
    }

    /** Shows the picture at path: a file, or an asset when isAssets. */
    public void setImage(String path, boolean isAssets) {
        Bitmap bitmap = null;
        if (isAssets) {
            try {
                InputStream in = getContext().getAssets().open(path);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        imageView.setImageBitmap(bitmap);
    }
}
