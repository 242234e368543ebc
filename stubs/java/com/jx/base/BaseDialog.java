// Stand-in for com.jx.base.BaseDialog (a non-public library): a plain Dialog.
package com.jx.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
