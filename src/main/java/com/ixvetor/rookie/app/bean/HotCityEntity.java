/*
 * Serializable store of city names: one list of popular cities and one list per initial letter
 * from A to Z, each filled from a JSON string array. Every JSON setter passes its string to
 * getInfoList and replaces that list with the result. getAllCityList joins the 26 letter lists in
 * alphabetical order into one new list. Only the hot list also has a setter that takes a
 * ready-made List.
 */
package com.ixvetor.rookie.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HotCityEntity implements Serializable{
	
	/**
	 * 热门城市信息实体
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts empty, so getHotCityList returns an empty list until a setter runs.
	 */
	private List hotCityList = new ArrayList();
	
	
	/**
	 * Each letter list starts empty, and the JSON setters always assign a new non-null list, so
	 * getAllCityList can append all 26 without null checks.
	 */
	private List aCityList = new ArrayList();   //A-Z
	private List bCityList = new ArrayList();
	private List cCityList = new ArrayList();
	private List dCityList = new ArrayList();
	private List eCityList = new ArrayList();
	private List fCityList = new ArrayList();
	private List gCityList = new ArrayList();
	private List hCityList = new ArrayList();
	private List iCityList = new ArrayList();
	private List jCityList = new ArrayList();
	private List kCityList = new ArrayList();
	private List lCityList = new ArrayList();
	private List mCityList = new ArrayList();
	private List nCityList = new ArrayList();
	private List oCityList = new ArrayList();
	private List pCityList = new ArrayList();
	private List qCityList = new ArrayList();
	private List rCityList = new ArrayList();
	private List sCityList = new ArrayList();
	private List tCityList = new ArrayList();
	private List uCityList = new ArrayList();
	private List vCityList = new ArrayList();
	private List wCityList = new ArrayList();
	private List xCityList = new ArrayList();
	private List yCityList = new ArrayList();
	private List zCityList = new ArrayList();
	
	/**
	 * Parses a JSON array of strings into a new list. For example, ["Beijing","Shanghai"] yields
	 * two entries. On malformed JSON it prints the stack trace and returns what was read before
	 * the error, so a string that is not an array gives an empty list.
	 */
	private List getInfoList(String json){
		List infoList = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				infoList.add(jsonArray.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infoList;
	}
	
	/**
	 * Hot cities are left out, and a name that appears under two letters appears twice. For
	 * example, A holding [Anshan] and B holding [Baoding, Beijing] give Anshan, Baoding, Beijing.
	 * The result is a fresh list, so editing it leaves the letter lists unchanged.
	 */
	public List getAllCityList()
	{
		List list = new ArrayList();
		list.addAll(aCityList);
		list.addAll(bCityList);
		list.addAll(cCityList);
		list.addAll(dCityList);
		list.addAll(eCityList);
		list.addAll(fCityList);
		list.addAll(gCityList);
		list.addAll(hCityList);
		list.addAll(iCityList);
		list.addAll(jCityList);
		list.addAll(kCityList);
		list.addAll(lCityList);
		list.addAll(mCityList);
		list.addAll(nCityList);
		list.addAll(oCityList);
		list.addAll(pCityList);
		list.addAll(qCityList);
		list.addAll(rCityList);
		list.addAll(sCityList);
		list.addAll(tCityList);
		list.addAll(uCityList);
		list.addAll(vCityList);
		list.addAll(wCityList);
		list.addAll(xCityList);
		list.addAll(yCityList);
		list.addAll(zCityList);
		return list;
	}
	public List getHotCityList() {
		return hotCityList;
	}
	/**
	 * These getters return the stored lists themselves, so a caller's edits change this entity.
	 */
	public List getaCityList() {
		return aCityList;
	}
	public List getbCityList() {
		return bCityList;
	}
	public List getcCityList() {
		return cCityList;
	}
	public List getdCityList() {
		return dCityList;
	}
	public List geteCityList() {
		return eCityList;
	}
	public List getfCityList() {
		return fCityList;
	}
	public List getgCityList() {
		return gCityList;
	}
	public List gethCityList() {
		return hCityList;
	}
	public List getiCityList() {
		if (iCityList == null) {
			return new ArrayList();
		}
		return iCityList;
	}
	public List getjCityList() {
		return jCityList;
	}
	public List getkCityList() {
		return kCityList;
	}
	public List getlCityList() {
		return lCityList;
	}
	public List getmCityList() {
		return mCityList;
	}
	public List getnCityList() {
		return nCityList;
	}
	public List getoCityList() {
		return oCityList;
	}
	public List getpCityList() {
		return pCityList;
	}
	public List getqCityList() {
		return qCityList;
	}
	public List getrCityList() {
		return rCityList;
	}
	public List getsCityList() {
		return sCityList;
	}
	public List gettCityList() {
		return tCityList;
	}
	public List getuCityList() {
		return uCityList;
	}
	public List getvCityList() {
		return vCityList;
	}
	public List getwCityList() {
		return wCityList;
	}
	public List getxCityList() {
		return xCityList;
	}
	public List getyCityList() {
		return yCityList;
	}
	public List getzCityList() {
		return zCityList;
	}
	/**
	 * Replaces rather than appends, so calling it twice keeps only the second array.
	 */
	public void setHotCityList(String json) {
		this.hotCityList = getInfoList(json);
	}
	/**
	 * Stores the given list itself, so the caller's later changes show through getHotCityList. A
	 * null here makes that getter return null.
	 */
	public void setHotCityList(List hotCityList) {
		this.hotCityList = hotCityList;
	}
	/**
	 * Like every letter setter below, this one discards the previous list. Each method writes only
	 * its own letter's field, and that field's place in getAllCityList fixes where its cities
	 * appear.
	 */
	public void setaCityList(String json) {
		this.aCityList = getInfoList(json);
	}
	public void setbCityList(String json) {
		this.bCityList = getInfoList(json);
	}
	public void setcCityList(String json) {
		this.cCityList = getInfoList(json);
	}
	public void setdCityList(String json) {
		this.dCityList = getInfoList(json);
	}
	public void seteCityList(String json) {
		this.eCityList = getInfoList(json);
	}
	public void setfCityList(String json) {
		this.fCityList = getInfoList(json);
	}
	public void setgCityList(String json) {
		this.gCityList = getInfoList(json);
	}
	public void sethCityList(String json) {
		this.hCityList = getInfoList(json);
	}
	public void setiCityList(String json) {
		this.iCityList = getInfoList(json);
	}
	public void setjCityList(String json) {
		this.jCityList = getInfoList(json);
	}
	public void setkCityList(String json) {
		this.kCityList = getInfoList(json);
	}
	public void setlCityList(String json) {
		this.lCityList = getInfoList(json);
	}
	public void setmCityList(String json) {
		this.mCityList = getInfoList(json);
	}
	public void setnCityList(String json) {
		this.nCityList = getInfoList(json);
	}
	public void setoCityList(String json) {
		this.oCityList = getInfoList(json);
	}
	public void setpCityList(String json) {
		this.pCityList = getInfoList(json);
	}
	public void setqCityList(String json) {
		this.qCityList = getInfoList(json);
	}
	public void setrCityList(String json) {
		this.rCityList = getInfoList(json);
	}
	public void setsCityList(String json) {
		this.sCityList = getInfoList(json);
	}
	public void settCityList(String json) {
		this.tCityList = getInfoList(json);
	}
	public void setuCityList(String json) {
		this.uCityList = getInfoList(json);
	}
	public void setvCityList(String json) {
		this.vCityList = getInfoList(json);
	}
	public void setwCityList(String json) {
		this.wCityList = getInfoList(json);
	}
	public void setxCityList(String json) {
		this.xCityList = getInfoList(json);
	}
	public void setyCityList(String json) {
		this.yCityList = getInfoList(json);
	}
	public void setzCityList(String json) {
		this.zCityList = getInfoList(json);
	}
	
	
}
