/*
 * Holds a list of products of one type, parsed from a JSON array string into OrderEntity objects.
 * The string setter fills a fresh list and swaps it in only after every element parses, so a bad
 * element leaves the previous list in place.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotFoodEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Raw List: its elements are OrderEntity when it is filled from JSON, but the List overload
	 * accepts anything.
	 */
	private List orderList;
	private String type;

	public List getOrderList() {
		return this.orderList;
	}

	public String getType() {
		return this.type;
	}

	/**
	 * Each element must have id, name, unit, defaultprice, saleprice, stock, score, size, clsid,
	 * scorenum, images and imagess, because getString throws when a key is missing; showurl and
	 * clsname are optional.
	 */
	public void setOrderList(String jsonString) {
		List list = new ArrayList();
		try {
			JSONArray jsonarray = new JSONArray(jsonString);
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				OrderEntity orderinfo = new OrderEntity();
				orderinfo.setId(jsonobject.getString("id"));
				orderinfo.setName(jsonobject.getString("name"));
				orderinfo.setUnit(jsonobject.getString("unit"));
				orderinfo.setDefaultprice(jsonobject.getString("defaultprice"));
				orderinfo.setSaleprice(jsonobject.getString("saleprice"));
				orderinfo.setStock(jsonobject.getString("stock"));
				orderinfo.setScore(jsonobject.getString("score"));
				if (jsonobject.has("showurl"))
					orderinfo.setShowurl(jsonobject.getString("showurl"));
				orderinfo.setSize(jsonobject.getString("size"));
				if (jsonobject.has("clsname"))
					orderinfo.setClsname(jsonobject.getString("clsname"));
				orderinfo.setClsid(jsonobject.getString("clsid"));
				orderinfo.setScorenum(jsonobject.getString("scorenum"));
				orderinfo.setImages(jsonobject.getString("images"));
				// "imagess" holds a JSON array encoded as a string. Only its first entry is kept,
				// and an empty array gives an empty URL.
				orderinfo.setDetailPicUrl(new JSONArray(jsonobject
						.getString("imagess")).optString(0));
				list.add(orderinfo);
			}
			// Assigned only after the loop finishes, so on a JSONException orderList keeps its
			// earlier value, which is null if it was never set.
			this.orderList = list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setOrderList(List orderList) {
		this.orderList = orderList;
	}

	public void setType(String type) {
		this.type = type;
	}
}
