/*
 * Base adapter for the spinner popup. It stores the text colour, background and formatter, keeps
 * selectedIndex for subclasses, and builds each row's TextView. getItemInDataset reads the full
 * list so NiceSpinner can turn an index into text, while getItem works in popup positions.
 */
package com.torlavex.andy.view.common.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the NiceSpinner drop-down: every item but the selected one (subclasses skip it in
 * getCount/getItem), each shown as a TextView through the formatter.
 */
public abstract class NiceSpinnerBaseAdapter extends BaseAdapter {

    private final Context context;
    private final int textColor;
    /**
     * A drawable resource id. 0 leaves rows with the default background.
     */
    private final int backgroundSelector;
    private final SpinnerTextFormatter spinnerTextFormatter;

    /**
     * Package-private so subclasses in this package can skip this index.
     */
    int selectedIndex;

    NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector, SpinnerTextFormatter spinnerTextFormatter) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
        this.spinnerTextFormatter = spinnerTextFormatter;
    }

    /**
     * Indexes the whole data set, unlike getItem, which works on popup positions.
     */
    public abstract Object getItemInDataset(int position);

    /**
     * notifyDataSetChanged makes the popup rebuild its rows without the newly selected item.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // Padding, colour and background are set only when a row is first built. Recycled rows
        // keep them, and only their text changes.
        if (textView == null) {
            textView = new TextView(context);
            // 12dp in pixels, for example 36 at density 3.0.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            textView.setTextColor(textColor);
            if (backgroundSelector != 0) {
                textView.setBackgroundResource(backgroundSelector);
            }
        }
        // getItem is the subclass's popup-position lookup, so this text already skips the selected
        // item.
        textView.setText(spinnerTextFormatter.format(String.valueOf(getItem(position))));
        return textView;
    }
}
