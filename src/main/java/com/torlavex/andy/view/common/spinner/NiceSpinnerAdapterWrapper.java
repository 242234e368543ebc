/*
 * Hides the selected entry the same way as the list-based adapter, but reads rows from any
 * ListAdapter, so the dropdown count is one less than the wrapped adapter's.
 */
package com.torlavex.andy.view.common.spinner;

import android.content.Context;
import android.widget.ListAdapter;

public class NiceSpinnerAdapterWrapper extends NiceSpinnerBaseAdapter {

    private final ListAdapter baseAdapter;

    NiceSpinnerAdapterWrapper(Context context, ListAdapter baseAdapter, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        this.baseAdapter = baseAdapter;
    }

    @Override
    public int getCount() {
        return baseAdapter.getCount() - 1;
    }

    @Override
    public Object getItem(int i) {
        // Remaps the visible row past the hidden selection: with selectedIndex 0, row 0 reads
        // wrapped item 1, while getItemInDataset reads the raw position.
        return baseAdapter.getItem(i >= selectedIndex ? i + 1 : i);
    }

    @Override
    public Object getItemInDataset(int position) {
        return baseAdapter.getItem(position);
    }
}
