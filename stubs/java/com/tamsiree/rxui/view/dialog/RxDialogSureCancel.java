// Stand-in for RxTool (com.tamsiree.rxui.view.dialog.RxDialogSureCancel), not served here: the sure
// dialog with a "cancel" button before "sure".
package com.tamsiree.rxui.view.dialog;

import android.content.Context;
import android.widget.TextView;

public class RxDialogSureCancel extends RxDialogSure {
    private final TextView cancelView;

    public RxDialogSureCancel(Context context) {
        super(context);
        cancelView = button(context, "取消");
        buttons.addView(cancelView, 0);
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
