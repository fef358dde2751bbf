/*
 * Holds one points-exchange item and flattens it into a Parcel so it can travel in an Intent.
 * writeToParcel writes the seven strings in declaration order, and JiFenTuijianEntityCreator reads
 * them back in the same order through the setters. Adding a field therefore means changing both
 * places together.
 */
package com.ixvetor.rookie.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分兑换（推荐）商品实体类，经 Intent 在页面间传递
 */
public class JiFenTuijianEntity implements Parcelable {

	private String id;
	private String images;// 列表图片
	private String imagesa;// 详情大图
	private String title;
	private String score;// 兑换所需积分
	private String type;// 兑换类型：mobile/game/coupon
	private String description;// 商品说明

	public String getId() {
		return id;
	}

	public String getImages() {
		return images;
	}

	public String getImagesa() {
		return imagesa;
	}

	public String getTitle() {
		return title;
	}

	public String getScore() {
		return score;
	}

	public String getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setImagesa(String imagesa) {
		this.imagesa = imagesa;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public int describeContents() {
		// Zero tells Android that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// 读取顺序须与此一致
		parcel.writeString(id);
		// writeString accepts null, so a field that was never set comes back as null.
		parcel.writeString(images);
		parcel.writeString(imagesa);
		parcel.writeString(title);
		parcel.writeString(score);
		parcel.writeString(type);
		parcel.writeString(description);
	}

	/**
	 * Android looks up this public static field by the name CREATOR when unparcelling, so renaming
	 * or removing it breaks reading the entity back out of an Intent.
	 */
	public static final Parcelable.Creator<JiFenTuijianEntity> CREATOR = new JiFenTuijianEntityCreator();
}
