/*
 * Given the welcome image address, starts a WelcomePicSaver with the splash screen's stored width
 * and height. The saver is started and not waited on.
 */
package com.ixvetor.rookie.app.ui;

import com.ixvetor.rookie.app.remote.WelcomeImageListener;
import com.ixvetor.rookie.app.remote.WelcomePicSaver;

/**
 * 取得欢迎图片地址后下载保存, 下次启动时显示
 */
final class SplashWelcomeImageCallback implements WelcomeImageListener {
	final SplashActivity activity;

	SplashWelcomeImageCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onImageUrl(String url) {
		new WelcomePicSaver(url, activity, activity.screenWidth, activity.screenHeight).start();
	}
}
