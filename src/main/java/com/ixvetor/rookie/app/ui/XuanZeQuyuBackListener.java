/*
 * Back-button handler that only finishes XuanZeQuyuActivity.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class XuanZeQuyuBackListener implements View.OnClickListener {

	final XuanZeQuyuActivity activity;

	XuanZeQuyuBackListener(XuanZeQuyuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
