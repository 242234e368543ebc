/*
 * Item decoration that reserves a strip of dividerPx to the right of and below each child. onDraw
 * paints those strips light grey beneath the children.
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
 * Grid lines of dividerPx (default 1dp) right of and under each cell.
 */
public class GridDeviderDecoration extends RecyclerView.ItemDecoration {

    private final int dividerPx;
    private final Paint paint = new Paint();

    public GridDeviderDecoration(Context context) {
        // 1dp cut down to whole pixels, with a minimum of 1. Density 2.75 gives 2px, and density
        // 0.75 gives 0, which is raised to 1px.
        this(context, Math.max(1, (int) context.getResources().getDisplayMetrics().density));
    }

    public GridDeviderDecoration(Context context, int dividerPx) {
        this.dividerPx = dividerPx;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same right and bottom offset, including the last column and the last
        // row.
        outRect.set(0, 0, dividerPx, dividerPx);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs dividerPx past the child's right edge, so it also fills the
            // corner where the two strips meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + dividerPx, child.getBottom() + dividerPx, paint);
            // The right strip covers only the child's height; the bottom strip supplies the
            // corner.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerPx, child.getBottom(), paint);
        }
    }
}
