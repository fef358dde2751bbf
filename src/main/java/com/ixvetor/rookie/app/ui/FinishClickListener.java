/*
 * Finishes WeiXinRegistActivity on click; the listener holds only that activity.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final WeiXinRegistActivity activity;

	FinishClickListener(WeiXinRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
