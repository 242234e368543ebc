// Stand-in for hedgehog RatingBar (com.hedgehog.ratingbar), not served here: a row of five drawn stars.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private OnRatingChangeListener listener;
    private int rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    /**
     * Five 28dp stars drawn as paths are fixed here, and attrs goes only to LinearLayout. The
     * library instead sets the star count and images from XML attributes. There is also no setStar
     * to set a rating from code.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 5; i++) {
            final int stars = i + 1;
            Star star = new Star(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = stars;
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).invalidate();
                    }
                    if (listener != null) {
                        listener.onRatingChange(stars);
                    }
                }
            });
            addView(star, new LayoutParams(size, size));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** A five-pointed star, filled while it is within the rating. */
    private class Star extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Star(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float outer = Math.min(cx, cy) * 0.9f;
            path.reset();
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float r = k % 2 == 0 ? outer : outer * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setColor(indexOfChild(this) < rating ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(path, paint);
        }
    }
}
