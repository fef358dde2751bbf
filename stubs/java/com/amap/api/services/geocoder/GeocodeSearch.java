package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：高德地图搜索 SDK 的 com.amap.api.services.geocoder.GeocodeSearch（地址 → 坐标）。
 * 在地点表 PlaceList 里、查询的城市之内按名称和地址找：地址等于名称或地址的最先，其次是地址里含有名称或地址的，
 * 再次是名称或地址里含有所查文字的。结果投递到主线程：rCode 0 为成功，没找到时也是 0，列表为空。
 */
public class GeocodeSearch {
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	// 异步地理编码
	public void getFromLocationNameAsyn(GeocodeQuery query) {
		String text = query.getLocationName() == null ? "" : query.getLocationName().trim();
		List<GeocodeAddress> addresses = new ArrayList<GeocodeAddress>();
		if (text.length() > 0) {
			for (int score = 3; score > 0; score--) {
				// Only the fixed PlaceList entries can match, by plain text, whereas AMap's
				// geocoding service resolves any address.
				for (Place place : PlaceList.PLACES) {
					if (PlaceList.inCity(place, query.getCity()) && scoreOf(place, text) == score) {
						addresses.add(new GeocodeAddress(new LatLonPoint(place.lat, place.lon)));
					}
				}
			}
		}
		new Handler(Looper.getMainLooper()).post(
				new GeocodeResultRunnable(listener, new GeocodeResult(addresses)));
	}

	private static int scoreOf(Place place, String text) {
		if (text.equals(place.name) || text.equals(place.address)) {
			return 3;
		}
		if (text.contains(place.name) || text.contains(place.address)) {
			return 2;
		}
		if (place.name.contains(text) || place.address.contains(text)) {
			return 1;
		}
		return 0;
	}

	// 地理编码回调
	public interface OnGeocodeSearchListener {

		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}
}
