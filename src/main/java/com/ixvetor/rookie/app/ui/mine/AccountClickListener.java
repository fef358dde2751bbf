/*
 * MineFragment binds this handler to its user info block. Login state is read from
 * fragment.appContext at each click, not when the handler is built, so a login made after the tab
 * was built takes effect on the next tap.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.view.View;

import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.ui.ZhangHaoGuanliActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

/**
 * When the user is logged in this opens account management; otherwise it opens login.
 */
final class AccountClickListener implements View.OnClickListener {
	final MineFragment fragment;

	AccountClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.appContext.isLoggedIn()) {
			ActivityUtil.startActivity(this.fragment.context,
					ZhangHaoGuanliActivity.class);
		} else {
			ActivityUtil.startActivity(this.fragment.context,
					LoginActivity.class);
		}
	}
}
