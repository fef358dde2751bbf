package com.ixvetor.rookie.app.ui;

import android.view.View;

final class DindanXiangqingUpdateListener implements android.view.View.OnClickListener {
	
	final DindanXiangqingActivity activity;
	
	DindanXiangqingUpdateListener(DindanXiangqingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		DindanXiangqingActivity.confirmDelete(activity);
	}
}
