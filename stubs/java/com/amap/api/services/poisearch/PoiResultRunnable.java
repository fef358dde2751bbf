package com.amap.api.services.poisearch;

/**
 * 替身 com.amap.api.services.poisearch.PoiSearch 的一部分：在主线程上交出 POI 搜索结果（rCode 0）。
 */
final class PoiResultRunnable implements Runnable {
	private final PoiSearch.OnPoiSearchListener listener;
	private final PoiResult result;

	PoiResultRunnable(PoiSearch.OnPoiSearchListener listener, PoiResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onPoiSearched(result, 0);
		}
	}
}
