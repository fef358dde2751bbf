/*
 * Keeps the indicator dots in step with page selection. The endlessly growing page index is mapped
 * back to an item index, the dot at lastPosition is unfocused and the new one is focused. The
 * pager's currentPosition and lastPosition fields hold the shared state.
 */
package com.ixvetor.rookie.app.adv;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.ixvetor.rookie.app.R;

final class DotIndicatorListener implements ViewPager.OnPageChangeListener {
    final AdvViewPager pager;
    private final LinearLayout dotLayout;
    private final int dotFocusedId;
    private final int dotNormalRes;
    private final int dotFocusedRes;

    DotIndicatorListener(AdvViewPager viewpager, LinearLayout linearlayout) {
        pager = viewpager;
        dotLayout = linearlayout;
        dotFocusedId = R.id.ad_item_v;
        dotNormalRes = R.drawable.dot_normal;
        dotFocusedRes = R.drawable.dot_focused;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int currentindex) {
        // For example, with 3 items, page 7 maps to dot 1.
        pager.currentPosition = currentindex % pager.items.size();

        dotLayout.getChildAt(pager.lastPosition).findViewById(dotFocusedId).setBackgroundResource(dotNormalRes);
        dotLayout.getChildAt(pager.currentPosition).findViewById(dotFocusedId).setBackgroundResource(dotFocusedRes);
        pager.lastPosition = pager.currentPosition;
    }

}
