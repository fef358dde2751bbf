/*
 * Forwards a click on the delete button for a returned order to
 * DindanXiangqingActivity.confirmDelete, passing the detail activity it was built with.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class DeleteReturnedOrderListener implements android.view.View.OnClickListener {
	
	final DindanXiangqingActivity activity;
	
	DeleteReturnedOrderListener(DindanXiangqingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		DindanXiangqingActivity.confirmDelete(activity);
	}
}
