package com.amap.api.services.core;

/**
 * 高德地图（AMap）替身的一部分：地点表里的一个地点（名称、地址、城市、纬度、经度）。
 * 地点表见 PlaceList；替身后端的厨房和配送范围也建在这些地点上。
 */
public final class Place {
	public final String name;
	public final String address;
	public final String city;
	public final double lat;
	public final double lon;

	Place(String name, String address, String city, double lat, double lon) {
		this.name = name;
		this.address = address;
		this.city = city;
		this.lat = lat;
		this.lon = lon;
	}
}
