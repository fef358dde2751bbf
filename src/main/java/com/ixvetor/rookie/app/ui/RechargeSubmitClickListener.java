/*
 * Checks the entered recharge amount and submits a recharge order through the selected method. For
 * Weixin it first checks that the app is installed and supports the API.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class RechargeSubmitClickListener implements
		View.OnClickListener {

	final ZhanghuChongzhiActivity activity;

	RechargeSubmitClickListener(ZhanghuChongzhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String amount = this.activity.amountInput.getText()
				.toString();
		// An empty amount stops here with a toast, and focus goes back to the input.
		if (StringUtil.isEmpty(amount)) {

			MessageUtil.showToast(this.activity,
					"请输入充值金额", 1000);

			this.activity.amountInput.requestFocus();
			return;
		} else if (amount.contains(".")) {

			// The digits after the first dot are checked. "12.345" leaves "345" and is rejected.
			// "12.5" and "12." pass. "1.2.3" leaves "2.3", three characters, and is rejected.
			String decimals = amount.substring(amount
					.indexOf(".") + 1);

			if (!StringUtil.isEmpty(decimals)) {

				if (decimals.length() > 2) {

					MessageUtil.showToast(this.activity,
							"充值金额,小数点之后只能输入两位",
							1000);

					this.activity.amountInput.requestFocus();
					return;
				}
			}
		}

		if (this.activity.alipayOption.isChecked()) {
			this.activity.submitRechargeOrder(amount, "Alipay", true);
		} else {

			// Weixin is checked before any order is created, so a missing or outdated app returns
			// before anything is submitted.
			IWXAPI api = WXAPIFactory.createWXAPI(
					this.activity,
					"YOUR_WEIXIN_APP_ID");

			if (!api.isWXAppInstalled()) {

				MessageUtil
						.showAlertDialog(this.activity,
								"未安装微信，请安装后重试");

				return;
			} else if (!api.isWXAppSupportAPI()) {

				MessageUtil
						.showAlertDialog(this.activity,
								"微信版本过低，请升级后重试");

				return;
			} else {
				// Set only on the Weixin path, just before the order is submitted.
				this.activity.appContext.showDialog=false;
				this.activity.submitRechargeOrder(amount, "Weixin", false);
			}
		}
	}
}
