// Stand-in for RxTool (com.tamsiree.rxui.view.dialog.RxDialogChooseImage), not served here: a dialog
// with two buttons, camera (result 5001) and gallery (result 5002).
package com.tamsiree.rxui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tamsiree.rxkit.RxPhotoTool;

public class RxDialogChooseImage extends Dialog {

    /** The int picks a look (theme) in the library; one plain look is used here. */
    public RxDialogChooseImage(final Activity activity, int themeResId) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView camera = new TextView(activity);
        camera.setText("拍照");
        TextView gallery = new TextView(activity);
        gallery.setText("从相册选择");
        for (TextView view : new TextView[]{camera, gallery}) {
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            root.addView(view);
        }
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openCameraImage(activity);
                cancel();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openLocalImage(activity);
                cancel();
            }
        });
        setContentView(root);
    }
}
