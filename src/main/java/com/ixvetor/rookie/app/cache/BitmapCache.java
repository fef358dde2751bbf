/*
 * Serves as Volley's ImageLoader image cache, keeping decoded bitmaps by URL in an LRU cache
 * bounded by a share of the heap.
 */
package com.ixvetor.rookie.app.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * 使用第三方LruCache
 * 
 */
public final class BitmapCache implements ImageCache {

	private LruCache lruCache;

	public BitmapCache() {
		// One seventh of the maximum heap in bytes. With a 256 MB heap that is about 38 MB,
		// matched by BitmapLruCache measuring entries in bytes.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 7L);
		lruCache = new BitmapLruCache(this, cacheSize);
	}

	public final void clearCache() {
		lruCache.evictAll();
	}

	@Override
	public final Bitmap getBitmap(String url) {
		return (Bitmap) lruCache.get(url);
	}

	@Override
	public final void putBitmap(String url, Bitmap bmp) {
		lruCache.put(url, bmp);
	}
}
