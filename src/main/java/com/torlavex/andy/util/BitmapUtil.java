/*
 * Converts a bitmap to JPEG bytes after cutting it to a square from its top-left corner, with the
 * square's side equal to the bitmap's shorter edge.
 */
package com.torlavex.andy.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * Example: a 300x200 source gives a side of 200, so the region (0,0)-(200,200) is copied and
     * the right 100 columns are dropped.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int width;
        int height;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        // RGB_565 carries no alpha channel, so any transparency in the source is lost in the
        // output.
        Bitmap localBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // The source is recycled right after it is drawn, so a caller passing true must not
            // use bmp afterwards.
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting; the temporary square bitmap is recycled
            // once its bytes are in the stream.
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }

}
