package com.amap.api.services.geocoder;

import java.util.List;

/**
 * 替身：高德地图搜索 SDK 的 com.amap.api.services.geocoder.GeocodeResult（地理编码结果，没找到时列表为空）。
 */
public class GeocodeResult {
	private final List<GeocodeAddress> addresses;

	GeocodeResult(List<GeocodeAddress> addresses) {
		this.addresses = addresses;
	}

	public List<GeocodeAddress> getGeocodeAddressList() {
		return addresses;
	}
}
