/*
 * Handles the xUtils reply to a contact delete started by ContactDeleter, reading that deleter's
 * context, listener and showProgress at the moment each callback fires. A loading dialog shown at
 * start is dismissed on both success and failure, and the reply's code chooses between the
 * server's info message and the success toast followed by onDeleted.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ContactDeleteCallback extends RequestCallBack {
	final ContactDeleter deleter;

	ContactDeleteCallback(ContactDeleter deleter) {
		this.deleter = deleter;
	}

	@Override
	public final void onStart() {
		// Passing true makes it cancelable, so back closes it and LoadingDismissListener clears
		// MessageUtil's loading slot.
		if (deleter.showProgress) {
			MessageUtil.showLoadingDialog(deleter.context, "删除中...", true);
		}
	}

	@Override
	public final void onLoading(long total, long current) {
	}

	@Override
	public final void onSuccess(ResponseInfo resultinfo) {
		MessageUtil.dismissLoading();
		
		String info = (String) resultinfo.result;
		try {
			JSONObject jsonobj = new JSONObject(info);
			// getString turns a numeric 200 into "200", so both forms count as success; a missing
			// code or info field throws and ends in the parse-error toast.
			String code = jsonobj.getString("code");

			if (!"200".equals(code)) {
				String message = jsonobj.getString("info");
				
				MessageUtil.showToast(deleter.context, message, 2000);
			} else {
				if (deleter.listener != null) {
					MessageUtil.showToast(deleter.context, "地址删除成功", 2000);
					deleter.listener.onDeleted();
				}
			}
		} catch (JSONException e) {
			MessageUtil.showToast(deleter.context, "删除送货地址,服务器数据解析失败", 2000);
			e.printStackTrace();

			if (deleter.listener != null) {
				
			}
		}
	}

	@Override
	public final void onFailure(String error) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(deleter.context, deleter.context.getResources().getString(R.string.net_connect_err), 2000);
		
		if (deleter.listener != null) {

		}
	}
}
