/*
 * Runs on the UI thread after each countdown tick. At zero or below it restores the get-code
 * button; otherwise it shows the resend text for the seconds left.
 */
package com.ixvetor.rookie.app.ui;

final class ModifyPhoneCountdownUiUpdater implements Runnable {
	final ModifyPhoneCountdownTask task;

	ModifyPhoneCountdownUiUpdater(ModifyPhoneCountdownTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.shouji.countdown <= 0) {
			// 倒计时结束, 恢复获取按钮
			XiugaiBandingShouji.resetGetCodeView(task.shouji);
		} else {
			// Reads the live field, not a copy. For example, a tick that leaves 59 shows
			// getResendText(59).
			task.shouji.getCodeView.setText(XiugaiBandingShouji.getResendText(task.shouji.countdown));
		}
	}
}
