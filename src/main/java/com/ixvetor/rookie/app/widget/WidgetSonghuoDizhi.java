/*
 * Displays a delivery recipient's name, phone and address in three text views; each setter writes
 * its text straight into the matching view and nothing is kept in the widget.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetSonghuoDizhi extends RelativeLayout {
	private TextView recvName;
	private TextView recvPhone;
	private TextView recvAddress;

	/**
	 * Inflates the layout into this view and caches the three text views that the setters write
	 * to.
	 */
	private void intiUi(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.widget_songhuodizhi,
				this);
		recvName = (TextView) findViewById(R.id.recv_name);
		recvPhone = (TextView) findViewById(R.id.recv_phone);
		recvAddress = (TextView) findViewById(R.id.recv_address);
	}

	public WidgetSonghuoDizhi(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		intiUi(context, attrs);
	}

	public WidgetSonghuoDizhi(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiUi(context, attrs);
	}

	public WidgetSonghuoDizhi(Context context) {
		super(context);
		intiUi(context, null);
	}

	/**
	 * Any setter works right after construction, since every constructor runs intiUi first.
	 */
	public void setRecvAddress(String address) {
		recvAddress.setText(address);
	}

	public void setRecvName(String name) {
		recvName.setText(name);
	}

	public void setRecvPhone(String phone) {
		recvPhone.setText(phone);
	}
}
