/*
 * Back-button handler that finishes XiugaiYonghumingActivity without sending the entered name.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class XiugaiYonghumingBackListener implements View.OnClickListener {

	final XiugaiYonghumingActivity activity;

	XiugaiYonghumingBackListener(XiugaiYonghumingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
