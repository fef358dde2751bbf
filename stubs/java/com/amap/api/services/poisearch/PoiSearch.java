package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：高德地图搜索 SDK 的 com.amap.api.services.poisearch.PoiSearch（关键字 POI 搜索）。
 * 在地点表 PlaceList 里找：名称或地址含有关键字（或关键字含有名称）、在查询的城市里、
 * 并且在 setBound 给的多边形之内的地点，按 Query 的页大小和页号（从 0 起）取一页。
 * 每次 searchPOIAsyn 用当时的范围；结果投递到主线程：rCode 0 为成功，没找到时也是 0，列表为空。
 */
public class PoiSearch {
	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	// 异步搜索
	public void searchPOIAsyn() {
		String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim();
		List<LatLonPoint> polygon = bound == null ? null : bound.getPolyGonList();
		List<Place> found = new ArrayList<Place>();
		if (keyword.length() > 0) {
			// Only PlaceList entries can match, while AMap's POI search queries its own service.
			for (Place place : PlaceList.PLACES) {
				boolean matches = place.name.contains(keyword) || place.address.contains(keyword)
						|| keyword.contains(place.name);
				if (matches && PlaceList.inCity(place, query.getCity()) && PlaceList.inBound(place, polygon)) {
					found.add(place);
				}
			}
		}
		ArrayList<PoiItem> page = new ArrayList<PoiItem>();
		int from = query.getPageNum() * query.getPageSize();
		for (int i = from; i < found.size() && i < from + query.getPageSize(); i++) {
			Place place = found.get(i);
			page.add(new PoiItem(new LatLonPoint(place.lat, place.lon), place.name, place.address));
		}
		new Handler(Looper.getMainLooper()).post(new PoiResultRunnable(listener, new PoiResult(query, page)));
	}

	// 查询条件：关键字、城市、页大小、页号（类别不用）
	public static class Query {
		private final String queryString;
		private final String city;
		private int pageSize = 20;
		private int pageNum = 0;

		public Query(String queryString, String category, String city) {
			// The category argument is ignored here, while AMap restricts results to it.
			this.queryString = queryString;
			this.city = city;
		}

		public String getQueryString() {
			return queryString;
		}

		public String getCity() {
			return city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public int getPageNum() {
			return pageNum;
		}
	}

	// 搜索范围：多边形的顶点（两个点时是左下、右上两角的矩形）
	public static class SearchBound {
		private final List<LatLonPoint> polygon;

		public SearchBound(List<LatLonPoint> polygon) {
			this.polygon = polygon;
		}

		public List<LatLonPoint> getPolyGonList() {
			return polygon;
		}
	}

	// POI 搜索回调
	public interface OnPoiSearchListener {

		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}
}
