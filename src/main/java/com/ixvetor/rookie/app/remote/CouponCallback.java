/*
 * Turns the coupon reply into YouHuiQuanEntity objects and reports to the CouponRequester's
 * listener through three outcomes. onListLoaded is called for a code 200 reply, onResultError for
 * another code or unparseable JSON, and onHttpError for a network failure. A loading dialog is
 * shown in onStart when the owner's showLoading flag is set (true by default) and is dismissed
 * first in onSuccess or onFailure, so it closes on every path. Every non-success path also shows a
 * toast.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CouponCallback extends RequestCallBack {
	final CouponRequester owner;

	CouponCallback(CouponRequester couponRequester) {
		super();
		this.owner = couponRequester;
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
				if (owner.listener != null) {
					owner.listener.onResultError();
				}
			} else {

				// An empty data array still succeeds and delivers an empty list. A missing field
				// in any element throws, which discards the whole list and takes the onResultError
				// path.
				JSONArray array = new JSONArray(obj.getString("data"));
				List<YouHuiQuanEntity> coupons = new ArrayList<YouHuiQuanEntity>();
				for (int i = 0; i < array.length(); i++) {
					YouHuiQuanEntity entity = new YouHuiQuanEntity();
					JSONObject item = (JSONObject) array.get(i);
					entity.setId(item.getString("id"));
					entity.setTitle(item.getString("title"));
					entity.setMoney(item.getString("money"));
					entity.setTime_add(item.getString("time_add"));
					entity.setTime_start(item.getString("time_start"));
					entity.setTime_end(item.getString("time_end"));
					entity.setMin_money(item.getString("min_money"));
					coupons.add(entity);
				}
				if (owner.listener != null) {
					owner.listener.onListLoaded(coupons);
				}
			}
		} catch (JSONException e) {
			MessageUtil.showToast(owner.context, "获取优惠券,服务器数据解析失败",
					2000);
			if (owner.listener != null) {
				owner.listener.onResultError();
			}
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		// showLoading is read when the request starts, so setShowLoading must be called before
		// fetchCoupons to take effect.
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
		if (owner.listener != null) {
			owner.listener.onHttpError();
		}
	};
}
