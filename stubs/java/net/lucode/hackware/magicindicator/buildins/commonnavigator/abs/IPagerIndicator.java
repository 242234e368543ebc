// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** The mark of the selected tab; it gets the horizontal bounds of the selected title. */
public interface IPagerIndicator {
    void onTitleBounds(int left, int right);
}
