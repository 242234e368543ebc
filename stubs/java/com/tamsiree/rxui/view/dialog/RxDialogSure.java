// Stand-in for RxTool (com.tamsiree.rxui.view.dialog.RxDialogSure), not served here: a dialog built
// in code with a title, a content text and a "sure" button.
package com.tamsiree.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSure extends Dialog {
    protected final int pad;
    protected final LinearLayout buttons;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;

    public RxDialogSure(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView);
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        sureView = button(context, "确定");
        buttons.addView(sureView);
        root.addView(buttons);
        setContentView(root);
    }

    /** A text button taking an equal share of the button row. */
    protected TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getSureView() {
        return sureView;
    }
}
