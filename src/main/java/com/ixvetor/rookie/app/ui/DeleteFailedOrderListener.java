/*
 * Forwards a click on the delete button for a failed order to
 * DindanXiangqingActivity.confirmDelete with the detail activity held since construction.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class DeleteFailedOrderListener implements android.view.View.OnClickListener {
	
	final DindanXiangqingActivity activity;
	
	DeleteFailedOrderListener(DindanXiangqingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		DindanXiangqingActivity.confirmDelete(activity);
	}
}
