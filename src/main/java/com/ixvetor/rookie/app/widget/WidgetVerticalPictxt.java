/*
 * Shows a picture with a title, with setters for both and a getter for the title text.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetVerticalPictxt extends RelativeLayout {
	private ImageView pic;
	private TextView title;

	/**
	 * Called by each constructor to inflate the layout into this view and cache the picture and
	 * title views.
	 */
	private void initUis(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_vertical_pictxt,
				this);
		pic = (ImageView) findViewById(R.id.pic);
		title = (TextView) findViewById(R.id.title);
	}

	/**
	 * Returns whatever text the view holds, including text set by the layout itself.
	 */
	public String getTitle() {

		return title.getText().toString();
	}

	/**
	 * Sets the drawable as the view's background rather than its image, so it is stretched to the
	 * view's bounds.
	 */
	public void setPic(int resid) {
		pic.setBackgroundResource(resid);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

	public WidgetVerticalPictxt(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUis(context);
	}

	public WidgetVerticalPictxt(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initUis(context);
	}

	public WidgetVerticalPictxt(Context context) {
		super(context);
		initUis(context);
	}
}
