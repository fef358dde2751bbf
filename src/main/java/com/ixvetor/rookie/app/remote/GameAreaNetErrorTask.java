/*
 * UI-thread runnable for a failed game area request. It dismisses the loading dialog and toasts
 * the net_connect_err resource string from the loader context.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

final class GameAreaNetErrorTask implements Runnable {
	final GameAreaHandler handler;

	GameAreaNetErrorTask(GameAreaHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(
				handler.loader.context,
				handler.loader.context.getResources().getString(
						R.string.net_connect_err), 1000);
	}

}
