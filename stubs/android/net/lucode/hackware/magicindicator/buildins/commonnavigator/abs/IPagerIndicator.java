// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator): the mark
// a CommonNavigator draws under its titles, given the titles' bounds and the page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
