/*
 * Posted by HttpTask to the main thread; it passes the captured response body to the listener if
 * one is set when it runs.
 */
package com.ixvetor.rookie.app.remote;

/**
 * 在主线程交回返回结果
 */
final class HttpResultRunnable implements Runnable {
	final HttpTask task;
	private final String result;

	HttpResultRunnable(HttpTask task, String result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		if (task.listener != null) {
			task.listener.onResult(result);
		}
	}
}
