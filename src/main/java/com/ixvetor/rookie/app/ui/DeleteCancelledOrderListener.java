/*
 * Forwards a click on the detail page's delete button for a cancelled order to
 * DindanXiangqingActivity.confirmDelete, which takes the activity explicitly.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class DeleteCancelledOrderListener implements android.view.View.OnClickListener {
	
	final DindanXiangqingActivity activity;
	
	DeleteCancelledOrderListener(DindanXiangqingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		DindanXiangqingActivity.confirmDelete(activity);
	}
}
