package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;
import com.amap.api.services.core.Place;
import com.amap.api.services.core.PlaceList;

/**
 * 替身：高德定位 SDK 的 com.amap.api.location.AMapLocation（带城市等信息的定位结果）。
 * 由 Android 系统的定位结果构成，城市取地点表 PlaceList 里离它最近的地点；错误码为 0。
 */
public class AMapLocation extends Location {
	private final String city;

	public AMapLocation(Location fix) {
		super(fix);
		// The city comes from the nearest PlaceList entry, not from AMap's reverse geocoding.
		Place place = PlaceList.nearest(fix.getLatitude(), fix.getLongitude());
		this.city = place.city;
	}

	public AMapLocException getAMapException() {
		return new AMapLocException();
	}

	public String getCity() {
		return city;
	}
}
