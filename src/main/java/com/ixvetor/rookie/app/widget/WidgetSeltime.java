/*
 * Shows up to three WidgetYulanType tabs in a row and keeps one of them selected. The first tab
 * starts selected. Tapping a tab selects it, clears the other two and reports its index, 0 to 2,
 * to the ItemClickListener if one is set. setTitles labels the tabs and hides the third when only
 * two titles are given.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvetor.rookie.app.R;

public class WidgetSeltime extends LinearLayout {
	WidgetYulanType item1;

	WidgetYulanType item2;

	WidgetYulanType item3;
	/**
	 * Optional; each tap checks it for null, so taps made before setItemClickListener only change
	 * the selection.
	 */
	ItemClickListener itemClickListener;

	private void intiUi(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_seltime, this);
		item1 = (WidgetYulanType) findViewById(R.id.item1);
		item2 = (WidgetYulanType) findViewById(R.id.item2);
		item3 = (WidgetYulanType) findViewById(R.id.item3);
		// The initial selection is set without a callback, since no listener can exist yet during
		// construction.
		item1.setSelect(true);
		item1.setNoPaddingParams();
		item2.setNoPaddingParams();
		item3.setNoPaddingParams();
		setClickListener();
	}

	public WidgetSeltime(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiUi(context);
	}

	public WidgetSeltime(Context context) {
		super(context);
		intiUi(context);
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Each handler clears the other two tabs before selecting its own, so only the tapped tab ends
	 * up selected.
	 */
	private void setClickListener() {
		item1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				item1.setSelect(true);
				item2.setSelect(false);
				item3.setSelect(false);
				if (itemClickListener != null) {
					itemClickListener.itemClick(0);
				}
			}
		});

		item2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				item1.setSelect(false);
				item2.setSelect(true);
				item3.setSelect(false);
				if (itemClickListener != null) {
					itemClickListener.itemClick(1);
				}
			}
		});

		item3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				item1.setSelect(false);
				item2.setSelect(false);
				item3.setSelect(true);
				if (itemClickListener != null) {
					itemClickListener.itemClick(2);
				}
			}
		});
	}
    /**
     * Only lengths 3 and 2 are handled; any other length leaves the titles unchanged, and a null
     * array throws. With two titles the third tab is set GONE, and a later call with three titles
     * sets its text but leaves it GONE.
     */
    public void setTitles(String[] titles){
    	if(titles.length==3){
    		item1.setTitle(titles[0]);
    		item2.setTitle(titles[1]);
    		item3.setTitle(titles[2]);
    	}else if(titles.length==2){
    		item1.setTitle(titles[0]);
    		item2.setTitle(titles[1]);
    		item3.setVisibility(View.GONE);
    	}
    }
	public interface ItemClickListener {
		public void itemClick(int position);
	}
}
