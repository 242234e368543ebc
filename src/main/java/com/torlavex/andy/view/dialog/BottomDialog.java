/*
 * Builds a confirm-log-out sheet from the bottom_dialog style and the dialog_bottom_unlogin
 * layout. The constructor wires both buttons and sizes the window, so a caller only sets the
 * listener and shows the dialog. Confirm calls the listener but leaves the dialog open, so closing
 * it is up to the listener; cancel only dismisses.
 */
package com.torlavex.andy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torlavex.andy.R;

/**
 * Bottom sheet asking to confirm log out.
 */
public class BottomDialog extends Dialog {

    /**
     * Null until setOnUnloginLister is called; a confirm tap before then does nothing.
     */
    private OnUnloginLister onUnloginLister;

    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_bottom_unlogin);
        findViewById(R.id.bottom_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUnloginLister != null) {
                    onUnloginLister.onUnlogine();
                }
            }
        });
        findViewById(R.id.bottom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height lays the dialog as a
        // strip across the foot of the screen, as tall as its layout.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setOnUnloginLister(OnUnloginLister onUnloginLister) {
        this.onUnloginLister = onUnloginLister;
    }

    public interface OnUnloginLister {
        void onUnlogine();
    }
}
