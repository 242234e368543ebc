/*
 * Serves spinner rows from a list while leaving out the entry at the inherited selectedIndex, so
 * the dropdown shows only the other choices.
 */
package com.torlavex.andy.view.common.spinner;

import android.content.Context;

import java.util.List;

/**
 * A basic generic adapter.
 */
public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter {

    private final List<T> items;

    NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter) {
        super(context, textColor, backgroundSelector, spinnerTextFormatter);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size() - 1;
    }

    @Override
    public T getItem(int i) {
        // Positions at or past the selection shift up by one. With selectedIndex 1, row 1 returns
        // items.get(2).
        return i >= selectedIndex ? items.get(i + 1) : items.get(i);
    }

    @Override
    public T getItemInDataset(int position) {
        return items.get(position);
    }
}
