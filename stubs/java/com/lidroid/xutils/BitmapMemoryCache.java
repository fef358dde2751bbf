package com.lidroid.xutils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 替身 com.lidroid.xutils.BitmapUtils 的一部分：按字节计的图片内存缓存。
 */
final class BitmapMemoryCache extends LruCache<String, Bitmap> {

	BitmapMemoryCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return Math.max(1, value.getByteCount());
	}
}
