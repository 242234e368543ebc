// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; the navigator tells it when it is selected. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
