/*
 * Back-button handler that simply finishes XiugaiMimaActivity, returning to the screen below it
 * without submitting anything.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class XiugaiMimaBackListener implements View.OnClickListener {

	final XiugaiMimaActivity activity;

	XiugaiMimaBackListener(XiugaiMimaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
