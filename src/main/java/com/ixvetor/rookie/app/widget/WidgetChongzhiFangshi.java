/*
 * Shows a row of an icon, a title and a check image, with a flag that is kept in step with the
 * image. setChecked and setUnChecked swap the drawable and set the flag that isChecked returns.
 * Clicks are not handled here, so callers toggle the state.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetChongzhiFangshi extends RelativeLayout {

	private ImageView leftPic;
	private TextView titles;
	private ImageView checkBtn;
	/**
	 * Starts false; the check image starts as whatever the layout sets until one of the setters
	 * runs.
	 */
	private boolean ischecked;

	public WidgetChongzhiFangshi(Context context) {
		super(context);
		intiUi(context);
	}
	public WidgetChongzhiFangshi(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiUi(context);
	}
	public WidgetChongzhiFangshi(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		intiUi(context);
	}
	private void intiUi(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_chongzhifangshi,this);
		leftPic=(ImageView)findViewById(R.id.left_pic);
		titles=(TextView)findViewById(R.id.text);
		checkBtn=(ImageView)findViewById(R.id.check_btn);	
	}
	public boolean isChecked(){
		return ischecked;
	}

	public void setChecked() {
		checkBtn.setImageResource(R.drawable.checkbtn_selected);
		ischecked=true;
	}
	
	public void setLeftPic(int resId){
		leftPic.setImageResource(resId);
	}
	public void setTitle(String title){
		titles.setText(title);
	}

	public void setUnChecked() {
		checkBtn.setImageResource(R.drawable.checkbtn);	
		ischecked=false;
	}	
}
