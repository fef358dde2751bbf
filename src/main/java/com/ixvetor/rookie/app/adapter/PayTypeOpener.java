/*
 * Opens the pay type dialog for an order detail adapter. It builds the dialog on the first click
 * and stores it and its three radios on the adapter, where the radio, back and confirm listeners
 * read them. Each radio's visibility comes from the logged-in user's open pay type string. The
 * first radio starts selected and shows the balance.
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.widget.WidgetComplexRadio;

final class PayTypeOpener implements View.OnClickListener {
	final OrderDetailAdapter host;

	PayTypeOpener(OrderDetailAdapter adapter) {
		this.host = adapter;
	}

	@Override
	public final void onClick(View view) {
		// The pay type dialog is built once and reused on later clicks
		if (this.host.dialog == null) {
			// The dialog and radios are stored on the adapter rather than here, so listeners
			// created from either object reach the same instances.
			this.host.dialog = new Dialog(this.host.context,
					R.style.FullHeightDialog);
			View dialogView = LayoutInflater.from(this.host.context).inflate(
					R.layout.dialog_selpaytype, null);
			((ImageView) dialogView.findViewById(R.id.back_btn))
					.setOnClickListener(new DialogBackListener(this));
			this.host.firstRadio = ((WidgetComplexRadio) dialogView
					.findViewById(R.id.zhanghu_yue));
			this.host.secondRadio = ((WidgetComplexRadio) dialogView
					.findViewById(R.id.zhifubao_zhifu));
			this.host.thirdRadio = ((WidgetComplexRadio) dialogView
					.findViewById(R.id.weixin_zhifu));
			// Visibility comes from substring checks: a value containing Balance and Alipay but
			// not Weixin shows the first two radios and hides the third. The string must not be
			// null.
			String open_order_paytype = this.host.appContext.getLoginUser()
					.getOpen_order_paytype();
			if (open_order_paytype.contains("Balance"))
				this.host.firstRadio.setVisibility(View.VISIBLE);
			else
				this.host.firstRadio.setVisibility(View.GONE);
			if (open_order_paytype.contains("Alipay"))
				this.host.secondRadio.setVisibility(View.VISIBLE);
			else
				this.host.secondRadio.setVisibility(View.GONE);
			if (open_order_paytype.contains("Weixin"))
				this.host.thirdRadio.setVisibility(View.VISIBLE);
			else
				this.host.thirdRadio.setVisibility(View.GONE);
			// The first radio's picture is set after the other two, so only it starts out showing
			// as selected.
			this.host.firstRadio.setSelected(true);
			this.host.firstRadio.setRightTxt("余额:"
					+ this.host.appContext.getLoginUser().getBalance() + "元");
			this.host.secondRadio.setRadioBtnPic(R.drawable.radio);
			this.host.thirdRadio.setRadioBtnPic(R.drawable.radio);
			this.host.firstRadio.setRadioBtnPic(R.drawable.radio_selected);
			this.host.firstRadio.setOnClickListener(new BalanceRadioListener(
					this));
			this.host.secondRadio.setOnClickListener(new AlipayRadioListener(
					this));
			this.host.thirdRadio.setOnClickListener(new WeixinRadioListener(
					this));
			// This block runs only once, so later changes to the user's pay types or balance do
			// not reach the reused dialog.
			this.host.dialog.setContentView(dialogView);
			((Button) dialogView.findViewById(R.id.commit_btn))
					.setOnClickListener(new PayCommitListener(this));
		}
		this.host.dialog.show();
	}
}
