/*
 * Lists unrated orders in an XListView with a three-option time filter. onResume reloads the list
 * every time the screen appears, with an empty lastId and the current timeRange. loadOrders passes
 * lastId and timeSlot to UnratedOrderRequester, and PinjiaListCallback receives the reply.
 * onLoadFinished stops the list's indicators and stamps the refresh time.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.WeiPingjiaAdapter;
import com.ixvetor.rookie.app.remote.UnratedOrderRequester;
import com.ixvetor.rookie.app.util.TimeUtil;
import com.ixvetor.rookie.app.widget.WidgetSeltime;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class PinjiaGuanliActivity extends Activity {

	XListView listView;
	private WidgetSeltime timeFilter;
	private String [] timeTitles=new String[]{"近一个月评价","近半年评价","半年前评价"};
	WeiPingjiaAdapter adapter;
	/**
	 * Time slot sent on each resume. It starts as "month", matching the first filter title.
	 */
	String timeRange="month";
	boolean isFirstLoad=true;
	private TextView refreshBtn;
	RelativeLayout emptyLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjiaguanli);
		((TextView)this.findViewById(R.id.header_title)).setText("评价管理");
		findViewById(R.id.back_btn).setOnClickListener(new PinjiaFinishListener(this));
		emptyLayout=(RelativeLayout)this.findViewById(R.id.empty_lay);
		 refreshBtn=(TextView)this.findViewById(R.id.refresh_btn);
		refreshBtn.setOnClickListener(new PinjiaReloadListener(this));
		listView=(XListView)this.findViewById(R.id.pinjiaguanli_list);
		timeFilter=(WidgetSeltime)this.findViewById(R.id.seltime_lay);
		timeFilter.setTitles(timeTitles);
		timeFilter.setItemClickListener(new PinjiaFilterListener(this));
		adapter=new WeiPingjiaAdapter(this);
		listView.setAdapter(adapter);
		// Load-more starts disabled, and onResume disables it again on every return.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new PinjiaRefreshListener(this));
	}
	List records=new ArrayList();
	final void loadOrders(String lastId, String timeSlot, boolean showDialog){
		UnratedOrderRequester requester=new UnratedOrderRequester(this);
		// showDialog decides whether a loading indicator appears during this request.
		requester.setShowLoading(showDialog);
		requester.setCallback(new PinjiaListCallback(this));
		requester.fetchUnratedOrders(lastId, timeSlot);
	}
	/**
	 * Both pull indicators are stopped, whichever one started the load.
	 */
	static void onLoadFinished(PinjiaGuanliActivity activity){
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime(TimeUtil.getCurrentTimeText());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// isFirstLoad is reset before each resume reload, so the reload is handled like the first
		// one.
		isFirstLoad=true;
		listView.setPullLoadEnable(false);
		// An empty lastId is sent, and the current timeRange is passed as the timeSlot argument.
		loadOrders("",timeRange,true);
	}

}
