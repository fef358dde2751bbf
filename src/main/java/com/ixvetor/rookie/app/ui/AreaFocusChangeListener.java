/*
 * Clears the search box the first time it gains focus, then unregisters itself by setting a null
 * listener, so later focus changes keep the text.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

/**
 * 选好区域后挂在搜索框上，只起一次作用：搜索框再次获得焦点时清空内容，
 * 以便重新输入搜索，随后把自己移除。
 */
final class AreaFocusChangeListener implements View.OnFocusChangeListener {
	final SonHuoDizhiEditActivity activity;

	AreaFocusChangeListener(SonHuoDizhiEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.searchAddress.clearContent();
			activity.searchAddress.setEditOnFocusChangeListener(null);
		}
	}
}
