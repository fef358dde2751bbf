package com.ixvetor.rookie.app.ui;

import android.content.Intent;

import com.ixvetor.rookie.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 先检查介绍页能否打开, 能打开才在LoadUrlActivity中显示
 */
final class AboutUsPageThread extends Thread {

	final AboutIntroClickListener owner;

	AboutUsPageThread(AboutIntroClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		InputStream in = null;
		try {
			in = new URL("http://www.app.example/apphtml/about-us.html").openStream();
			Intent intent = new Intent(owner.activity, LoadUrlActivity.class);
			intent.putExtra("title", "关于我们");
			intent.putExtra("url", "http://www.app.example/apphtml/about-us.html");
			// 从子线程启动
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.activity.startActivity(intent);
			owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} catch (IOException e) {
			owner.activity.runOnUiThread(new NetworkErrorRunnable(this));
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
