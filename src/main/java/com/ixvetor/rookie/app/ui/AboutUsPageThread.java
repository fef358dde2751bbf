package com.ixvetor.rookie.app.ui;

/**
 * 功能介绍页: 代码中没有给出介绍页的地址(首个版本只有打不开时的提示NetworkErrorRunnable),
 * 无页可开, 只给出该提示
 */
final class AboutUsPageThread extends Thread {

	final AboutIntroClickListener owner;

	AboutUsPageThread(AboutIntroClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.runOnUiThread(new NetworkErrorRunnable(this));
	}
}
