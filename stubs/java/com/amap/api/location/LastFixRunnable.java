package com.amap.api.location;

import android.location.Location;

/**
 * 替身 com.amap.api.location.LocationManagerProxy 的一部分：在主线程上交出系统已有的最近一次定位。
 */
final class LastFixRunnable implements Runnable {
	private final LocationForwarder forwarder;
	private final Location location;

	LastFixRunnable(LocationForwarder forwarder, Location location) {
		this.forwarder = forwarder;
		this.location = location;
	}

	@Override
	public void run() {
		forwarder.onLocationChanged(location);
	}
}
