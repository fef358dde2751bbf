/*
 * Posted by HttpTask to the main thread; it reports onNetworkError to the task's listener if one
 * is set by then.
 */
package com.ixvetor.rookie.app.remote;

/**
 * 在主线程通知网络错误
 */
final class HttpErrorRunnable implements Runnable {
	final HttpTask task;

	HttpErrorRunnable(HttpTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.listener != null) {
			task.listener.onNetworkError();
		}
	}
}
