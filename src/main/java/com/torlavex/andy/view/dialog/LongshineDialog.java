/*
 * Builds a two-button confirmation dialog from the custom_dialog layout, with setters for the
 * title, body and button texts and for click listeners. Button text colour follows focus: white
 * when a button gains focus and black when it loses it, which suits key or remote navigation. The
 * views are looked up in the constructor, so every setter can be called right after construction.
 * Empty strings are ignored and leave the layout's own text.
 */
package com.torlavex.andy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torlavex.andy.R;

public class LongshineDialog extends Dialog implements View.OnFocusChangeListener {

    private TextView title;
    private TextView contant;
    private TextView positiveButton;
    private TextView negativeButton;

    private Context mContext;

    public LongshineDialog(Context context) {
        // Uses the DialogStyle theme and inflates the content at once, so the fields are set
        // before any setter runs.
        super(context, R.style.DialogStyle);
        this.mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog, null);
        title = mView.findViewById(R.id.longshine_dialog_title);
        contant = mView.findViewById(R.id.longshine_dialog_contant);
        positiveButton = mView.findViewById(R.id.longshine_dialog_ok);
        negativeButton = mView.findViewById(R.id.longshine_dialog_cancel);
        // Both buttons share this dialog as their focus listener, so onFocusChange tells them
        // apart by view id.
        positiveButton.setOnFocusChangeListener(this);
        negativeButton.setOnFocusChangeListener(this);

        // Cancel is asked for focus first, which makes it the default choice rather than the
        // positive button.
        negativeButton.requestFocus();
        super.setContentView(mView);
    }

    public void setPositiveButtonText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (positiveButton == null) {
            return;
        }
        positiveButton.setText(text);
    }


    public void setNegativeButtonText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (negativeButton == null) {
            return;
        }
        negativeButton.setText(text);
    }

    public void setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        title.setText(text);
    }

    public void setContant(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        contant.setText(text);
    }

    /**
     * The listener replaces any earlier one. Nothing here dismisses the dialog, so the listener
     * must do that if it is wanted.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v.getId() == R.id.longshine_dialog_ok) {
                positiveButton.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (v.getId() == R.id.longshine_dialog_cancel) {
                negativeButton.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            if (v.getId() == R.id.longshine_dialog_ok) {
                positiveButton.setTextColor(mContext.getResources().getColor(R.color.black));
            } else if (v.getId() == R.id.longshine_dialog_cancel) {
                negativeButton.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
    }
}
