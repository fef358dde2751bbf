/*
 * Click handler for the balance row. When logged in, it starts ZhanghuChongzhiActivity through the
 * host Activity's startActivityForResult with request code 9, so the result arrives in that
 * Activity's onActivityResult under code 9.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.ui.ZhanghuChongzhiActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

/**
 * When logged in this opens recharge for a result; otherwise it opens login.
 */
final class RechargeClickListener implements View.OnClickListener {
	final MineFragment fragment;

	RechargeClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.appContext.isLoggedIn()) {
			// The push-left transition is applied right after the start call so that it animates
			// this launch.
			Intent intent = new Intent(this.fragment.context,
					ZhanghuChongzhiActivity.class);
			((Activity) this.fragment.context).startActivityForResult(intent,
					9);
			((Activity) this.fragment.context).overridePendingTransition(
					R.anim.push_left_in, R.anim.push_left_out);
		} else {
			ActivityUtil.startActivity(this.fragment.context,
					LoginActivity.class);
		}
	}
}
