// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator): the view a
// MagicIndicator holds, told of the pager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
