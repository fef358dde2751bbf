package com.ixvetor.rookie.app.ui.mine;

import android.view.View;

import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.ui.PinjiaGuanliActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

/**
 * When the user is logged in this opens review management; otherwise it opens login.
 */
final class ReviewClickListener implements View.OnClickListener {
	final MineFragment fragment;

	ReviewClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.appContext.isLoggedIn()) {
			ActivityUtil.startActivity(this.fragment.context,
					PinjiaGuanliActivity.class);
		} else {
			ActivityUtil.startActivity(this.fragment.context,
					LoginActivity.class);
		}
	}
}
