package com.ixvetor.rookie.app.adapter;

import android.content.Intent;
import android.view.View;

import com.ixvetor.rookie.app.ui.JieSuanZhongXinActivity;
import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;

/**
 * Handles the settle button of CartAdapter.
 */
final class SettleClickListener implements View.OnClickListener {
	private final CartAdapter owner;

	SettleClickListener(CartAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public void onClick(View v) {
		// A logged-in user goes straight to the settlement screen. Anyone else is sent to login with
		// the "info" extra set to true.
		boolean ready = owner.app.isLoggedIn();
		// 跳转到结算中心
		if (ready) {
			ActivityUtil.startActivity(owner.context,
					JieSuanZhongXinActivity.class);
		} else {
			Intent intent = new Intent(owner.context, LoginActivity.class);
			intent.putExtra("info", true);
			owner.context.startActivity(intent);
		}
	}

}
