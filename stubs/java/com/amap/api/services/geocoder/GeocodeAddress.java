package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * 替身：高德地图搜索 SDK 的 com.amap.api.services.geocoder.GeocodeAddress（地理编码得到的一个地址及其坐标）。
 */
public class GeocodeAddress {
	private final LatLonPoint point;

	GeocodeAddress(LatLonPoint point) {
		this.point = point;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
