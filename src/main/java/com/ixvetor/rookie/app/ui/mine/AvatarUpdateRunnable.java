/*
 * Runs on the UI thread for AvatarLoadCallback. It shows the bitmap in MineFragment's avatar view
 * and then caches it through appContext. The cache key is the image URL, the same string
 * loadAvatar looks up.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.graphics.Bitmap;

final class AvatarUpdateRunnable implements Runnable {
	final AvatarLoadCallback callback;
	private final Bitmap bitmap;
	private final String cacheKey;

	AvatarUpdateRunnable(AvatarLoadCallback callback, Bitmap bitmap,
			String key) {
		this.callback = callback;
		this.bitmap = bitmap;
		this.cacheKey = key;
	}

	@Override
	public final void run() {
		this.callback.fragment.avatarView.setMap(this.bitmap);
		this.callback.fragment.avatarView.postInvalidate();
		this.callback.fragment.appContext.cacheBitmap(this.cacheKey,
				this.bitmap);
	}
}
