/*
 * Opens XiugaiYonghumingActivity from the account screen's username entry; that screen updates the
 * login user in place after a rename succeeds.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.ActivityUtil;

final class ZhangHaoUsernameListener implements View.OnClickListener {

	final ZhangHaoGuanliActivity activity;

	ZhangHaoUsernameListener(ZhangHaoGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityUtil.startActivity(activity, XiugaiYonghumingActivity.class);
	}
}
