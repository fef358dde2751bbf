/*
 * Converts the order_food_noscore reply into WeiPingjiaOrderEntity objects and reports to the
 * UnratedOrderRequester's callback field. onListLoaded receives the orders only on code 200 with a
 * nonzero or absent count. onResultError covers a different code, a count of "0" and parse
 * failures, and onHttpError covers network failures. The loading dialog follows the owner's
 * showLoading flag in onStart and is dismissed at the top of onSuccess and in onFailure.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.WeiPingjiaOrderEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UnratedOrderCallback extends RequestCallBack {
	final UnratedOrderRequester owner;

	UnratedOrderCallback(UnratedOrderRequester unratedOrderRequester) {
		super();
		this.owner = unratedOrderRequester;
	}

	@Override
	public void onLoading(long total, long current) {
		
	}
	@Override
	public void onSuccess(ResponseInfo response) {
		MessageUtil.dismissLoading();
		
		String json = (String) response.result;
		try {
			JSONObject obj = new JSONObject(json);
			boolean requestSuccess = "200".equals(obj.getString("code")) ? true
					: false;

			if (!requestSuccess) {
				String msg = obj.getString("info");
				MessageUtil.showToast(owner.context, msg,
						2000);
				if(owner.callback != null){
					owner.callback.onResultError();
				}
			} else {

				// A count of "0" is treated as an error rather than an empty list: the callback
				// gets onResultError with no toast, and data is never read. Without a count key,
				// the data array is parsed as usual.
				if (obj.has("count")
						&& "0".equals(obj.getString("count"))) {
					if(owner.callback != null){
						owner.callback.onResultError();
					}
					return;
				}

				JSONArray array = new JSONArray(obj.getString("data"));
				List<WeiPingjiaOrderEntity> orders = new ArrayList<WeiPingjiaOrderEntity>();
				for (int i = 0; i < array.length(); i++) {
					// getJSONObject throws JSONException for a non-object element, so such an
					// element, like a missing field, ends in the catch and discards the whole
					// page.
					JSONObject item = array.getJSONObject(i);
					WeiPingjiaOrderEntity entity = new WeiPingjiaOrderEntity();
					entity.setId(item.getString("id"));
					entity.setOrdername(item
							.getString("ordername"));
					entity.setProductid(item
							.getString("productid"));
					entity.setProductname(item
							.getString("productname"));
					entity.setSaleprice(item
							.getString("saleprice"));
					entity.setNum(item
							.getString("num"));
					entity.setImages(item
							.getString("images"));
					orders.add(entity);
				}

				if(owner.callback != null){
					owner.callback.onListLoaded(orders);
				}
			}
		} catch (JSONException e) {
			MessageUtil.showToast(owner.context, "获取未评价产品,服务器数据解析失败",
					2000);
			if(owner.callback != null){
				owner.callback.onResultError();
			}
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		if (owner.showLoading) {
			MessageUtil.showLoadingDialog(owner.context, "加载中...", true);
		}
	}

	@Override
	public void onFailure(String err) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(owner.context,
				owner.context.getResources().getString(R.string.net_connect_err),
				2000);
		if(owner.callback != null){
			owner.callback.onHttpError();
		}
	};
}
