/*
 * Handler tied to its PayHelper, which PayThread passes to the AliPay constructor.
 */
package com.ixvetor.rookie.app.pay;

import android.os.Handler;

final class PayHandler extends Handler {

	final PayHelper	helper;

	PayHandler(PayHelper payhelper) {
		helper = payhelper;
	}

}
