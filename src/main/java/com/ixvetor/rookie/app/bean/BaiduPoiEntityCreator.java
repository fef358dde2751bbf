/*
 * Rebuilds a BaiduPoiEntity from a Parcel by reading two strings and then two doubles, so the
 * writing side must write its fields in exactly that order.
 */
package com.ixvetor.rookie.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BaiduPoiEntityCreator implements
		Parcelable.Creator<BaiduPoiEntity> {

	@Override
	public BaiduPoiEntity createFromParcel(Parcel source) {
		return new BaiduPoiEntity(source.readString(),
				source.readString(), source.readDouble(), source.readDouble());
	}

	@Override
	public BaiduPoiEntity[] newArray(int size) {
		return new BaiduPoiEntity[size];
	}

}
