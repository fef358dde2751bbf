/*
 * Shows rating details for the id in the intent's "id" extra. On create it requests them through
 * FoodScoreRequest with a loading indicator, and PingjiaDetailCallback receives the reply. The
 * time filter starts hidden but already has its listener attached.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.FoodScoreRequest;
import com.ixvetor.rookie.app.widget.WidgetSeltime;

public class PingjiaInfoActivity extends Activity {
	private WidgetSeltime timeFilter;
	private String pingjiaId;
	ListView listView;
	private boolean timeFilterEnabled=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjia_info);
		pingjiaId=this.getIntent().getStringExtra("id");
		((TextView)this.findViewById(R.id.header_title)).setText("评价信息");
		findViewById(R.id.back_btn).setOnClickListener(new PingjiaFinishListener(this));
		listView=(ListView)this.findViewById(R.id.listview);
		timeFilter=(WidgetSeltime)this.findViewById(R.id.seltime_lay);
		// GONE takes no layout space. The listener set next still applies if the filter is made
		// visible.
		timeFilter.setVisibility(View.GONE);
		timeFilter.setItemClickListener(new PingjiaTimeListener(this));
		FoodScoreRequest request =new FoodScoreRequest(this);
		request.enableLoading();
		request.setListener(new PingjiaDetailCallback(this));
		request.loadFoodScore(pingjiaId);
	}

}
