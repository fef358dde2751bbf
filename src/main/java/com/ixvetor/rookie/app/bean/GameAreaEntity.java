/*
 * Serializable game area with its server names, which are parsed from a JSON string array or
 * supplied as a list.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GameAreaEntity implements Serializable{
	
	/**
	 * 选择区服信息，区服区分
	 */
	private static final long serialVersionUID = 1L;
	
	private String area; //区
	private List serverList;//服
	
	/**
	 * Builds a new list with one "area--server" label per server. For example, area A with servers
	 * s1 and s2 gives A--s1 and A--s2. serverList must be set first, or the loop throws.
	 */
	public List getAllAreas(){
		List<String> list = new ArrayList<String>();
		for (String server : (List<String>)serverList) {
			list.add(area + "--" + server);
		}
		return list;
	}
	
	public String getArea() {
		return area;
	}
	public List getServerList() {
		return serverList;
	}
	public void setArea(String area) {
		this.area = area;
	}
	/**
	 * On a JSON error, the servers read before it are kept.
	 */
	public void setServerList(String json) {
		this.serverList = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				this.serverList.add(jsonArray.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setServerList(List serverList) {
		this.serverList = serverList;
	}
	
	
}
