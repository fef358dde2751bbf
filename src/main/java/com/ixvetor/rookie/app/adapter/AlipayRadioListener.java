/*
 * Handles a click on the second pay type radio by showing it as selected and resetting the first
 * and third radio pictures.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.R;

final class AlipayRadioListener implements View.OnClickListener {
	final PayTypeOpener host;

	AlipayRadioListener(PayTypeOpener opener) {
		this.host = opener;
	}

	@Override
	public final void onClick(View view) {
		this.host.host.secondRadio.setRadioBtnPic(R.drawable.radio_selected);
		this.host.host.thirdRadio.setRadioBtnPic(R.drawable.radio);
		this.host.host.firstRadio.setRadioBtnPic(R.drawable.radio);
	}
}
