/*
 * Runs on its own thread and opens then closes a stream to the about page, which confirms the page
 * is reachable. Only after that is LoadUrlActivity started with a title and the page address. Any
 * IOException skips the launch and posts NetworkErrorRunnable to the UI thread.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;

import com.ixvetor.rookie.app.R;

import java.io.IOException;
import java.net.URL;

/**
 * 功能介绍页: 先确认页面能打开, 再在LoadUrlActivity中显示; 打不开时给出提示NetworkErrorRunnable
 */
final class AboutUsPageThread extends Thread {

	final AboutIntroClickListener owner;

	AboutUsPageThread(AboutIntroClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			new URL("http://www.app.example/apphtml/about-us.html").openStream().close();

			Intent intent = new Intent(owner.activity, LoadUrlActivity.class);
			intent.putExtra("title", "功能介绍");
			intent.putExtra("url", "http://www.app.example/apphtml/about-us.html");
			// 从子线程启动界面
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} catch (IOException e) {
			owner.activity.runOnUiThread(new NetworkErrorRunnable(this));
		}
	}
}
