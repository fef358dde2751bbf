/*
 * Runnable that shows the server's info message as a toast on the UI thread, using the handler's
 * loader context.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.util.MessageUtil;

final class ExchangeMessageTask implements Runnable {
	   final ExchangeListHandler handler;
		private final String message;

		ExchangeMessageTask(ExchangeListHandler handler, String message)
		{
			this.handler = handler;
			this.message = message;
		}

		public final void run() {
			MessageUtil.showToast(handler.loader.context, message, 1000);
		}

}
