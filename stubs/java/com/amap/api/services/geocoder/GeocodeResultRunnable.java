package com.amap.api.services.geocoder;

/**
 * 替身 com.amap.api.services.geocoder.GeocodeSearch 的一部分：在主线程上交出地理编码结果（rCode 0）。
 */
final class GeocodeResultRunnable implements Runnable {
	private final GeocodeSearch.OnGeocodeSearchListener listener;
	private final GeocodeResult result;

	GeocodeResultRunnable(GeocodeSearch.OnGeocodeSearchListener listener, GeocodeResult result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onGeocodeSearched(result, 0);
		}
	}
}
