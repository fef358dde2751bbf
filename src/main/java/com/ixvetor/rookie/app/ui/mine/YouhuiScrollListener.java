/*
 * Shows surpriseImage once the first visible row is index 2 or later, and hides it otherwise. For
 * example, a first visible row of 1 hides it and 2 shows it.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.view.View;
import android.widget.AbsListView;

final class YouhuiScrollListener implements AbsListView.OnScrollListener {
	final YouhuiFragment fragment;

	YouhuiScrollListener(YouhuiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem < 2)
			this.fragment.surpriseImage.setVisibility(View.GONE);
		else
			this.fragment.surpriseImage.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
