/*
 * Rebuilds a JiFenTuijianEntity from a Parcel by reading the strings in the order writeToParcel
 * wrote them. Any mismatch would shift each value into the wrong field.
 */
package com.ixvetor.rookie.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class JiFenTuijianEntityCreator implements
		Parcelable.Creator<JiFenTuijianEntity> {

	@Override
	public JiFenTuijianEntity createFromParcel(Parcel source) {
		// 按写入顺序读取
		JiFenTuijianEntity entity = new JiFenTuijianEntity();
		entity.setId(source.readString());
		entity.setImages(source.readString());
		entity.setImagesa(source.readString());
		entity.setTitle(source.readString());
		entity.setScore(source.readString());
		entity.setType(source.readString());
		entity.setDescription(source.readString());
		return entity;
	}

	@Override
	public JiFenTuijianEntity[] newArray(int size) {
		// Returns an array of the requested size filled with nulls, for Parcel to use with typed
		// arrays.
		return new JiFenTuijianEntity[size];
	}

}
