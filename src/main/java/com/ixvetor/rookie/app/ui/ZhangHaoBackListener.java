/*
 * Back button on the account screen. It closes whichever activity ActivityStack holds on top
 * rather than calling finish on this activity.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.ActivityStack;

final class ZhangHaoBackListener implements View.OnClickListener {

	final ZhangHaoGuanliActivity activity;

	ZhangHaoBackListener(ZhangHaoGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityStack.getInstance();
		ActivityStack.finishTopActivity();
	}
}
