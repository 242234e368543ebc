/*
 * Item decoration for vertical lists. Each child gets dividerPx of extra space below it, and
 * onDraw fills that gap with a light grey bar as wide as the child.
 */
package com.torlavex.andy.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of dividerPx under each row of a vertical list.
 */
public class MyDeviderDecoration extends RecyclerView.ItemDecoration {

    private final int dividerPx;
    private final Paint paint = new Paint();

    /**
     * dividerPx is in pixels, not dp.
     */
    public MyDeviderDecoration(Context context, int dividerPx) {
        this.dividerPx = dividerPx;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last row gets the gap too, so a bar is drawn under it as well.
        outRect.set(0, 0, 0, dividerPx);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn beneath the children, from each child's bottom edge down by dividerPx.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerPx, paint);
        }
    }
}
