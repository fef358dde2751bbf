/*
 * A tab item with a title and a picture beneath it. setSelect marks both views selected or not, so
 * the layout's resources for the selected state can change their look; WidgetSeltime uses this for
 * its tabs.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetYulanType extends RelativeLayout {
	 private TextView title;
	 private ImageView bottomPic;
	 
	 private void intiUi(Context context) {
			LayoutInflater.from(context).inflate(R.layout.widget_yulancaidan_type,
					this);
			 title=(TextView) findViewById(R.id.title);
			 bottomPic=(ImageView) findViewById(R.id.bottom_pic);
		}
	 public ImageView getBottomPic() {
		return bottomPic;
	}
	/**
	 * Only replaces the stored reference and leaves the view in the layout untouched; later
	 * setSelect calls act on the view passed in.
	 */
	public void setBottomPic(ImageView bottomPic) {
		this.bottomPic = bottomPic;
	}
	public TextView getTitle() {
		return title;
	}
	/**
	 * Replaces only the reference, so setTitle(String), setSelect and setNoPaddingParams then act
	 * on the passed view.
	 */
	public void setTitle(TextView title) {
		this.title = title;
	}
	public WidgetYulanType(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		intiUi(context);
	}
	public WidgetYulanType(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiUi(context);
	}
	public WidgetYulanType(Context context) {
		super(context);
		intiUi(context);
	}
	
	/**
	 * Gives the id to the title view instead of to this widget, so setId does not change this
	 * widget's own id.
	 */
	@Override
	public void setId(int id) {
		title.setId(id);
	}
	public void setTitle(String title){
		this.title.setText(title);
	}
	/**
	 * Clears only the title's padding; the widget and the bottom picture keep theirs.
	 */
	public void setNoPaddingParams(){
		this.title.setPadding(0, 0, 0, 0);
	}
	public void setSelect(boolean select){
		this.title.setSelected(select);
		this.bottomPic.setSelected(select);
		
	}

}
