package com.ixvetor.rookie.app.ui.mine;

import android.view.View;

import com.ixvetor.rookie.app.ui.JifenShangcheActivity;
import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

/**
 * When the user is logged in this opens the points screen; otherwise it opens login.
 */
final class JifenClickListener implements View.OnClickListener {
	final MineFragment fragment;

	JifenClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.appContext.isLoggedIn()) {
			ActivityUtil.startActivity(this.fragment.context,
					JifenShangcheActivity.class);
		} else {
			ActivityUtil.startActivity(this.fragment.context,
					LoginActivity.class);
		}
	}
}
