/*
 * Shows the home list. onCreateView wires an XListView to a MainPageAdapter and fills the adapter
 * from JSON cached in the mainPageInfo preferences, so content appears before any network reply.
 * It then starts the advert and advert-news requests. Pull-to-refresh reruns those two plus the
 * hot-food request, and onResume runs the hot-food request while appContext.needsReload is set.
 * Callbacks write into the package-private adapter, listView and surpriseImage fields, so these
 * exist only after onCreateView.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.MainPageAdapter;
import com.ixvetor.rookie.app.bean.AdvEntity;
import com.ixvetor.rookie.app.bean.HotFoodEntity;
import com.ixvetor.rookie.app.bean.MidTypeInfo;
import com.ixvetor.rookie.app.bean.ServiceEntity;
import com.ixvetor.rookie.app.remote.AdvertNewsRequest;
import com.ixvetor.rookie.app.remote.AdvertRequester;
import com.ixvetor.rookie.app.remote.HotFoodLoader;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YouhuiFragment extends Fragment {
	MainPageAdapter adapter;
	AppContext appContext;
	private Context context;
	private View rootView;
	XListView listView;
	ImageView surpriseImage;

	/**
	 * Each call creates a new HotFoodLoader. OrderRefreshCallback replaces the adapter's hot-food
	 * list on success and stops the list's indicators on every outcome.
	 */
	public final void loadOrderList(String kid) {
		HotFoodLoader loader = new HotFoodLoader(this.context);
		loader.setCallback(new OrderRefreshCallback(this));
		loader.requestHotFood(kid);
	}

	public final void loadAdvertNews() {
		AdvertNewsRequest newsRequest = new AdvertNewsRequest(this.context);
		newsRequest.setListener(new TypeListListener(this));
		newsRequest.loadAdvertNews();
	}

	/**
	 * Adverts go to YouhuiLoadCallback, which replaces the advert list read from preferences.
	 */
	public final void loadYouhui() {
		AdvertRequester requester = new AdvertRequester(this.context);
		requester.setListener(new YouhuiLoadCallback(this));
		requester.fetchAdverts();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = getActivity();
		this.appContext = ((AppContext) this.context.getApplicationContext());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_youhui, container,
				false);
		this.listView = ((XListView) this.rootView.findViewById(R.id.listView));
		this.adapter = new MainPageAdapter(this.context);
		this.listView.setAdapter(this.adapter);
		// Load-more is switched off on this list; only pull-to-refresh is enabled.
		this.listView.setPullLoadEnable(false);
		this.listView.setXListViewListener(new YouhuiRefreshListener(this));
		this.surpriseImage = ((ImageView) this.rootView
				.findViewById(R.id.iv_suprise));
		// A missing key reads as "" and its block below is skipped.
		SharedPreferences pref = this.context.getSharedPreferences(
				"mainPageInfo", Context.MODE_PRIVATE);
		// Keys are case-sensitive: the service entry is stored under serInfo with a capital I,
		// unlike the other three keys.
		String hotfoodinfo = pref.getString("hotinfo", "");
		String advinfo = pref.getString("advinfo", "");
		String midinfo = pref.getString("midinfo", "");
		String serinfo = pref.getString("serInfo", "");
		// Each block has its own try, so bad JSON in one cache skips only that block and the
		// others still load.
		if (!StringUtil.isEmpty(serinfo)) {
			try {
				// 与 AdvertNewsCallback 存的一样，是一个 JSON 对象
				JSONObject jo = new JSONObject(serinfo);
				ServiceEntity service = new ServiceEntity();
				// getString throws if tel, time or timestr is missing, so setService runs only
				// when all three are present.
				service.setTel(jo.getString("tel"));
				service.setTime(jo.getString("time"));
				service.setTimestr(jo.getString("timestr"));
				appContext.setService(service);
			} catch (JSONException e) {
			}
		}
		if (!StringUtil.isEmpty(hotfoodinfo)) {
			try {
				// Every element needs both type and data. One missing key aborts the whole list,
				// and the adapter keeps what it had.
				JSONArray jsonArray = new JSONArray(hotfoodinfo);
				List<HotFoodEntity> hotFoodlist = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jo = jsonArray.getJSONObject(i);
					HotFoodEntity hotFood = new HotFoodEntity();
					hotFood.setType(jo.getString("type"));
					hotFood.setOrderList(jo.getString("data"));
					hotFoodlist.add(hotFood);
				}
				adapter.setHotFoodList(hotFoodlist);
			} catch (JSONException e) {
			}
		}
		if (!StringUtil.isEmpty(advinfo)) {
			try {
				JSONArray jsonArray = new JSONArray(advinfo);
				List<AdvEntity> advList = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jo = (JSONObject) jsonArray.get(i);
					AdvEntity adv = new AdvEntity();
					// Every advert needs all seven keys; the first missing key ends the loop, and
					// no advert list is set.
					adv.setContents(jo.getString("contents"));
					adv.setImagesurl(jo.getString("imagesurl"));
					adv.setBeizhu(jo.getString("beizhu"));
					adv.setTitle(jo.getString("title"));
					adv.setUrl(jo.getString("url"));
					adv.setLessmin(jo.getString("lessmin"));
					adv.setMonth(jo.getString("month"));
					advList.add(adv);
				}
				adapter.setAdvList(advList);
			} catch (JSONException e) {
			}
		}
		if (!StringUtil.isEmpty(midinfo)) {
			try {
				JSONArray jsonArray = new JSONArray(midinfo);
				List<MidTypeInfo> midTypelist = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					MidTypeInfo midtypeinfo = new MidTypeInfo();
					JSONObject jo = jsonArray.getJSONObject(i);
					midtypeinfo.setTitle(jo.getString("title"));
					midtypeinfo.setTitle_1(jo.getString("title_1"));
					midtypeinfo.setWidth(jo.getString("width"));
					midtypeinfo.setHeight(jo.getString("height"));
					// The image URL is read from the key imagesurl, not imageurl.
					midtypeinfo.setImageurl(jo.getString("imagesurl"));
					midtypeinfo.setUrl(jo.getString("url"));
					midTypelist.add(midtypeinfo);
				}
				adapter.setMidList(midTypelist);
			} catch (JSONException e) {
			}
		}
		// A single notify after all three setters redraws the cached content together.
		this.adapter.notifyDataSetChanged();
		// Network requests start only after the cached data is shown; their callbacks then replace
		// it.
		loadYouhui();
		loadAdvertNews();
		this.listView.setOnScrollListener(new YouhuiScrollListener(this));
		return this.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is not cleared here, so every resume reloads the hot-food list while it stays
		// set; kid is passed on unchanged.
		if (appContext.needsReload)
			loadOrderList(appContext.kid);
	}
}
