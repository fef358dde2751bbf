/*
 * Builds a tracking-list row by inflating widget_genzong into this LinearLayout, with setters for
 * its title, time, line image and a pay button. Each constructor binds the child views once, so
 * the setters can be called any time after construction. Only showZhifuBtn makes the pay button
 * visible, and it also attaches the button's click listener; no method here hides the button
 * again.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetGenZong extends LinearLayout {

	
	private ImageView xianImg;
	private TextView title;
	private TextView time;
	private ImageView zhifuBtn;
	public WidgetGenZong(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.intiUi(context);
	}
	public WidgetGenZong(Context context) {
		super(context);
		this.intiUi(context);
	}
	private void intiUi(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_genzong, this);
		
		this.title = (TextView)this.findViewById(R.id.title);
		this.time  = (TextView)this.findViewById(R.id.time);
		this.zhifuBtn = (ImageView)this.findViewById(R.id.zhifu_btn);
		this.xianImg = (ImageView)this.findViewById(R.id.xian);
		
	}
	public void setTime(String time) {
		this.time.setText(time);
	}
	/**
	 * The int is a color value despite the parameter name, and it goes straight to setTextColor.
	 */
	public void setTimeColor(int time) {
		this.time.setTextColor(time);
	}
	public void setTitle(String title) {
		this.title.setText(title);
	}
	public void setTitleColor(int color) {
		this.title.setTextColor(color);
	}
	/**
	 * Replaces the line image with the given drawable resource id.
	 */
	public void setXian(int id){
		this.xianImg.setImageResource(id);
	}
	public void showZhifuBtn(OnClickListener l){
		this.zhifuBtn.setVisibility(View.VISIBLE);
		this.zhifuBtn.setOnClickListener(l);
	}
}
