/*
 * Text view paired with a ListPopupWindow anchored under it. attachDataSource wraps the list in a
 * NiceSpinnerAdapter and selects the first item, and the adapter is told the selected index so the
 * popup leaves that item out. A pick in the popup is mapped back to its index in the full list,
 * becomes the selection, and becomes the view's text through the shared formatter.
 */
package com.torlavex.andy.view.common.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

/**
 * Drop-down picker shown as a TextView: a tap opens a list of the other items, picking one makes
 * it the shown text. Disabled, it does not open.
 */
public class NiceSpinner extends AppCompatTextView {

    private final SpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
    private ListPopupWindow popupWindow;
    private NiceSpinnerBaseAdapter adapter;
    private int selectedIndex;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // The arrow drawable goes on the right side, at its own size.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        // Modal, so the popup receives all touch input while shown instead of the views beneath
        // it.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list skips the selected item
                setSelectedIndex(position >= selectedIndex ? position + 1 : position);
                popupWindow.dismiss();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while disabled, before data is attached, or when the list is
                // empty.
                if (isEnabled() && adapter != null && adapter.getCount() > 0) {
                    popupWindow.show();
                }
            }
        });
    }

    /**
     * Each call replaces the adapter and resets the selection to the first item.
     */
    public <T> void attachDataSource(List<T> list) {
        adapter = new NiceSpinnerAdapter<T>(getContext(), list, getCurrentTextColor(), 0, spinnerTextFormatter);
        popupWindow.setAdapter(adapter);
        // Reset even for an empty list, so an earlier index does not carry over.
        selectedIndex = 0;
        if (!list.isEmpty()) {
            setSelectedIndex(0);
        }
    }

    /**
     * Before attachDataSource this does nothing. The position is not range-checked and indexes the
     * full list, not popup rows.
     */
    public void setSelectedIndex(int position) {
        if (adapter != null) {
            selectedIndex = position;
            adapter.setSelectedIndex(position);
            setTextInternal(String.valueOf(adapter.getItemInDataset(position)));
        }
    }

    /**
     * Uses the same formatter instance that the adapter uses for popup rows, so the shown text and
     * the row text match.
     */
    public void setTextInternal(String text) {
        setText(spinnerTextFormatter.format(text));
    }
}
