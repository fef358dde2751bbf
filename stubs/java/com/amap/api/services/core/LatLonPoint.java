package com.amap.api.services.core;

/**
 * 替身：高德地图搜索 SDK 的 com.amap.api.services.core.LatLonPoint（纬度、经度）。
 */
public class LatLonPoint {
	/**
	 * Read-only here; AMap's LatLonPoint has setters.
	 */
	private final double latitude;
	private final double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
