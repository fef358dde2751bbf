package com.lidroid.xutils.bitmap.callback;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.bitmap.callback.BitmapLoadFrom（图片来自内存缓存或网络）。
 */
public enum BitmapLoadFrom {
	/**
	 * There is no DISK_CACHE value here, unlike xUtils.
	 */
	MEMORY_CACHE, URI
}
