package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 替身：高德定位 SDK 的 com.amap.api.location.LocationManagerProxy（旧版定位入口）。
 * 交给 Android 系统的 LocationManager：用网络定位（NETWORK_PROVIDER）请求位置更新，每次定位在主线程上
 * 以 AMapLocation（城市、区县、地址取地点表里最近的地点）回调监听器；系统已有的最近一次网络定位也先回调一次。
 * 没有定位权限或没有网络定位时不回调。
 */
public class LocationManagerProxy {
	private final LocationManager manager;
	private final Map<AMapLocationListener, LocationForwarder> forwarders = new HashMap<AMapLocationListener, LocationForwarder>();

	private LocationManagerProxy(Context context) {
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	// 是否同时用 GPS：这里只用网络定位
	public void setGpsEnable(boolean enable) {
	}

	// 请求定位（provider 为 "lbs"，即网络定位）
	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		if (manager == null) {
			return;
		}
		LocationForwarder forwarder = new LocationForwarder(listener);
		try {
			// Always the system network provider, whatever provider is passed, and setGpsEnable is
			// ignored, while AMap's proxy runs its own positioning for "lbs" and can add GPS.
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, forwarder,
					Looper.getMainLooper());
			forwarders.put(listener, forwarder);
			Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (last != null) {
				new Handler(Looper.getMainLooper()).post(new LastFixRunnable(forwarder, last));
			}
		} catch (SecurityException e) {
			forwarder.cancelled = true;
		} catch (IllegalArgumentException e) {
			forwarder.cancelled = true;
		}
	}

	// 停止给该监听器定位
	public void removeUpdates(AMapLocationListener listener) {
		LocationForwarder forwarder = forwarders.remove(listener);
		if (forwarder != null) {
			forwarder.cancelled = true;
			manager.removeUpdates(forwarder);
		}
	}

	// 停止全部定位
	public void destroy() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(forwarders.keySet())) {
			removeUpdates(listener);
		}
	}
}
