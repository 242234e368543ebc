/*
 * Default formatter that wraps the text in a SpannableString with no styling added.
 */
package com.torlavex.andy.view.common.spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {
    @Override
    public Spannable format(String text) {
        return new SpannableString(text);
    }
}
