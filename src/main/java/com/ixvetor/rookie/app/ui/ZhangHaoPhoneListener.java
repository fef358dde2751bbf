/*
 * Opens XiugaiBandingShouji from the account screen's phone entry through
 * ActivityUtil.startActivity, passing no extras.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class ZhangHaoPhoneListener implements View.OnClickListener {

	final ZhangHaoGuanliActivity activity;

	ZhangHaoPhoneListener(ZhangHaoGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityUtil.startActivity(activity, XiugaiBandingShouji.class);
	}
}
