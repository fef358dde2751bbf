/*
 * Serializable description of one selectable category in a set meal or promotion, with its limits
 * kept as strings. setCompoundList(String) turns each JSON array element into a CompoundItem and
 * copies this category's settings into it. For that reason setId, setMax_num and setMin_amount
 * should all run before it.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompoundEntity implements Serializable{
	
	/**
	 * 活动  套餐类型
	 */
	private static final long serialVersionUID = 1L;
	private String id;  //类型ID
	private String name;//类型
	private String max_num;//每次最多可选择此分类的菜品数量
	private String count;//总共可选择此分类的菜品数量
	private String min_amount;//是否根据套餐价钱积分，默认不积分
	private List compoundList;
	
	public List getCompoundList() {
		return compoundList;
	}
	public String getCount() {
		return count;
	}
	public String getId() {
		return id;
	}
	public String getMax_num() {
		return max_num;
	}
	public String getMin_amount() {
		return min_amount;
	}
	public String getName() {
		return name;
	}
	/**
	 * min_amount must be set before this call, since each element compares it, and when it is not
	 * "0" every item gets needAddJiner. On a JSON error the stack trace is printed and the items
	 * built so far are kept, so a bad third element leaves two items.
	 */
	public void setCompoundList(String json) {
		List list = new ArrayList();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				CompoundItem compoundItem = new CompoundItem(this);
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				compoundItem.id = jsonObject.getString("id");
				compoundItem.num = jsonObject.getString("name");
				compoundItem.unit = jsonObject.getString("defaultprice");
				compoundItem.defaultPrice = jsonObject.getString("saleprice");
				if(!min_amount.equals("0"))
					compoundItem.needAddJiner = true;
				compoundItem.name = this.max_num;
				compoundItem.isScore = this.min_amount;
				compoundItem.salePrice = this.min_amount;
				compoundItem.youhuiTypeId = this.id;
				list.add(compoundItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.compoundList = list;
	}
	public void setCompoundList(List compoundList) {
		this.compoundList = compoundList;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setId(String id) {
		// Stored with a "com" prefix, so setId("12") makes getId() return "com12".
		this.id = "com" + id;
	}
	public void setMax_num(String max_num) {
		this.max_num = max_num;
	}
	public void setMin_amount(String min_amount) {
		this.min_amount = min_amount;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
}
