/*
 * Each click starts a new AboutUsPageThread, so the page check runs off the UI thread; repeated
 * clicks start separate threads.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

/**
 * 功能介绍: 交给子线程AboutUsPageThread
 */
final class AboutIntroClickListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutIntroClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AboutUsPageThread thread = new AboutUsPageThread(this);
		thread.start();
	}
}
