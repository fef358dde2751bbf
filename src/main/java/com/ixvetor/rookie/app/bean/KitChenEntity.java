/*
 * Holds one kitchen's location and delivery settings as strings and turns its open_area text into
 * map points. Only open_area is ever read back, through getOpen_areaLatLon; the other fields are
 * only written.
 */
package com.ixvetor.rookie.app.bean;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 厨房（配送点）实体类，open_area 为其配送范围
 */
public class KitChenEntity {

	private String province;// 省
	private String city;// 市
	private String area;// 区域
	private String name;// 厨房名称
	private String lat;// 纬度
	private String longi;// 经度
	private String range;// 配送半径
	/**
	 * 配送范围多边形的顶点，格式为 "经度,纬度;经度,纬度;..."
	 */
	private String open_area;

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLongi(String longi) {
		this.longi = longi;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public void setOpen_area(String open_area) {
		this.open_area = open_area;
	}

	/**
	 * 配送范围的顶点列表，用作地图搜索的多边形范围；open_area 为空时返回空列表
	 */
	public List<LatLonPoint> getOpen_areaLatLon() {
		List<LatLonPoint> points = new ArrayList<LatLonPoint>();
		if (open_area == null) {
			return points;
		}
		String[] pairs = open_area.split(";");
		for (int i = 0; i < pairs.length; i++) {
			// Each segment is "lon,lat", but LatLonPoint takes latitude first, so the two halves
			// are swapped. For example, "116.4,39.9;116.5,39.8" gives (39.9, 116.4) and then
			// (39.8, 116.5). A segment without a comma is skipped. A half that is not a number
			// makes parseDouble throw NumberFormatException out of this method.
			String[] lonLat = pairs[i].trim().split(",");
			if (lonLat.length < 2) {
				continue;
			}
			double lon = Double.parseDouble(lonLat[0].trim());
			double lat = Double.parseDouble(lonLat[1].trim());
			points.add(new LatLonPoint(lat, lon));
		}
		return points;
	}
}
