package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 高德地图（AMap）替身的一部分：定位、地理编码和 POI 搜索共用的地点表（与替身后端的种子数据一致）。
 * 这里没有高德的服务：定位取最近的地点报城市，地理编码和 POI 搜索都在这张表里找。
 */
public final class PlaceList {
	public static final List<Place> PLACES;

	static {
		List<Place> list = new ArrayList<Place>();
		list.add(new Place("市民中心", "深圳市福田区福中三路", "深圳市", 22.5431, 114.0579));
		list.add(new Place("会展中心", "深圳市福田区福华三路", "深圳市", 22.5334, 114.0554));
		list.add(new Place("福田口岸", "深圳市福田区益田路", "深圳市", 22.5166, 114.0710));
		list.add(new Place("华强北", "深圳市福田区华强北路", "深圳市", 22.5449, 114.0865));
		list.add(new Place("购物公园", "深圳市福田区福华路", "深圳市", 22.5366, 114.0546));
		list.add(new Place("深圳大学", "深圳市南山区南海大道3688号", "深圳市", 22.5333, 113.9361));
		list.add(new Place("海岸城", "深圳市南山区文心五路", "深圳市", 22.5170, 113.9359));
		list.add(new Place("科技园", "深圳市南山区科苑路", "深圳市", 22.5408, 113.9534));
		list.add(new Place("蛇口港", "深圳市南山区望海路", "深圳市", 22.4856, 113.9133));
		list.add(new Place("大梅沙", "深圳市盐田区盐梅路", "深圳市", 22.5944, 114.3055));
		list.add(new Place("天河城", "广州市天河区天河路208号", "广州市", 23.1321, 113.3260));
		list.add(new Place("北京路", "广州市越秀区北京路", "广州市", 23.1255, 113.2690));
		PLACES = Collections.unmodifiableList(list);
	}

	private PlaceList() {
	}

	// 离 (lat, lon) 最近的地点
	public static Place nearest(double lat, double lon) {
		Place best = null;
		double bestDistance = Double.MAX_VALUE;
		double scale = Math.cos(Math.toRadians(lat));
		for (Place place : PLACES) {
			double dLat = place.lat - lat;
			double dLon = (place.lon - lon) * scale;
			double distance = dLat * dLat + dLon * dLon;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = place;
			}
		}
		return best;
	}

	// 地点在不在城市 city 里；city 为空时不限城市，"深圳" 与 "深圳市" 算同一个
	public static boolean inCity(Place place, String city) {
		if (city == null || city.trim().length() == 0) {
			return true;
		}
		return stripCity(place.city).equals(stripCity(city.trim()));
	}

	private static String stripCity(String city) {
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}

	// 地点在不在多边形里；两个点时是左下、右上两角围成的矩形；没有多边形时不限范围
	public static boolean inBound(Place place, List<LatLonPoint> polygon) {
		if (polygon == null || polygon.size() < 2) {
			return true;
		}
		if (polygon.size() == 2) {
			LatLonPoint p1 = polygon.get(0);
			LatLonPoint p2 = polygon.get(1);
			return place.lat >= Math.min(p1.getLatitude(), p2.getLatitude())
					&& place.lat <= Math.max(p1.getLatitude(), p2.getLatitude())
					&& place.lon >= Math.min(p1.getLongitude(), p2.getLongitude())
					&& place.lon <= Math.max(p1.getLongitude(), p2.getLongitude());
		}
		boolean inside = false;
		int n = polygon.size();
		for (int i = 0, j = n - 1; i < n; j = i++) {
			double yi = polygon.get(i).getLatitude();
			double xi = polygon.get(i).getLongitude();
			double yj = polygon.get(j).getLatitude();
			double xj = polygon.get(j).getLongitude();
			if ((yi > place.lat) != (yj > place.lat)
					&& place.lon < (xj - xi) * (place.lat - yi) / (yj - yi) + xi) {
				inside = !inside;
			}
		}
		return inside;
	}
}
