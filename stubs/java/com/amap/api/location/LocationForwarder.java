package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

/**
 * 替身 com.amap.api.location.LocationManagerProxy 的一部分：把系统的定位结果转成 AMapLocation 交给监听器。
 */
final class LocationForwarder implements LocationListener {
	private final AMapLocationListener listener;
	volatile boolean cancelled = false;

	LocationForwarder(AMapLocationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (!cancelled && location != null) {
			listener.onLocationChanged(new AMapLocation(location));
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		if (!cancelled) {
			listener.onProviderEnabled(provider);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		if (!cancelled) {
			listener.onProviderDisabled(provider);
		}
	}
}
