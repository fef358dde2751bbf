/*
 * Handler subclass with no overrides that keeps YouhuiQuanActivity; YouhuiQuanDataCallback posts
 * its adapter update through it.
 */
package com.ixvetor.rookie.app.ui;

import android.os.Handler;

final class YouhuiQuanHandler extends Handler {

	final YouhuiQuanActivity activity;

	YouhuiQuanHandler(YouhuiQuanActivity activity) {
		this.activity = activity;
	}
}
