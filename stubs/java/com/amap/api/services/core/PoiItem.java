package com.amap.api.services.core;

/**
 * 替身：高德地图搜索 SDK 的 com.amap.api.services.core.PoiItem（一个 POI：名称、地址、坐标）。
 */
public class PoiItem {
	private final LatLonPoint point;
	private final String title;
	private final String snippet;

	/**
	 * No POI id argument, unlike AMap's PoiItem constructor.
	 */
	public PoiItem(LatLonPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	// 名称
	public String getTitle() {
		return title;
	}

	// 地址
	public String getSnippet() {
		return snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}
}
