/*
 * Shows the user's score and a paged list of score records that the WidgetSeltime filter switches
 * between two record types. loadScoreHistory and loadScoreUsage each request the page held in
 * pageIndex and hand the reply to their own callback classes. records is the list the adapter
 * displays. onLoadFinished stops the XListView's refresh and load-more indicators and stamps the
 * refresh time.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.PointsRecordAdapter;
import com.ixvetor.rookie.app.remote.ScoreHistoryLoader;
import com.ixvetor.rookie.app.remote.ScoreUseHistoryLoader;
import com.ixvetor.rookie.app.util.TimeUtil;
import com.ixvetor.rookie.app.widget.WidgetSeltime;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class JifenMingxiActivity extends Activity {
	private TextView jifenCount;
	XListView listView;
	/**
	 * Pages start at 1 and are sent as strings, so page 1 goes out as "1".
	 */
	int pageIndex=1;
	private AppContext appContext;
	/**
	 * Starts true, matching the first filter tab, whose history is loaded in onCreate.
	 */
	boolean firstItemSelected=true;
	private WidgetSeltime typeFilter;
	private String [] filterTitles=new String[]{"获取记录","使用记录"};
	boolean isRefresh=true;
	PointsRecordAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodejifen);
		appContext=(AppContext)this.getApplicationContext();
		
		((TextView)this.findViewById(R.id.header_title)).setText("我的积分");
		findViewById(R.id.back_btn).setOnClickListener(new JifenMingxiCloseListener(this));
		jifenCount=(TextView)this.findViewById(R.id.jifen_count);
		listView=(XListView)this.findViewById(R.id.jifen_xiaofeilist);
		listView.setXListViewListener(new JifenMingxiListListener(this));
		typeFilter=(WidgetSeltime)this.findViewById(R.id.seltime_lay);
		typeFilter.setTitles(filterTitles);
		typeFilter.setItemClickListener(new JifenMingxiTypeFilterListener(this));
		// records is initialised at its declaration, which runs at construction before onCreate,
		// so the adapter never gets null.
		adapter=new PointsRecordAdapter(this,records);
		listView.setAdapter(adapter);
		// The first load shows a loading dialog.
		loadScoreHistory(true);
	}
	List records=new ArrayList();
	final void loadScoreHistory(boolean showDialog){
		ScoreHistoryLoader loader = new ScoreHistoryLoader(this);
		loader.setShowLoading(showDialog);
		loader.setCallback(new JifenMingxiDataCallback(this));
		loader.requestScoreHistory(pageIndex+"");
	}
	/**
	 * Called when a load ends, so both pull indicators stop whichever one was active.
	 */
	static void onLoadFinished(JifenMingxiActivity activity){
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime(TimeUtil.getCurrentTimeText());
	}
	/**
	 * Same page index as the history load, but the reply goes to JifenMingxiPagedDataCallback.
	 */
	static void loadScoreUsage(JifenMingxiActivity activity, boolean showDialog){
		ScoreUseHistoryLoader loader = new ScoreUseHistoryLoader(activity);
		loader.setShowLoading(showDialog);
		loader.setCallback(new JifenMingxiPagedDataCallback(activity));
		loader.requestScoreUseHistory(activity.pageIndex+"");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The score is reread on every resume, so a change made on another screen shows on return.
		// getLoginUser must not return null here.
		jifenCount.setText(appContext.getLoginUser().getScore());
	}
	
	
}
