/*
 * Builds a row with a left icon, left and right labels and a radio image by inflating
 * widget_complex_radio into this RelativeLayout. Every constructor binds the children once.
 * Starting icon and label texts come from XML attributes read through StyleableIds.radioAttrs, and
 * callers later change the right label and radio image directly. The checked flag is held here:
 * setRadioBtnPic derives it from the image, while setChecked changes only the flag and leaves the
 * image as it is.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StyleableIds;

public class WidgetComplexRadio extends RelativeLayout {

	private TextView leftTxt ;
	private TextView rightTxt ;
	private ImageView leftPic ;
	private ImageView radioBtn;
	private boolean isChecked;
	public WidgetComplexRadio(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.intiUi(context,attrs);
	}
	public WidgetComplexRadio(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.intiUi(context,attrs);
	}
	public WidgetComplexRadio(Context context) {
		super(context);
		this.intiUi(context,null);
	}
	private void intiUi(Context context,AttributeSet attrs){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_complex_radio, this);
		
		leftTxt = (TextView) this.findViewById(R.id.left_txt);
		rightTxt = (TextView) this.findViewById(R.id.right_txt);
		leftPic  =(ImageView)this.findViewById(R.id.left_pic);
		radioBtn = (ImageView)this.findViewById(R.id.radio_btn);
		
		// 属性下标: 0 左侧文字, 1 右侧文字, 2 左侧图片
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.radioAttrs);
		// If the attribute is absent, the default -1 is passed on as the image resource id.
		leftPic.setImageResource(a.getResourceId(2, -1));
		leftTxt.setText(a.getString(0));
		rightTxt.setText(a.getString(1));
		// Recycling hands the TypedArray back to the system, so it must come after every read
		// above.
		a.recycle();
		
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setRadioBtnClickListener(OnClickListener l) {
		this.radioBtn.setOnClickListener(l);
	}
	/**
	 * Sets the image and infers the state from it. Only the R.drawable.radio image means
	 * unchecked, so any other id, such as a checked image, sets isChecked to true.
	 */
	public void setRadioBtnPic(int id){
		this.radioBtn.setImageResource(id);
		
		if(R.drawable.radio == id){
			this.isChecked =  false;
		}else{
			this.isChecked =  true;
		}
	}
	public void setRightTxt(String txt){
		this.rightTxt.setText(txt);
	}
	public void setRightTxtColor(int color){
		this.rightTxt.setTextColor(color);
	}
}
