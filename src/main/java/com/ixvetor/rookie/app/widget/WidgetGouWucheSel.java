/*
 * Builds a cart selection row with left and right icons, a title and a discount count, inflated
 * from widget_gouwuche_sel into this RelativeLayout. The constructors bind the four children once,
 * and the caller then fills them through setters. Only the right icon takes clicks, through
 * setRightPicClick. hiddenYouHuiCount removes the count label from the layout, and no method here
 * brings it back.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetGouWucheSel extends RelativeLayout {
	private ImageView leftPic;
	private ImageView rightPic;
	private TextView title ;
	private TextView youhuicount;
	public WidgetGouWucheSel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.intiUi(context,attrs);
	}
	public WidgetGouWucheSel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.intiUi(context,attrs);
	}
	public WidgetGouWucheSel(Context context) {
		super(context);
		this.intiUi(context,null);
	}
	private void intiUi(Context context,AttributeSet attrs){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_gouwuche_sel, this);

		
		leftPic = (ImageView) this.findViewById(R.id.left_icon);
		rightPic = (ImageView) this.findViewById(R.id.right_icon);
		title  = (TextView)this.findViewById(R.id.title);
		youhuicount  = (TextView)this.findViewById(R.id.youhuicount);
	}
	public void hiddenYouHuiCount(){
		// GONE rather than INVISIBLE, so the label takes no space in the layout.
		this.youhuicount.setVisibility(View.GONE);
	}
	public void setLeftPic(int id){
		this.leftPic.setImageResource(id);
	}
	public void setRightPic(int id){
		this.rightPic.setImageResource(id);
	}
	public void setRightPicClick(OnClickListener listener){
		this.rightPic.setOnClickListener(listener);
	}
	public void setTitle(String title){
		this.title.setText(title);
	}
	/**
	 * The text is shown as given, so the caller formats the count.
	 */
	public void setYouHuiCount(String count){
		this.youhuicount.setText(count);
	}
}
