/*
 * Back-button handler that finishes YijianFankuiActivity, dropping any unsent text.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class YijianFankuiBackListener implements View.OnClickListener {

	final YijianFankuiActivity activity;

	YijianFankuiBackListener(YijianFankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
