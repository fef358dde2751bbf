/*
 * Click listener that ends the FrogetPwdActivity passed to its constructor by calling its finish
 * method on every click.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class FrogetPwdActivityFinishListener implements  android.view.View.OnClickListener {
	
	final FrogetPwdActivity activity;
	
	FrogetPwdActivityFinishListener(FrogetPwdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
