/*
 * Lets the user choose an order's delivery time with two radio-style rows. Tapping the top row
 * selects the default time. Tapping the bottom row fetches the server time and, within the allowed
 * hours, opens a PopWindowSelectSendTime; the time picked there fills the bottom text and
 * selSendTime. isDefSendTime records which row is active, and getArriveTime reads it, returning an
 * empty string for the default row. setParentView must be called before the bottom row is tapped,
 * because the popup is anchored to that view.
 */
package com.ixvetor.rookie.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.remote.ServerTimeListener;
import com.ixvetor.rookie.app.remote.ServerTimeRequester;
import com.ixvetor.rookie.app.util.MessageUtil;

/**
 * 订单的预计时间选择
 */
public class WidgetSelSendTime extends RelativeLayout {
	TextView leftTxt;
	TextView bottomTxt;
	ImageView radioBtn;
	ImageView bottomBtn;
	/**
	 * Text colour of the active row; blackColor is used for the inactive one. Both are read from
	 * resources in intiUi before any click handler can run.
	 */
	int orangeColor;
	
	int blackColor;
	Context mContext;
	/**
	 * True only after the top row is tapped; it starts false, and a time picked in the popup sets
	 * it back to false.
	 */
	boolean isDefSendTime;
	
	/**
	 * Starts empty, so getArriveTime returns an empty string until a time is picked, even if the
	 * top row was never tapped.
	 */
	String selSendTime="";
	View parentView;
	
	private RelativeLayout topLayout, bottomLayout;
	
	/**
	 * Fetches the server time and opens the time picker only between 9:00 and 19:59 by the server
	 * clock (the picker starts an hour later and its last hour is 20). The error callbacks show
	 * nothing. mContext must be an Activity, and parentView must already be set.
	 */
	final void getServerTime() {
		ServerTimeRequester requester = new ServerTimeRequester(mContext);
		requester.setListener(new ServerTimeListener() {
			
			@Override
			public void resultOk(final String time) {
				// 取服务器时间中的小时部分
				String timeStr = time.substring(11,13);
				Integer nowHour = Integer.valueOf(timeStr);
				((Activity)mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Runs on the UI thread so the toast and popup can touch views. Hours 9
						// through 19 are allowed, so 19:59 passes and 20:00 is refused.
						if(nowHour < 9){
							MessageUtil.showToast(mContext, "未到预约服务时间", 2000);
							return ;
						}
						if(nowHour > 19){
							MessageUtil.showToast(mContext, "已过预约时间", 2000);
							return ;
						}
						 // The popup receives the full server time string, not only the hour.
						 PopWindowSelectSendTime win=new PopWindowSelectSendTime(mContext,time);
					     //选中时间
						 win.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
						 win.setSubMitListener(new PopWindowSelectSendTime.SubMitListener() {
							
							@Override
							public void onTimePicked(String time) {
								// Reverses the top-row handler: the bottom row becomes selected
								// and the top row is cleared. The picked time is stored so
								// getArriveTime returns it.
								bottomBtn.setImageResource(R.drawable.radio_selected);
								isDefSendTime=false;
								radioBtn.setImageResource(R.drawable.radio);
								
								bottomTxt.setTextColor(orangeColor);
								bottomTxt.setText("预计"+time+"左右送达");
								leftTxt.setTextColor(blackColor);
								selSendTime=time;
								
							}
						});
						
					}
				});
			}
			
			@Override
			public void resultErr() {
				
			}
			
			@Override
			public void httpErr() {
				
			}
		});
		requester.fetchServerTime();
	}
	
	
	/**
	 * Shared by all three constructors. The layout is inflated into this view itself, so
	 * findViewById searches its children.
	 */
	private void intiUi(Context context) {
		mContext=context;
		orangeColor=context.getResources().getColor(R.color.orange);
		blackColor=context.getResources().getColor(R.color.black);
		LayoutInflater.from(context).inflate(R.layout.widget_sel_sendtime,
				this);
		leftTxt=(TextView) findViewById(R.id.left_txt);
		bottomTxt=(TextView) findViewById(R.id.bottom_left_txt);
		radioBtn=(ImageView) findViewById(R.id.radio_btn);
		bottomBtn=(ImageView) findViewById(R.id.bottom_radio_btn);
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		
		topLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				radioBtn.setImageResource(R.drawable.radio_selected);
				isDefSendTime=true;
				bottomBtn.setImageResource(R.drawable.radio);
				// selSendTime keeps any earlier pick here, but isDefSendTime makes getArriveTime
				// ignore it.
				bottomTxt.setText("预约当日稍晚时间");
				leftTxt.setTextColor(orangeColor);
				bottomTxt.setTextColor(blackColor);
			}
		});
		bottomLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The selection changes only when the picker reports a time; outside the allowed
				// hours or when the request fails, both rows stay as they were.
				getServerTime();
			}
		});
		
	}
	public String getArriveTime(){
		if(isDefSendTime){
		  return "";	
		}else{
			return selSendTime;
		}
	}
	/**
	 * Sets the top row's text; for minute "30" it reads 预计支付成功后,30分钟左右送达.
	 */
	public void setDefaultArrivetime(String minute){
	StringBuffer bfv = new StringBuffer();
	bfv.append("预计支付成功后,").append(minute).append("分钟左右送达");
	leftTxt.setText(bfv.toString());
	}
	
	public void setParentView(View view){
		parentView=view;
	}


	public WidgetSelSendTime(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		intiUi(context);
	}

	public WidgetSelSendTime(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiUi(context);
	}

	public WidgetSelSendTime(Context context) {
		super(context);
		intiUi(context);
	}
	

}
