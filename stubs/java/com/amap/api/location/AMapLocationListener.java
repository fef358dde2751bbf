package com.amap.api.location;

import android.location.LocationListener;

/**
 * 替身：高德定位 SDK 的 com.amap.api.location.AMapLocationListener（定位结果回调）。
 */
public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
