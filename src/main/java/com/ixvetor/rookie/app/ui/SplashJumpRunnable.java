/*
 * Runnable that opens SecondActivity and then finishes the splash screen, so going back from the
 * main screen does not return to it.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;

/**
 * 欢迎页显示后进入主界面
 */
final class SplashJumpRunnable implements Runnable {
	final SplashActivity activity;

	SplashJumpRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity, SecondActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
