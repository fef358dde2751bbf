/*
 * Points-mall home screen. It shows the user's score and a set of entry tiles, each with its own
 * click listener. Recommended items are requested once in onCreate through HotExchangeRequest,
 * with TuijianLoadCallback as the listener. loadItem is a shared helper that fetches an exchange
 * list of one type and passes the result to ExchangeLauncher. The score text is refreshed in
 * onResume.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.HotExchangeRequest;
import com.ixvetor.rookie.app.remote.ExchangeListLoader;

public class JifenShangcheActivity extends Activity {
	private RelativeLayout mingxiLayout;
	private RelativeLayout zhuanquLayout;
	private RelativeLayout youhuiLayout;
	private RelativeLayout chongzhiLayout;
	private RelativeLayout gameLayout;
	private RelativeLayout localLayout;
	LinearLayout tuijianLayout;
	private TextView myScore;
	private AppContext appContext;
	/**
	 * The same type goes to both the request and its callback.
	 */
	static void loadItem(JifenShangcheActivity activity, String type){
		// ExchangeLauncher is built with the same type, so the reply can be matched to what was
		// asked for.
		ExchangeListLoader request=new ExchangeListLoader(activity);
		request.setCallback(new ExchangeLauncher(activity, type));
		request.requestExchangeList(type);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All the view lookups below depend on this layout being set first.
		setContentView(R.layout.activity_jifenshangcheng);
		appContext=(AppContext)this.getApplicationContext();
		((TextView)this.findViewById(R.id.header_title)).setText("积分商城");
		findViewById(R.id.back_btn).setOnClickListener(new ShangcheFinishListener (this));
		 myScore=(TextView)this.findViewById(R.id.my_jifen);
			mingxiLayout=(RelativeLayout)this.findViewById(R.id.jifen_mingxi_lay);
			zhuanquLayout=(RelativeLayout)this.findViewById(R.id.jifen_zhuanqu_lay);
			youhuiLayout=(RelativeLayout)this.findViewById(R.id.youhui_lay);
			chongzhiLayout=(RelativeLayout)this.findViewById(R.id.chongzhi_lay);
			gameLayout=(RelativeLayout)this.findViewById(R.id.game_lay);
			localLayout=(RelativeLayout)this.findViewById(R.id.local_lay);
			tuijianLayout=(LinearLayout)this.findViewById(R.id.tuijian_rootlay);
			 mingxiLayout.setOnClickListener(new MingxiOpenListener(this));
			 zhuanquLayout.setOnClickListener(new EarnClickListener(this));
			 youhuiLayout.setOnClickListener(new CouponTabListener(this));
			 chongzhiLayout.setOnClickListener(new MobileTabListener(this));
			 gameLayout.setOnClickListener(new GameTabListener(this));
			  localLayout.setOnClickListener(new ComingSoonListener(this)); 
			  
			  // Requested only in onCreate, not onResume, so the recommendations are not reloaded
			  // when the user returns to this screen.
			  HotExchangeRequest request=new HotExchangeRequest(JifenShangcheActivity.this);
			  request.setListener(new TuijianLoadCallback(this));
			  request.loadHotExchange();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the score reflects changes made on other screens. getLoginUser must
		// not return null here.
		myScore.setText(appContext.getLoginUser().getScore());
	}

	

}
