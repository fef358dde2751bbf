/*
 * Moves from the payment result to the new order's detail. It refreshes the cart, opens the order
 * list with the detail on top, then closes the cart screen and this screen.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.util.ActivityUtil;

final class OrderDetailJumpListener implements
		View.OnClickListener {

	final ZhifuChonggongTiShiActivity activity;

	OrderDetailJumpListener(ZhifuChonggongTiShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		this.activity.appContext.refreshCart();
		
		// The list is started first, so the detail started next appears above it.
		ActivityUtil.startActivity(this.activity,
				AllOrderActivity.class);
		
		Intent intent = new Intent(
				this.activity,
				DindanXiangqingActivity.class);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(
				"ordername",
				this.activity.orderInfo.getOrderName());
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.push_left_in, 
				R.anim.push_left_out);
		
		ActivityStack.getInstance();
		ActivityStack.finishActivity(GouWuCheActivity.class);
		
		// Sets the shared cart count to 3 before this screen finishes.
		CartState.count=3;
		
		this.activity.finish();
	}
}
