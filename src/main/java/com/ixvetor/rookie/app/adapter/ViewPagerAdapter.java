/*
 * Pager adapter over a fixed list of prebuilt views. Each page object is the view itself, added to
 * or removed from the pager by position, so an identity comparison matches pages to views.
 */
package com.ixvetor.rookie.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
	private List views;

	public ViewPagerAdapter(List views) {
		this.views = views;
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.views.get(position));
	}

	public int getCount() {
		// There is no null check, so the list passed to the constructor must not be null.
		return views.size();
	}

	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.views.get(position));
		return this.views.get(position);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
