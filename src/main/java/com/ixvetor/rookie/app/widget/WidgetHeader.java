/*
 * Builds a title bar with a back image, a title and an optional right-hand action image, inflated
 * from widget_header. The back image always finishes the hosting screen, so the view must be
 * created with an Activity context; otherwise the cast in the click handler throws
 * ClassCastException. The right image does nothing until setOkBtnImg and setOkBtnListener are
 * called.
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

public class WidgetHeader extends RelativeLayout {

	private ImageView backBtn;
	private ImageView okBtn;
	private TextView title;
	public WidgetHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.intiUi(context,attrs);
	}
	public WidgetHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.intiUi(context,attrs);
	}
	public WidgetHeader(Context context) {
		super(context);
		this.intiUi(context,null);
	}
	
	private void intiUi(final Context context,AttributeSet attrs){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_header, this);
		
		backBtn = (ImageView) this.findViewById(R.id.back_btn);
		title = (TextView) this.findViewById(R.id.title);
		okBtn = (ImageView) this.findViewById(R.id.ok_btn);
		
		// This listener keeps the context passed at construction and casts it when clicked.
		backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Activity)context).finish();
			}
		});
	}
	public void setOkBtnImg(int id){
		this.okBtn.setImageResource(id);
	}
	public void setOkBtnListener(OnClickListener l){
		this.okBtn.setOnClickListener(l);
	}
	public void setTitle(String txt){
		this.title.setText(txt);
	}
}
