/*
 * Posted by QuestionOpenThread when the help page cannot be read. It shows a one-second "try again
 * later" toast on the About screen.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.util.MessageUtil;

final class NetworkErrorRetryRunnable implements Runnable {

	final QuestionOpenThread openThread;

	NetworkErrorRetryRunnable(QuestionOpenThread thread) {
		this.openThread = thread;
	}

	@Override
	public final void run() {
		MessageUtil
				.showToast(
						this.openThread.clickListener.activity,
						"网络问题或正在维护中,请稍后重试",
						1000);
	}
}
