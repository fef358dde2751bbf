package com.lidroid.xutils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 替身 com.lidroid.xutils.HttpUtils 和 BitmapUtils 的一部分：请求池的线程（守护线程，不拦住进程退出）。
 */
final class WorkerThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger();

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "xutils-http-" + count.incrementAndGet());
		thread.setDaemon(true);
		return thread;
	}
}
