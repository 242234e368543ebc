// Stand-in for youth Banner 1.4 (com.youth.banner), not served here.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The image at this position was tapped. */
    void OnBannerClick(int position);
}
