package com.ixvetor.rookie.app.bean;

/**
 * 地址实体数据
 */
public final class AddressInfo {

	private String provinceName;// 省
	private String cityName;// 市
	private String districtName;// 区县
	private String streetName;// 街道
	private String zipCode;// 邮编

	public final String getDistrictName() {
		return districtName;
	}
	public final void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public final String getStreetName() {
		return streetName;
	}
	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public final String getZipCode() {
		return zipCode;
	}
	public final void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public final void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public final void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
