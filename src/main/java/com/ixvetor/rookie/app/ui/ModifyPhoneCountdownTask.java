/*
 * Timer task that lowers the screen's shared countdown field by one on each run. It then posts
 * ModifyPhoneCountdownUiUpdater, so the button text only changes on the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import java.util.TimerTask;

/**
 * 每秒减一, 在UI线程刷新按钮
 */
final class ModifyPhoneCountdownTask extends TimerTask {
	final XiugaiBandingShouji shouji;

	ModifyPhoneCountdownTask(XiugaiBandingShouji shouji) {
		this.shouji = shouji;
	}

	@Override
	public final void run() {
		shouji.countdown = shouji.countdown - 1;
		shouji.runOnUiThread(new ModifyPhoneCountdownUiUpdater(this));
	}
}
