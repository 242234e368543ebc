// Stand-in for youth Banner 1.4 (com.youth.banner), not served here.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    /** Indicator dots in the middle. */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
