/*
 * UI-thread runnable that toasts a fixed message when the game area response cannot be parsed.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class GameAreaParseErrorTask implements Runnable {
	final GameAreaHandler handler;

	GameAreaParseErrorTask(GameAreaHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		MessageUtil.showToast(handler.loader.context, "获取游戏分区,服务器数据解析错误", 1000);
	}

}
