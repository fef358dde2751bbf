/*
 * Shows an order list filtered by a time range, with pull-to-refresh. Each onResume marks the
 * screen as refreshing and requests orders for the current timeRange with a loading indicator, and
 * AllOrderCallback receives the result. The filter selector, reload button and list listener each
 * hold this activity, so they can reach its package-visible timeRange, orders, refreshing and
 * loadOrders. stopRefreshing ends the list's refresh and load-more states and stamps the current
 * time.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.OrderListAdapter;
import com.ixvetor.rookie.app.remote.OrderListLoader;
import com.ixvetor.rookie.app.util.TimeUtil;
import com.ixvetor.rookie.app.widget.WidgetSeltime;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单界面
 */
public class AllOrderActivity extends Activity{
	XListView orderList;
	OrderListAdapter orderAdapter;
	private WidgetSeltime timeSelector;
	RelativeLayout emptyLayout;
	private TextView refreshButton;
	/**
	 * Defaults to "month", so the first load after creation uses that value as the end argument of
	 * loadOrders.
	 */
	String timeRange = "month";
	/**
	 * Handed to the time selector in onCreate, one title per filter option.
	 */
	private String[] timeTitles = {"近一个月订单", "近半年订单", "半年前订单"};
	/**
	 * Starts true and is set true again before each onResume load.
	 */
	boolean refreshing = true;

	/**
	 * One request per call; AllOrderCallback handles the result. showLoading controls the
	 * loading indicator.
	 */
	final void loadOrders(String start, String end, boolean showLoading){
		OrderListLoader loader = new OrderListLoader(this);
		loader.setShowLoading(showLoading);
		loader.setListener(new AllOrderCallback(this));
		loader.loadOrders(start, end);
	}


	/**
	 * Starts empty; package visibility lets other classes in this package read and replace it.
	 */
	List orders = new ArrayList();

	/**
	 * Both stop calls run so the list leaves whichever state it was in; then the refresh time
	 * label shows the current time text.
	 */
	static void stopRefreshing(AllOrderActivity activity){
		activity.orderList.stopRefresh();
		activity.orderList.stopLoadMore();
		String time = TimeUtil.getCurrentTimeText();
		activity.orderList.setRefreshTime(time);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allorder);

        ((TextView) findViewById(R.id.header_title)).setText("全部订单");
        findViewById(R.id.back_btn).setOnClickListener(new AllOrderBackListener(this));
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_lay);
		refreshButton = (TextView) findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(new AllOrderReloadListener(this));
		orderList = (XListView) findViewById(R.id.allorder_list);
		timeSelector = (WidgetSeltime)findViewById(R.id.seltime_lay);
		timeSelector.setTitles(timeTitles);
		timeSelector.setItemClickListener(new AllOrderFilterItemListener(this));
		orderAdapter = new OrderListAdapter(this);
		orderList.setAdapter(orderAdapter);
		// Pull-to-load-more is turned off on the list.
		orderList.setPullLoadEnable(false);
		orderList.setXListViewListener(new AllOrderListViewListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();
		// 按照所选时间范围加载数据
		refreshing = true;
		// Start is an empty string and end is timeRange; because this runs on every resume,
		// returning to the screen reloads the list.
		loadOrders("", timeRange, true);
	}
}
