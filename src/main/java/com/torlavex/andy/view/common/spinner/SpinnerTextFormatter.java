/*
 * Converts item text into a Spannable, which lets implementations add styling spans.
 */
package com.torlavex.andy.view.common.spinner;

import android.text.Spannable;

public interface SpinnerTextFormatter {
    Spannable format(String text);
}
