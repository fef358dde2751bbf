/*
 * Lists the user's coupons. onCreate shows the list cached in AppContext and fetches from the
 * server only when that cache is null or empty. Pull-to-refresh reaches reloadCoupons through
 * YouhuiQuanRefreshListener, and YouhuiQuanDataCallback receives the fetched data. stopRefreshing
 * ends the list's refresh state and stamps the current time.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.YouHuiQuanAdapter;
import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;
import com.ixvetor.rookie.app.remote.CouponRequester;
import com.ixvetor.rookie.app.util.TimeUtil;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.List;

public class YouhuiQuanActivity extends Activity {

	AppContext appContext;
	XListView listView;
	YouHuiQuanAdapter adapter;
	Handler handler = new YouhuiQuanHandler(this);

	/**
	 * This is a static entry point for the refresh listener. It always fetches with false, while
	 * only the first load in onCreate passes true.
	 */
	static void reloadCoupons(YouhuiQuanActivity activity) {
		activity.loadCoupons(false);
	}

	/**
	 * Both the refresh and load-more states are stopped, so it can follow either gesture.
	 */
	static void stopRefreshing(YouhuiQuanActivity activity) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime(TimeUtil.getCurrentTimeText());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youhuiquan);
		appContext = (AppContext) YouhuiQuanActivity.this
				.getApplicationContext();
		TextView titleText = (TextView)findViewById(R.id.header_title);
		titleText.setText("优惠券");
		((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new YouhuiQuanBackListener(this));
		listView = (XListView)findViewById(R.id.youhuiquan_list);
		listView.setPullLoadEnable(false);
		// When couponList is null, the adapter still receives null. The fetch started just above
		// delivers its data only later, through the callback.
		List<YouHuiQuanEntity> couponList = appContext.getMessageList();
		if(couponList == null || couponList.isEmpty()){
			loadCoupons(true);
		}
		adapter = new YouHuiQuanAdapter(this,couponList);
		listView.setAdapter(adapter);
		// The refresh listener is set after the adapter, so a pull can only happen once the list
		// has an adapter.
		listView.setXListViewListener(new YouhuiQuanRefreshListener(this));
	}

	/**
	 * 获取优惠券列表
	 */
	final void loadCoupons(final boolean isLoading) {
		CouponRequester requester = new CouponRequester(this);
		requester.setShowLoading(isLoading);
		requester.setListener(new YouhuiQuanDataCallback(this));
		requester.setShowLoading(false);
		// Nothing is returned here. Results arrive through YouhuiQuanDataCallback.
		requester.fetchCoupons();
	}


}
