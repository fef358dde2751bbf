/*
 * Adds or edits one delivery contact: a name, a phone and a three-part address of city, searched
 * place and detail, joined with colons. In add mode it finds the current city by network location;
 * in edit mode it splits the stored address back into the three fields. A place search runs a POI
 * search bounded by each pending kitchen's area, and the hits open XuanZeQuyuActivity, whose pick
 * comes back as result 111 with coordinates. geocodeAddress resolves the address, then
 * onGeocodeSearched signs and posts an add or change request and copies the values into
 * savedContact. The listener and callback classes all receive this activity.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.BaiduPoiEntity;
import com.ixvetor.rookie.app.bean.ContactEntity;
import com.ixvetor.rookie.app.bean.KitChenEntity;
import com.ixvetor.rookie.app.remote.ContactDeleter;
import com.ixvetor.rookie.app.remote.ContactChecker;
import com.ixvetor.rookie.app.remote.KitchenRequest;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.widget.WidgetHeader;
import com.ixvetor.rookie.app.widget.WidgetSearchAddress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SonHuoDizhiEditActivity extends Activity implements
		AMapLocationListener, OnGeocodeSearchListener,
		PoiSearch.OnPoiSearchListener {
	private WidgetHeader header;
	AppContext appContext;
	private LocationManagerProxy locationManager;

	private RelativeLayout citySelector;
	TextView cityText;

	WidgetSearchAddress searchAddress;

	EditText detailAddressEdit;
	EditText nameEdit;
	EditText phoneEdit;
	private TextView setDefaultButton;
	private TextView deleteButton;
	private LinearLayout editLayout;
	/**
	 * Holds the entry passed in as the "address" extra; it stays null when adding.
	 */
	ContactEntity contact;
	/**
	 * Chooses between the add and change job names and decides whether the contact id is posted.
	 */
	private boolean isEditMode = false;
	/**
	 * Filled in over several steps: the id in onCreate (edit mode only), lat/lon from the POI
	 * pick, then the geocoded point and form values just before the post.
	 */
	public ContactEntity savedContact = new ContactEntity();
	private PoiSearch.Query poiQuery;

	/**
	 * Attached to the search field only in edit mode, in onCreate.
	 */
	private TextWatcher addressWatcher = new SonHuoDizhiEditTextWatcher(this);

	/**
	 * Produces "city:place:detail", the format onCreate splits on ':'; the round trip holds only
	 * while no field itself contains a colon.
	 */
	private String buildAddress() {
		StringBuffer sb = new StringBuffer();
		sb.append(cityText.getText().toString());
		sb.append(":");
		sb.append(searchAddress.getMyText());
		sb.append(":");
		sb.append(detailAddressEdit.getText().toString());
		return sb.toString();
	}

	// 删除当前编辑的地址
	void deleteContact() {
		// The outcome is handled by ContactDeleteCallback, which receives this activity.
		ContactDeleter requester = new ContactDeleter(this);
		requester.setListener(new ContactDeleteCallback(this));
		requester.deleteContact(contact.getId());
	}

	/**
	 * Sends the given id through ContactChecker; SonHuoDizhiEditCallback receives the result.
	 */
	void submitContactRequest(String contactId) {
		ContactChecker requester = new ContactChecker(this);
		requester.setListener(new SonHuoDizhiEditCallback(this));
		requester.checkCommonContact(contactId);
	}

	// 根据城市和地址名称查询坐标，结果在onGeocodeSearched中处理
	void geocodeAddress(String city, String locationName) {
		GeocodeSearch geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		// The query takes the place name first and the city second; the result arrives
		// asynchronously in onGeocodeSearched.
		geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(locationName, city));
	}

	/**
	 * Builds one query for up to 60 items on page 0, with an empty category and limited to the
	 * city. With no cached kitchens it closes the loading indicator, requests kitchens and tells
	 * the user to retry. Otherwise it starts one search per kitchen, each bounded by that
	 * kitchen's open area, so several results may arrive for the same poiQuery.
	 */
	protected final void searchPoi(final String query, final String cityName) {
		poiQuery = new PoiSearch.Query(query, "", cityName);
		poiQuery.setPageSize(60);
		poiQuery.setPageNum(0);
		PoiSearch poi = new PoiSearch(this, poiQuery);
		List<KitChenEntity> kitchens = appContext.getPendingItems();
		if (kitchens == null || kitchens.isEmpty()) {
			MessageUtil.dismissLoading();
			KitchenRequest requester = new KitchenRequest(this);
			requester.requestKitchen();
			MessageUtil.showToast(this, "查找失败，请重试", 2000);
		} else {
			for (int i = 0; i < kitchens.size(); i++) {
				KitChenEntity kitchen = kitchens.get(i);
				poi.setBound(new PoiSearch.SearchBound(kitchen.getOpen_areaLatLon()));
				poi.setOnPoiSearchListener(this);
				poi.searchPOIAsyn();
			}
		}
	}

	/**
	 * Dispatches on resultCode, not requestCode: 110 carries a "city" string, and 111 carries the
	 * picked BaiduPoiEntity under "data".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (110 == resultCode) {
			String city = data.getStringExtra("city");
			cityText.setText(city);
		} else if (111 == resultCode) {
			BaiduPoiEntity info = data.getParcelableExtra("data");
			// These coordinates are replaced by the geocoded point once onGeocodeSearched
			// succeeds.
			savedContact.setLat(info.getLatitude() + "");
			savedContact.setLon(info.getLongitude() + "");
			// Shown as "name-address", and this text becomes the middle part of buildAddress.
			searchAddress.setMyText(info.getPoiName() + "-" + info.getAddress());
			detailAddressEdit.requestFocus();
			searchAddress
					.setEditOnFocusChangeListener(new AreaFocusChangeListener(
							this));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sonhuo_xinxi_xiugai);

		appContext = (AppContext) getApplicationContext();
		nameEdit = (EditText) findViewById(R.id.recv_name);
		phoneEdit = (EditText) findViewById(R.id.recv_phone);
		header = (WidgetHeader) findViewById(R.id.header);

		citySelector = (RelativeLayout) findViewById(R.id.sel_city);
		cityText = (TextView) findViewById(R.id.now_city);

		searchAddress = (WidgetSearchAddress) findViewById(R.id.search_lay);

		detailAddressEdit = (EditText) findViewById(R.id.more_address);
		setDefaultButton = (TextView) findViewById(R.id.set_default_address);
		deleteButton = (TextView) findViewById(R.id.del_address);
		editLayout = (LinearLayout) findViewById(R.id.edit_lay);
		// Prefetches kitchens so that searchPoi finds kitchen areas to bound its searches.
		List<KitChenEntity> kitchens = appContext.getPendingItems();
		if (kitchens == null || kitchens.isEmpty()) {
			KitchenRequest requester = new KitchenRequest(this);
			requester.requestKitchen();
		}
		setDefaultButton.setOnClickListener(new SonHuoDizhiEditSetDefaultClickListener(this));
		deleteButton.setOnClickListener(new AddressDeleteClickListener(this));

		header.setOkBtnListener(new AddressSaveClickListener(this));

		citySelector.setOnClickListener(new CitySelectClickListener(this));
		searchAddress.setSearchBtnListener(new SearchClickListener(this));

		// The mode depends only on whether the "address" extra is present.
		Serializable address = getIntent().getSerializableExtra("address");
		if (address == null) {
			isEditMode = false;
			header.setTitle("送货信息新增");
			// 定位当前城市
			locationManager = LocationManagerProxy.getInstance(this);
			// Uses the "lbs" provider with GPS off, at most every 5000 ms or 15 m; the first
			// successful fix stops updates.
			locationManager.setGpsEnable(false);
			locationManager.requestLocationData("lbs",
					5000, 15, this);
			editLayout.setVisibility(View.GONE);
		} else {
			contact = (ContactEntity) address;
			nameEdit.setText(contact.getUsername());
			phoneEdit.setText(contact.getMobile());
			// For example "X:Y:Z" gives city X, place Y and detail Z; an address with no colon
			// fills only the city.
			String[] parts = contact.getAddress().split(":");
			if (parts != null && parts.length > 0) {
				cityText.setText(parts[0]);
				if (parts.length > 1) {
					searchAddress.setMyText(parts[1]);
				}
				if (parts.length > 2) {
					detailAddressEdit.setText(parts[2]);
				}
			}
			savedContact.setId(contact.getId());
			searchAddress.setEditOnTextChangeListener(addressWatcher);
			isEditMode = true;
			header.setTitle("送货信息编辑");
			editLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Exists only in add mode, so it stays null in edit mode.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
	}

	// 高德地图地理编码搜索的回调，调用地址更新接口
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// rCode 0 means success; an empty address list is reported as outside the delivery range.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				LatLonPoint point = address.getLatLonPoint();
				String lon = point.getLongitude() + "";
				String lat = point.getLatitude() + "";
				// The key is the MD5 of "job=<job>&time=<millis>&version=2.6". The same time and
				// version are posted as separate fields, so both sides hash the same string.
				long currentTimeMillis = System.currentTimeMillis();
				StringBuffer sb = new StringBuffer();
				sb.append("job=");
				if (!isEditMode) {
					sb.append("common_contact_add");
				} else {
					sb.append("common_contact_change");
				}
				sb.append("&");
				sb.append("time=");
				sb.append(currentTimeMillis);
				sb.append("&");
				sb.append("version=");
				String ver = "2.6";
				sb.append(ver);
				final String key = Md5Util.toMd5(sb.toString());
				RequestParams params = new RequestParams();

				params.addBodyParameter("lon", lon);
				params.addBodyParameter("lat", lat);
				params.addBodyParameter("loginname", appContext.getLoginName());
				params.addBodyParameter("loginpwd", appContext.loginPwd);
				params.addBodyParameter("username", nameEdit.getText().toString());
				params.addBodyParameter("address", buildAddress());
				params.addBodyParameter("mobile", phoneEdit.getText().toString());
				params.addBodyParameter("time", currentTimeMillis + "");
				params.addBodyParameter("version", ver);
				params.addBodyParameter("key", key);
				// In change mode the id is taken from contact, which is set only in edit mode.
				if (!isEditMode) {// 添加
					params.addBodyParameter("job", "common_contact_add");
				} else {// 编辑
					params.addBodyParameter("job", "common_contact_change");
					params.addBodyParameter("id", contact.getId());
				}
				// savedContact is filled and marked selected before the response arrives;
				// AddressUpdateCallback receives this activity.
				savedContact.setLat(lat);
				savedContact.setLon(lon);
				savedContact.setAddress(buildAddress());
				savedContact.setUsername(nameEdit.getText().toString());
				savedContact.setMobile(phoneEdit.getText().toString());
				savedContact.setSelected(true);
				HttpUtils http = new HttpUtils();
				http.send(HttpMethod.POST, "https://api.app.example/http/?reqfrom=ANDROID", params,
						new AddressUpdateCallback(this));
			} else {
				MessageUtil.dismissLoading();
				MessageUtil.showToast(this, "对不起,你添加的地址不在配送范围之内!", 3000);
			}
		} else {
			MessageUtil.dismissLoading();
			MessageUtil.showToastById(this, R.string.error_network, 3000);
		}
	}

	// 高德地图逆向地理编码搜索的回调
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Error code 0 means a good fix; "市" is removed from the city name before it is shown.
		if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {
			String city = amapLocation.getCity();
			city = city.replace("市", "");
			cityText.setText(city);
			if (locationManager != null) {
				locationManager.removeUpdates(this);
				locationManager.destroy();
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// The loading indicator closes for every result, even ones that are then ignored.
		MessageUtil.dismissLoading();
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Results are matched to the current poiQuery; once it is set to null below,
				// results from the remaining kitchen bounds fail this check and are dropped.
				if (result.getQuery().equals(poiQuery)) {
					java.util.List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<BaiduPoiEntity> listPois = new ArrayList<BaiduPoiEntity>();
					if (poiItems != null && poiItems.size() > 0) {
						for (int i = 0; i < poiItems.size(); i++) {
							PoiItem item = poiItems.get(i);
							BaiduPoiEntity entity = new BaiduPoiEntity();
							// The snippet becomes the address and the title becomes the name shown
							// in the picker.
							entity.setAddress(item.getSnippet());
							entity.setPoiName(item.getTitle());
							entity.setLatLonPoint(item.getLatLonPoint());
							listPois.add(entity);
						}
						// Opened with request code 111; the pick is handled in onActivityResult
						// under result code 111.
						Intent intent = new Intent(this, XuanZeQuyuActivity.class);
						intent.putParcelableArrayListExtra("poiInfoList",
								(ArrayList<? extends Parcelable>) listPois);
						startActivityForResult(intent, 111);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						// 每个配送区各搜一次：选择页只开一次，同一查询后到的结果不再理会
						poiQuery = null;
					} else {
						MessageUtil.showToastById(this, R.string.no_result, 2000);
					}
				}
			} else {
				MessageUtil.showToastById(this, R.string.no_result, 2000);
			}
		} else if (rCode == 27) {
			MessageUtil.showToastById(this, R.string.error_network, 2000);
		} else if (rCode == 32) {
			MessageUtil.showToastById(this, R.string.error_key, 2000);
		} else {
			MessageUtil.showToast(this,
					getString(R.string.error_other) + rCode, 2000);
		}
	}
}
