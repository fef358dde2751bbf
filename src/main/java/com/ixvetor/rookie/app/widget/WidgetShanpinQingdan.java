/*
 * Lists order products as rows inside the rootlay container. setListInfo clears the old rows, then
 * inflates one item_shangpin_qingdan row per ProductItem. Each row shows the item's name, its
 * count and a price computed by MoneyUtil.multiplyMoney from the sale price and the count, so each
 * call replaces the whole list.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.ProductItem;
import com.ixvetor.rookie.app.util.MoneyUtil;

import java.util.Iterator;
import java.util.List;

public class WidgetShanpinQingdan extends RelativeLayout {
	private LinearLayout rootLay;
	private Context context;
	private LayoutInflater mInflater;

	public WidgetShanpinQingdan(Context context) {
		super(context);
		intiUi(context);
	}
	
	public WidgetShanpinQingdan(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiUi(context);
	}

	public WidgetShanpinQingdan(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		intiUi(context);
	}
	
	private void intiUi(Context context) {
		// This inflater is kept for the product rows; the widget's own layout is inflated just
		// below through LayoutInflater.from.
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LayoutInflater.from(context).inflate(R.layout.widget_shangpinqingdan,
				this);
		this.context = context;
		rootLay = (LinearLayout) findViewById(R.id.rootlay);
	}

	/**
	 * The raw List must hold only ProductItem objects, or the cast below throws
	 * ClassCastException; an empty list leaves the container empty.
	 */
	public void setListInfo(List productList) {
		// 清除原来layout里面的子View
		rootLay.removeAllViews();
		
		Iterator it = productList.iterator();
		while(it.hasNext()){
			ProductItem item = (ProductItem)it.next();
			
		        // Inflated with no parent, so the row's root layout attributes from XML are not
		        // applied and addView gives it the container's default layout params.
		        View view = mInflater.inflate(R.layout.item_shangpin_qingdan, null);
				TextView title = (TextView) view.findViewById(R.id.title);
				TextView price = (TextView) view.findViewById(R.id.price);
				TextView count = (TextView) view.findViewById(R.id.count);
				title.setText(item.name);
				count.setText(item.num);
				// Shows the line total for the item rather than the unit price, prefixed with ￥.
				price.setText("￥" + MoneyUtil.multiplyMoney(item.salePrice, item.num));
				rootLay.addView(view);
	    
		}
		
	}
}
