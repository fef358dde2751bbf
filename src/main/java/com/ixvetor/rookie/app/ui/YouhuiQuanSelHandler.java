/*
 * Handler subclass with no overrides that keeps YouhuiQuanSelActivity and is used only to post
 * Runnables.
 */
package com.ixvetor.rookie.app.ui;

import android.os.Handler;

final class YouhuiQuanSelHandler extends Handler {

	final YouhuiQuanSelActivity activity;

	YouhuiQuanSelHandler(YouhuiQuanSelActivity activity) {
		this.activity = activity;
	}
}
