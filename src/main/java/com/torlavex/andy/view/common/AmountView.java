/*
 * Horizontal stepper built in code from three TextViews, with this view handling both buttons'
 * clicks. A click within range changes the amount through setCurrentAmount and then tells the
 * listener; a click at a limit does nothing. setCurrentAmount itself never notifies. setMaxValue
 * notifies only when it lowers the current amount.
 */
package com.torlavex.andy.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: "-", the amount, "+". The amount stays within 1..max; a tap on a button
 * reports the new amount to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int amount = 1;
    /**
     * No upper limit until setMaxValue is called.
     */
    private int maxValue = Integer.MAX_VALUE;
    private TextView minusBtn;
    private TextView amountTv;
    private TextView plusBtn;
    private OnAmountChangeListener listener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusBtn = addCell("-");
        amountTv = addCell("1");
        plusBtn = addCell("+");
        minusBtn.setOnClickListener(this);
        plusBtn.setOnClickListener(this);
    }

    private TextView addCell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        // 8dp in pixels. At density 2.0, pad is 16, giving 32px left and right and 8px top and
        // bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(2 * pad, pad / 2, 2 * pad, pad / 2);
        addView(tv);
        return tv;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Clamps only when the new max is at least 1. For example, amount 5 with a new max of 3
        // sets 3 and reports 3.
        if (amount > maxValue && maxValue >= 1) {
            setCurrentAmount(maxValue);
            if (listener != null) {
                listener.onAmountChange(this, amount);
            }
        }
    }

    /**
     * No range check and no listener call; the value is shown exactly as given.
     */
    public void setCurrentAmount(int amount) {
        this.amount = amount;
        amountTv.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // At amount 1, minus falls through to the early return. At maxValue, plus does the same.
        if (v == minusBtn && amount > 1) {
            setCurrentAmount(amount - 1);
        } else if (v == plusBtn && amount < maxValue) {
            setCurrentAmount(amount + 1);
        } else {
            return;
        }
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }
}
