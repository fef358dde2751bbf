/*
 * Click listener that ends the AboutActivity passed to its constructor by calling its finish
 * method on every click.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

/**
 * 关于
 */
final class AboutActivityFinishListener implements View.OnClickListener {
	
	final AboutActivity activity;
	
	AboutActivityFinishListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
