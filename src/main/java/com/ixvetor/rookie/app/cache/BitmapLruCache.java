/*
 * Sizes each cached bitmap by its pixel bytes, so the LRU limit set in BitmapCache counts bytes
 * rather than entries.
 */
package com.ixvetor.rookie.app.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 继承第三方LruCache
 * 
 */
final class BitmapLruCache extends LruCache {
	final BitmapCache cache;

	BitmapLruCache(BitmapCache cache, int maxSize) {
		super(maxSize);
		this.cache = cache;
	}

	// 按图片所占字节数计算条目大小，与 BitmapCache 给的上限同一单位
	@Override
	protected final int sizeOf(Object key, Object value) {
		Bitmap bmp = (Bitmap) value;
		// A 100x100 ARGB_8888 bitmap has 400 row bytes, so it counts as 40,000 toward the limit.
		return bmp.getRowBytes() * bmp.getHeight();
	}
}
