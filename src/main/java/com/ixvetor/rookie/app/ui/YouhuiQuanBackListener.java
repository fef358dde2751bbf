/*
 * Back-button handler that finishes YouhuiQuanActivity.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class YouhuiQuanBackListener implements View.OnClickListener {

	final YouhuiQuanActivity activity;

	YouhuiQuanBackListener(YouhuiQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
