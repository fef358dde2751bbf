package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.ActivityStack;

final class ZhangHaoDialogListener implements View.OnClickListener {

	final ZhangHaoGuanliActivity activity;

	ZhangHaoDialogListener(ZhangHaoGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityStack.getInstance();
		ActivityStack.finishTopActivity();
	}
}
