/*
 * Keeps the guide page dots in step with the pager; only onPageSelected acts, and the other two
 * callbacks do nothing.
 */
package com.ixvetor.rookie.app.ui;

import android.support.v4.view.ViewPager;

import com.ixvetor.rookie.app.R;

/**
 * 引导页翻页时切换小点
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final SplashActivity activity;

	GuidePageChangeListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// The dot at currentPage is reset before the new one is highlighted, and then currentPage
		// is updated. For example, moving from page 0 to 2 unfocuses dot 0 and focuses dot 2, so
		// dotLayout needs a child for every page index.
		activity.dotLayout.getChildAt(activity.currentPage).findViewById(R.id.ad_item_v)
				.setBackgroundResource(R.drawable.guidedot_normal);
		activity.dotLayout.getChildAt(position).findViewById(R.id.ad_item_v)
				.setBackgroundResource(R.drawable.guidedot_focused);
		activity.currentPage = position;
	}
}
