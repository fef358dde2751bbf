/*
 * Opens XiugaiMimaActivity when the account screen's password entry is tapped; that screen's
 * success path later finishes ZhangHaoGuanliActivity.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class ZhangHaoPasswordListener implements View.OnClickListener {

	final ZhangHaoGuanliActivity activity;

	ZhangHaoPasswordListener(ZhangHaoGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityUtil.startActivity(activity, XiugaiMimaActivity.class);
	}
}
