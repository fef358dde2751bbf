/*
 * Builds a title bar with a back image, a title and a tappable right-hand text, inflated from
 * widget_header_right_txt. By default the back image finishes the hosting screen, which needs an
 * Activity context because the click handler casts it. setBackClickListener and
 * setLeftPicClickListener both replace that default on the same view, so the one called last wins.
 * The caller can show or hide the right text and give it a listener.
 */
package com.ixvetor.rookie.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetHeaderRightTxt extends RelativeLayout {

	private ImageView backBtn;
	private TextView title,rightTxt;
	public WidgetHeaderRightTxt(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.intiUi(context,attrs);
	}
	public WidgetHeaderRightTxt(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.intiUi(context,attrs);
	}
	public WidgetHeaderRightTxt(Context context) {
		super(context);
		this.intiUi(context,null);
	}
	
	private void intiUi(final Context context,AttributeSet attrs){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_header_right_txt, this);
		
		backBtn = (ImageView) this.findViewById(R.id.back_btn);
		title = (TextView) this.findViewById(R.id.title);
		rightTxt = (TextView) this.findViewById(R.id.right_txt);
		
		// This is only the default handler; any listener set later on backBtn replaces it.
		backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Activity)context).finish();
			}
		});
	}
	
	public void setBackClickListener(OnClickListener l){
		this.backBtn.setOnClickListener(l);
	}
	/**
	 * Changes only the back image; its click handler stays the same.
	 */
	public void setLeftPic(int id){
		this.backBtn.setImageResource(id);
	}
	public void setLeftPicClickListener(OnClickListener l){
		this.backBtn.setOnClickListener(l);
	}
	public void setRightTxt(String rightTxt) {
		this.rightTxt.setText(rightTxt);
	}
	public void setRightTxtClick(OnClickListener l){
		this.rightTxt.setOnClickListener(l);
	}
	/**
	 * Takes a View visibility constant such as View.GONE and passes it straight through.
	 */
	public void setRightTxtVisiable(int visi){
		this.rightTxt.setVisibility(visi);
	}
	public void setTitle(String txt){
		this.title.setText(txt);
	}
}
