/*
 * Turns a JSON array response into a list of OrderEntity products for one category. It sits
 * alongside the category id, the name and a loaded flag that callers set.
 */
package com.ixvetor.rookie.app.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含product的ProductList对象
 * 
 */
public final class ProductList {

	private String categoryId;// 分类id
	private String categoryName;// 分类name
	private List products;// 商品list
	private boolean loaded = false;

	public final void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public final void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public final boolean isLoaded() {
		return loaded;
	}

	public final String getCategoryName() {
		return categoryName;
	}

	public final void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public final List getProducts() {
		return products;
	}

	/**
	 * Builds a fresh list and assigns it after the try block, so a JSONException still leaves a
	 * list in place. If the response is not a JSON array at all, that list is empty.
	 */
	public final void parseProducts(String response) {
		List productList = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
				// Every field below except clsname is required, and a missing key throws and ends
				// the loop. For example, if element 2 of 5 lacks "stock", products keeps only
				// elements 0 and 1.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				OrderEntity product = new OrderEntity();
				product.setId(jsonObject.getString("id"));
				product.setName(jsonObject.getString("name"));
				product.setUnit(jsonObject.getString("unit"));
				product.setDefaultprice(jsonObject.getString("defaultprice"));
				product.setSaleprice(jsonObject.getString("saleprice"));
				product.setContent(jsonObject.getString("content"));
				product.setImages(jsonObject.getString("images"));
				product.setScore(jsonObject.getString("score"));
				product.setStock(jsonObject.getString("stock"));
				product.setScorenum(jsonObject.getString("scorenum"));
				product.setSize(jsonObject.getString("size"));
				if (jsonObject.has("clsname")) {
					product.setClsname(jsonObject.getString("clsname"));
				}
				product.setClsid(jsonObject.getString("clsid"));
				// imagess holds a JSON array encoded as a string, and only its first entry becomes
				// the detail picture. optString gives an empty string when that array is empty.
				JSONArray imagess = new JSONArray(
						jsonObject.getString("imagess"));
				product.setDetailPicUrl(imagess.optString(0));
				productList.add(product);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.products = productList;
	}
}
