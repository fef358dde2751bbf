/*
 * Lists recharge records under two tabs, income ("get") and spending ("spend"), picked through the
 * WidgetSeltime selector. loadRecords sends the request that matches selectedType with the login
 * name, loginPwd and an offset, and hands the answer to RechargeIncomeCallback or
 * RechargeSpendCallback. stopListLoading ends the list's refresh and load-more animations and
 * stamps the refresh time. onCreate loads the income tab first, with an empty offset and the
 * loading indicator shown.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.RechargeRecordAdapter;
import com.ixvetor.rookie.app.remote.RechargeHistoryRequest;
import com.ixvetor.rookie.app.remote.RechargeRecordRequest;
import com.ixvetor.rookie.app.util.TimeUtil;
import com.ixvetor.rookie.app.widget.WidgetHeaderRightTxt;
import com.ixvetor.rookie.app.widget.WidgetSeltime;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends Activity {

	private WidgetHeaderRightTxt header;
	XListView listView;
	RechargeRecordAdapter recordAdapter;
	private WidgetSeltime typeSelector;
	private AppContext appContext;
	/**
	 * typeTitles and typeKeys are parallel: index 0 pairs 收入 with "get", index 1 pairs 支出 with
	 * "spend".
	 */
	private String[] typeTitles = new String[] { "收入", "支出" };
	String[] typeKeys = new String[] { "get", "spend" };
	/**
	 * Starts as "get", so the first load in onCreate goes through the income request.
	 */
	String selectedType = typeKeys[0];
	boolean isRefresh;
	/**
	 * The same list object is given to RechargeRecordAdapter, so the adapter shows whatever this
	 * list holds.
	 */
	List records = new ArrayList();

	/**
	 * The "get" key uses RechargeHistoryRequest with RechargeIncomeCallback. Any other key uses
	 * RechargeRecordRequest with RechargeSpendCallback. The parameter isLoading controls the
	 * loading indicator.
	 */
	final void loadRecords(String offset, boolean isLoading) {
		if (selectedType.equals(typeKeys[0])) {
			RechargeHistoryRequest rechargeHistoryRequest = new RechargeHistoryRequest(
					this);
			rechargeHistoryRequest.setLoading(isLoading);
			rechargeHistoryRequest
					.setListener(new RechargeIncomeCallback(this));
			rechargeHistoryRequest.loadRechargeHistory(
					appContext.getLoginName(), appContext.loginPwd, offset);
		} else {
			RechargeRecordRequest request = new RechargeRecordRequest(this);
			request.setShowLoading(isLoading);
			request.setListener(new RechargeSpendCallback(this));
			request.requestRechargeRecords(appContext.getLoginName(),
					appContext.loginPwd, offset);
		}
	}

	/**
	 * Static and taking the activity, so the listener and callback classes can call it; it stops
	 * both the pull-refresh and the load-more state and shows the current time.
	 */
	static void stopListLoading(RechargeRecordActivity activity) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime(TimeUtil.getCurrentTimeText());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_record);
		appContext = (AppContext) getApplicationContext();
		header = (WidgetHeaderRightTxt) findViewById(R.id.header);
		listView = (XListView) findViewById(R.id.listview);
		header.setTitle("充值明细");
		typeSelector = (WidgetSeltime) findViewById(R.id.seltime_lay);

		header.setRightTxt("");
		
		typeSelector.setTitles(typeTitles);
		typeSelector.setItemClickListener(new RechargeRecordItemClickListener(
				this));

		recordAdapter = new RechargeRecordAdapter(RechargeRecordActivity.this,
				records);
		listView.setAdapter(recordAdapter);
		listView.setXListViewListener(new RechargeRecordListListener(this));
		// Load-more starts disabled; only pull-to-refresh is available until something turns it
		// on.
		listView.setPullLoadEnable(false);
		loadRecords("", true);
	}
}
