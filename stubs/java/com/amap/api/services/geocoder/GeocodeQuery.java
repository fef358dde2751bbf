package com.amap.api.services.geocoder;

/**
 * 替身：高德地图搜索 SDK 的 com.amap.api.services.geocoder.GeocodeQuery（要查坐标的地址和所在城市）。
 */
public class GeocodeQuery {
	private final String locationName;
	private final String city;

	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getCity() {
		return city;
	}
}
