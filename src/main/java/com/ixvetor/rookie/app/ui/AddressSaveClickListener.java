/*
 * Validates the edit form in a fixed order and, only when every check passes, hands the city and
 * address to the activity's geocoder.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

/**
 * 标题栏的"保存"：依次检查姓名、手机号、城市和送货地址，遇到第一个不合格的就提示并停下。
 * 全部通过后显示等待框，按城市和地址做地理编码，结果在 onGeocodeSearched 中提交新增或修改。
 */
final class AddressSaveClickListener implements View.OnClickListener {
	final SonHuoDizhiEditActivity activity;

	AddressSaveClickListener(SonHuoDizhiEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String name = activity.nameEdit.getText().toString();
		if (StringUtil.isEmpty(name)) {
			MessageUtil.showToast(activity, "请输入收货人姓名", 1000);
			activity.nameEdit.requestFocus();
			return;
		}
		String phone = activity.phoneEdit.getText().toString();
		if (StringUtil.isEmpty(phone)) {
			MessageUtil.showToast(activity, "请输入手机号", 1000);
			activity.phoneEdit.requestFocus();
			return;
		}
		// An empty phone is reported before its format is checked, so isMobilePhone only ever sees
		// non-empty input.
		if (!StringUtil.isMobilePhone(phone)) {
			MessageUtil.showToast(activity, "手机号格式错误", 1000);
			activity.phoneEdit.requestFocus();
			return;
		}
		String city = activity.cityText.getText().toString();
		// The city is shown in a text view rather than typed in, so this branch only shows the
		// toast and requests no focus.
		if (StringUtil.isEmpty(city)) {
			MessageUtil.showToast(activity, "请选择城市", 1000);
			return;
		}
		String address = activity.searchAddress.getMyText();
		if (StringUtil.isEmpty(address)) {
			MessageUtil.showToast(activity, "请输入送货地址", 1000);
			activity.searchAddress.edtRequestFocus();
			return;
		}
		// The loading dialog is shown before geocoding starts. AddressUpdateCallback dismisses it,
		// so it stays up until the save request ends.
		MessageUtil.showLoadingDialog(activity, "加载中...", true);
		activity.geocodeAddress(city, address);
	}
}
