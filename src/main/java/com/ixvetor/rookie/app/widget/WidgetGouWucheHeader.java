/*
 * Builds the cart header that shows the total, subtotal and discount amounts, and keeps the raw
 * total string for later reads. Amounts arrive as ready-made strings, and each setter wraps its
 * value in a fixed label prefix and currency suffix before display. setTotalPrice also records the
 * raw value in nowSpendMondy, so getNowSpendMondy returns whichever of setTotalPrice or
 * setNowSpendMondy ran last. The coupon image reacts to clicks only after setBtnClickListener
 * gives it a listener.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;

public class WidgetGouWucheHeader extends RelativeLayout {

	private TextView totalPrice;
	private TextView xiaoji;
	private TextView youhui;
	
	private ImageView useYouhuiQuan;
	/**
	 * Holds the unformatted total, null until one of the setters runs.
	 */
	private String nowSpendMondy;
	private AppContext appContext;
	private Context context;
	public WidgetGouWucheHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.intiUi(context);
	}
	public WidgetGouWucheHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.intiUi(context);
	}
	public WidgetGouWucheHeader(Context context) {
		super(context);
		this.intiUi(context);
	}
	private void intiUi(Context context){
		this.context = context;
		appContext = (AppContext)context.getApplicationContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_gouwuche_header, this);
		
		totalPrice = (TextView) this.findViewById(R.id.total_price);
		xiaoji = (TextView) this.findViewById(R.id.xiaoji_price);
		youhui = (TextView) this.findViewById(R.id.youhui);
		useYouhuiQuan = (ImageView) this.findViewById(R.id.use_youhui);
	}
	public String getNowSpendMondy() {
		return nowSpendMondy;
	}
	public void setBtnClickListener(OnClickListener l) {
		this.useYouhuiQuan.setOnClickListener(l);
	}
	public void setNowSpendMondy(String nowSpendMondy) {
		this.nowSpendMondy = nowSpendMondy;
	}
	/**
	 * Stores the raw value before display. For example, "30" is kept as "30" while the text view
	 * shows the label prefix, then 30, then the currency suffix.
	 */
	public void setTotalPrice(String totalPrice) {
		StringBuffer buffer=new StringBuffer();
		 buffer.append("总金额:");
		 buffer.append(totalPrice);
		 buffer.append("元");
		 this.nowSpendMondy = totalPrice;
		this.totalPrice.setText(buffer.toString());
	}
	/**
	 * Keeps no state; only the view text changes.
	 */
	public void setXiaoji(String xiaoji) {
		StringBuffer buffer=new StringBuffer();
		 buffer.append("小计:");
		 buffer.append(xiaoji);
		 buffer.append("元");
		this.xiaoji.setText(buffer.toString());
	}
	public void setYouhui(String youhui) {
		StringBuffer buffer=new StringBuffer();
		 buffer.append("优惠:");
		 buffer.append(youhui);
		 buffer.append("元");
		this.youhui.setText(buffer.toString());
	}
}
