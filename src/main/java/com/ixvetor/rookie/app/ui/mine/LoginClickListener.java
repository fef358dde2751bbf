/*
 * Opens LoginActivity on every click, with no isLoggedIn check; MineFragment binds it to the
 * logged-out panel.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.view.View;

import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

final class LoginClickListener implements View.OnClickListener {
	final MineFragment fragment;

	LoginClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ActivityUtil.startActivity(this.fragment.context, LoginActivity.class);
	}
}
