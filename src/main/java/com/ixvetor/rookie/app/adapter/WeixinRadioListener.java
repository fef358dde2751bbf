/*
 * Handles a click on the third pay type radio by showing it as selected and resetting the first
 * and second radio pictures.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.R;

final class WeixinRadioListener implements View.OnClickListener {
	final PayTypeOpener host;

	WeixinRadioListener(PayTypeOpener opener) {
		this.host = opener;
	}

	@Override
	public final void onClick(View view) {
		this.host.host.secondRadio.setRadioBtnPic(R.drawable.radio);
		this.host.host.thirdRadio.setRadioBtnPic(R.drawable.radio_selected);
		this.host.host.firstRadio.setRadioBtnPic(R.drawable.radio);
	}
}
