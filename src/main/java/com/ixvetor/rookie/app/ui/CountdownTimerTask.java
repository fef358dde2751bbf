/*
 * Runs on the Timer's thread and lowers the activity's countdown by one. It then posts a
 * CountdownTimerUiUpdater, so the button itself changes only on the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import java.util.TimerTask;

/**
 * 微信注册: 每秒减一, 在UI线程刷新按钮
 */
final class CountdownTimerTask extends TimerTask {
	final WeiXinRegistActivity activity;

	CountdownTimerTask(WeiXinRegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.countdown = activity.countdown - 1;
		activity.runOnUiThread(new CountdownTimerUiUpdater(this));
	}
}
