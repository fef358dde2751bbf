/*
 * Confirm handler of the pay type dialog. It closes the dialog, turns the checked radio into a pay
 * type id, clears the showDialog flag on the app context, and requests payment for the current
 * order.
 */
package com.ixvetor.rookie.app.adapter;

import android.view.View;

import com.ixvetor.rookie.app.ui.JieSuanZhongXinActivity;

final class PayCommitListener implements View.OnClickListener {
	final PayTypeOpener host;

	PayCommitListener(PayTypeOpener opener) {
		this.host = opener;
	}

	@Override
	public final void onClick(View view) {
		this.host.host.dialog.dismiss();
		int payType;
		// Radios are tested in order, so the third id is the fallback when neither of the first
		// two is checked.
		if (this.host.host.firstRadio.isChecked())
			payType = JieSuanZhongXinActivity.PAY_TYPE_IDS[0];
		else if (this.host.host.secondRadio.isChecked())
			payType = JieSuanZhongXinActivity.PAY_TYPE_IDS[1];
		else
			payType = JieSuanZhongXinActivity.PAY_TYPE_IDS[2];
		this.host.host.appContext.showDialog = false;
		OrderDetailAdapter.requestPay(this.host.host, payType,
				this.host.host.orderInfo.getOrderId());
	}
}
