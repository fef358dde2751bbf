/*
 * Holds a page of reviews, a score summary and the last id seen, and parses the reviews from a
 * JSON array string into ReviewHolder objects that point back to this container.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PinjiaNeirongEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String lastid;

	private List pinjiaList = new ArrayList();
	private String score;
	private String scorenum;

	public String getLastid() {
		return this.lastid;
	}

	public List getPinjiaList() {
		return this.pinjiaList;
	}

	public String getScore() {
		return this.score;
	}

	public String getScorenum() {
		return this.scorenum;
	}

	public void setLastid(String lastid) {
		this.lastid = lastid;
	}

	/**
	 * Appends to the existing list, so repeated calls build up reviews across pages; a
	 * JSONException stops at the failing element and keeps the reviews already added.
	 */
	public void setPinjiaList(String jsonString) {
		try {
			JSONArray jsonarray = new JSONArray(jsonString);
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				ReviewHolder holder = new ReviewHolder(this);
				// userName and imageUrl both read the "id" key, so each holds the review's id
				// string.
				holder.userName = jsonobject.getString("id");
				holder.score = jsonobject.getString("score");
				holder.content = jsonobject.getString("content");
				holder.imageUrl = jsonobject.getString("id");
				holder.createTime = jsonobject.getString("time");
				this.pinjiaList.add(holder);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setPinjiaList(List pinjiaList) {
		this.pinjiaList = pinjiaList;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setScorenum(String scorenum) {
		this.scorenum = scorenum;
	}
}
