/*
 * Ignores any requested scroll duration and animates every scroll over its own fixed time.
 * replaceScroller puts this object into ViewPager's private mScroller field by reflection, raising
 * the duration from 500 to 700 ms first. If the lookup or the write fails, the exception is
 * swallowed and the pager keeps its own scroller.
 */
package com.ixvetor.rookie.app.adv;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public final class FixedSpeedScroller extends Scroller {

    private int scrollDuration;
    Context context;
    
    public FixedSpeedScroller(Context context) {
        super(context);
        scrollDuration = 500;
        this.context = context;
    }

	public final void replaceScroller(ViewPager viewPager){
    	try {
			Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
			mScrollerField.setAccessible(true);
			scrollDuration = 700;
			mScrollerField.set(viewPager, this);
		} catch (Exception e) {
		}
	}
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
