/*
 * EditText whose input type is set to plain numbers when it is constructed, whether it is created
 * in code or from a layout.
 */
package com.torlavex.andy.view.common;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field for a bank card number (digits only).
 */
public class BandCardEditText extends AppCompatEditText {

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it replaces any inputType given in the layout attributes.
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
