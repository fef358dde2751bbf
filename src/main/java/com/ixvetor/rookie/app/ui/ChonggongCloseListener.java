/*
 * Closes the payment flow by asking ActivityStack to finish all the activities it tracks, then
 * finishing this payment screen.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.ActivityStack;

final class ChonggongCloseListener implements
		View.OnClickListener {
	
	final ZhifuChonggongTiShiActivity activity;

	ChonggongCloseListener(ZhifuChonggongTiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		ActivityStack.getInstance();
		ActivityStack.finishAllActivities();
		
		this.activity.finish();
	}
}
