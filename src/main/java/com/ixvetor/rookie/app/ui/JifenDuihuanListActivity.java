/*
 * Lists points-exchange entries handed over entirely in the intent, with the header title from
 * "title", the list from "infolist" and a display flag from "flag" that is passed to the adapter.
 * When the list extra is missing, an empty-state picture replaces the list.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.PointsRecommendAdapter;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.ArrayList;

public class JifenDuihuanListActivity extends Activity {

	private TextView headerTitle;
	private XListView duihuanList;
	private PointsRecommendAdapter adapter;
	private AppContext appContext;
	private ImageView noInfoPic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifenduihuan_liebiao);
		appContext = (AppContext) getApplicationContext();
		headerTitle = (TextView)findViewById(R.id.header_title);
		findViewById(R.id.back_btn).setOnClickListener(new JifenListCloseListener(this));
		noInfoPic = (ImageView)findViewById(R.id.noinfo_pic);
		duihuanList = (XListView)findViewById(R.id.duihuan_list);
		Intent intent = this.getIntent();
		headerTitle.setText(intent.getStringExtra("title"));
		String flag= intent.getStringExtra("flag");
		ArrayList datas = intent.getParcelableArrayListExtra("infolist");
		// Only a missing extra shows the empty picture; an empty but present list still shows the
		// list view, with no rows.
		if(datas == null){
			noInfoPic.setVisibility(View.VISIBLE);
			duihuanList.setVisibility(View.GONE);
		}else{
			datas = intent.getParcelableArrayListExtra("infolist");
			adapter = new PointsRecommendAdapter(this, datas);
			adapter.setFlag(flag);
			// Pull-to-refresh and load-more are turned off because every row comes from the intent
			// and none is fetched.
			duihuanList.setPullRefreshEnable(false);
			duihuanList.setPullLoadEnable(false);
			duihuanList.setAdapter(adapter);
		}
		
	}
	
}
