/*
 * Parcelable place record holding a name, an address and a longitude/latitude pair. The
 * coordinates come from the four-argument constructor or from setLatLonPoint, which copies them
 * out of a map-library point. writeToParcel writes name, address, longitude and latitude in that
 * order, and BaiduPoiEntityCreator must read them back in the same order.
 */
package com.ixvetor.rookie.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public class BaiduPoiEntity implements Parcelable{

	private double longitude; // 当前经度
	private double latitude; // 当前纬度
	private String address; // 当前地址
	private String poiName; // 当前所处的区域
	private LatLonPoint latLonPoint;

	public BaiduPoiEntity(){
		
	}
	
	public BaiduPoiEntity(String poiName,String address,double longitude,double latitude){
		this.poiName = poiName;
		this.address = address;
		this.longitude = longitude;
		this.latitude = latitude;
	}
	
	public double getLongitude() {
		return longitude;
	}

	/**
	 * A null point throws here. The point object is kept but never written to the parcel, so only
	 * its copied coordinates survive a round trip.
	 */
	public void setLatLonPoint(LatLonPoint latLonPoint) {
		this.latLonPoint = latLonPoint;
		this.longitude = latLonPoint.getLongitude();
		this.latitude = latLonPoint.getLatitude();
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(poiName);
		parcel.writeString(address);
		parcel.writeDouble(longitude);
		parcel.writeDouble(latitude);
	}
	
	@SuppressWarnings("rawtypes")
	public static final Parcelable.Creator CREATOR = new BaiduPoiEntityCreator();
}
