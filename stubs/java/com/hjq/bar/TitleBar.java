// Stand-in for hjq TitleBar (com.hjq.bar), not served here: a bar with a centred title.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * Builds only a centred title; unlike the library, it has no side views and reads no XML
     * attributes.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }
}
