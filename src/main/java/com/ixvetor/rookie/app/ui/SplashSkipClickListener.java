/*
 * Does the same as SplashJumpRunnable, but from a click: it starts SecondActivity, then finishes
 * the splash so it leaves the back stack.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;
import android.view.View;

/**
 * 引导页最后一页的"进入"按钮: 进入主界面
 */
final class SplashSkipClickListener implements View.OnClickListener {

	final SplashActivity activity;

	SplashSkipClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SecondActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
