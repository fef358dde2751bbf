package com.ixvetor.rookie.app.ui;

import android.view.View;

final class DindanXiangqingSyncListener implements android.view.View.OnClickListener {
	
	final DindanXiangqingActivity activity;
	
	DindanXiangqingSyncListener(DindanXiangqingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		DindanXiangqingActivity.confirmDelete(activity);
	}
}
