/*
 * Handles the xUtils response for an order deletion. It closes the loading dialog and toasts
 * network or server errors, and it calls DeleteOrderListener.onDeleted only when the response code
 * is "200".
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteOrderCallback extends RequestCallBack {

	final DeleteOrderRequest request;

	DeleteOrderCallback(DeleteOrderRequest request) {
		this.request = request;
	}

	@Override
	public final void onLoading(long total, long current) {
	}

	@Override
	public final void onFailure(String result) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(request.context,
				request.context.getResources().getString(R.string.net_connect_err),
				2000);
		if (request.listener != null) {
		}
	}

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        MessageUtil.dismissLoading();
        String result= (String) responseInfo.result;
        try {
            JSONObject jo = new JSONObject(result);
            // Any code other than "200" shows the server's info text. If info itself is absent,
            // the JSONException path shows the parse-failure toast instead.
            if (!"200".equals(jo.getString("code"))) {
                String info = jo.getString("info");
                MessageUtil.showToast(request.context, info, 2000);
            } else {
                if (request.listener != null) {
                    request.listener.onDeleted();
                }
            }
        } catch (JSONException e) {
            MessageUtil.showToast(request.context,
                    "删除订单,服务器数据解析失败", 2000);
            if (request.listener != null) {
            }
            e.printStackTrace();
        }

    }

    @Override
    public final void onStart() {
        // showProgress starts false in DeleteOrderRequest, so by default no dialog appears here.
        // dismissLoading still runs on every result.
        if(request.showProgress) {
            MessageUtil.showLoadingDialog(request.context, "删除中...", true);
        }
    }
}
