// Stand-in for RxTool (com.tamsiree.rxkit.RxPhotoTool), not served here: the request codes, the
// camera and gallery intents the chooser starts, and the Uri-to-path lookup.
package com.tamsiree.rxkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class RxPhotoTool {
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;

    /** Where the last camera shot was asked to be written. */
    public static Uri imageUriFromCamera;
    /** Result of a plain crop; nothing here starts one, so it stays null. */
    public static Uri cropImageUri;

    /** Camera intent: the photo goes to a new file, kept in imageUriFromCamera. */
    public static void openCameraImage(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        imageUriFromCamera = Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    /** Gallery intent: the picked image comes back as the result's data Uri. */
    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    /** The file path of a file:// Uri, or of a content Uri through the MediaStore DATA column; else null. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String column = MediaStore.Images.Media.DATA;
            Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null) {
                try {
                    int index = cursor.getColumnIndex(column);
                    if (index >= 0 && cursor.moveToFirst()) {
                        return cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
