/*
 * Makes the pager seem endless by reporting a huge count and mapping each page index onto the item
 * list by modulo. The same view objects are reused rather than copied.
 */
package com.ixvetor.rookie.app.adv;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class LoopPagerAdapter extends PagerAdapter {
    final AdvViewPager pager;

    LoopPagerAdapter(AdvViewPager viewpager) {
        pager = viewpager;
    }

    public final void destroyItem(View view, int i, Object obj) {
    }

    public final void finishUpdate(View view) {
    }

    public final int getCount() {
        // A single item gives a count of 1, so that lone view does not loop. Any other size,
        // including 0, reports Integer.MAX_VALUE.
        return pager.items.size() != 1 ? Integer.MAX_VALUE : pager.items.size();
    }

    public final Object instantiateItem(View view, int i) {
        // destroyItem detaches nothing, so once every item is attached, the target view is removed
        // before it is re-added. For example, with 3 items and 3 children, page 5 removes and
        // re-adds item 2.
        if (((ViewPager) view).getChildCount() == pager.items.size())
            ((ViewPager) view).removeView((View) pager.items.get(i % pager.items.size()));
        ((ViewPager) view).addView((View) pager.items.get(i % pager.items.size()), 0);

        return pager.items.get(i % pager.items.size());
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    public final Parcelable saveState() {
        return null;
    }

    public final void startUpdate(View view) {
    }
}
