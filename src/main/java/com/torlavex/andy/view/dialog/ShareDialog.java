/*
 * Shows a bottom-anchored, full-width sheet with two share icons, wx and wxZone, and forwards each
 * tap to its own listener interface. Listeners are set after construction, and a tap before one is
 * set does nothing. Tapping outside the sheet or pressing back closes it.
 */
package com.torlavex.andy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torlavex.andy.R;

public class ShareDialog extends Dialog {

    private OnShareToWXListener onShareToWXListener;
    private OnShareToWXZoneListener onShareToWXZoneListener;

    public ShareDialog(Context context) {
        super(context, R.style.share_dialog);
        // The layout is set before initView, since findViewById finds views only once the content
        // exists.
        setContentView(R.layout.share_dialog);
        initView();
    }

    /**
     * Public so callers can change the icons after construction; initView fills them in.
     */
    public ImageView wx, wxZone;

    private void initView() {

        wx = findViewById(R.id.wx);
        wxZone = findViewById(R.id.wx_zone);
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShareToWXListener != null) {
                    onShareToWXListener.onShareToWX();
                }
            }
        });

        // Same pattern for the zone icon, with its own listener so callers can handle the two
        // targets separately.
        wxZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShareToWXZoneListener != null) {
                    onShareToWXZoneListener.onShareToWXZone();
                }
            }
        });

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        //设置窗口大小
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM); //底部对齐
        mWindow.setWindowAnimations(R.style.ios_bottom_dialog_anim);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  //充满父布局
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writing the params back through setAttributes is what applies the width and height to
        // the window.
        mWindow.setAttributes(params);
    }

    public void setOnShareToWXListener(OnShareToWXListener onShareToWXListener) {
        this.onShareToWXListener = onShareToWXListener;
    }

    public void setOnShareToWXZoneListener(OnShareToWXZoneListener onShareToWXZoneListener) {
        this.onShareToWXZoneListener = onShareToWXZoneListener;
    }

    public interface OnShareToWXListener {
        public void onShareToWX();
    }

    public interface OnShareToWXZoneListener {
        public void onShareToWXZone();
    }
}
