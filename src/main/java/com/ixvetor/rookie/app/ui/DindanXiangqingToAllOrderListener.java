/*
 * Click listener on the order detail screen that opens the all-orders screen in a new task, closes
 * the detail screen and plays a slide-right transition.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.R;

final class DindanXiangqingToAllOrderListener  implements android.view.View.OnClickListener {
	
	final DindanXiangqingActivity activity;
	
	DindanXiangqingToAllOrderListener(DindanXiangqingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, AllOrderActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();
		
		// Called after finish so the push-right animations replace the default transition for this
		// change of screen.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
