/*
 * Closes the order list screen when its back control is tapped.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class AllOrderBackListener implements
		View.OnClickListener {

	final AllOrderActivity activity;

	AllOrderBackListener(AllOrderActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
