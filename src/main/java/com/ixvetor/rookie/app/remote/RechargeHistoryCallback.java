/*
 * Handles the recharge history reply and turns the "data" array into RechargeRecordEntity items.
 * It reports to the request's ListResultListener: onListLoaded on success, onResultError for a
 * non-"200" code or a parse failure, and onHttpError for transport failure. The loading dialog
 * follows request.loading at start and is dismissed on every outcome.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.RechargeRecordEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RechargeHistoryCallback extends RequestCallBack {
	
	final RechargeHistoryRequest request;
	
	RechargeHistoryCallback(RechargeHistoryRequest request){
		this.request = request;
	}
	
	@Override
	public void onLoading(long total, long current) {
		
	}
	
	@Override
	public void onSuccess(ResponseInfo t) {
		MessageUtil.dismissLoading();
		String resultString = (String)t.result;
		
		JSONObject json = null;
		try {
			json = new JSONObject(resultString);
			String code = json.getString("code");
			// A non-"200" code shows the server's "info" text, reports onResultError and returns.
			if(!"200".equals(code)){
				String info = json.getString("info");
				MessageUtil.showToast(request.context, info, 2000);
				if(request.listener != null){
					request.listener.onResultError();
				}
				return;
			}
			List<RechargeRecordEntity> list = new ArrayList<RechargeRecordEntity>();
			String data = json.getString("data");
			// "data" must be a JSON array. Each item's "else" becomes the remark and "overtime"
			// becomes the time.
			JSONArray historyArray = new JSONArray(data);
			for(int i = 0; i < historyArray.length(); i++){
				JSONObject item = historyArray.getJSONObject(i);
				RechargeRecordEntity record = new RechargeRecordEntity();
				record.setId(item.getString("id"));
				record.setMoney(item.getString("money"));
				record.setOrdername(item.getString("ordername"));
				record.setRemark(item.getString("else"));
				record.setTime(item.getString("overtime"));
				list.add(record);
			}
			// An empty array still calls onListLoaded, with an empty list.
			if(request.listener != null){
				request.listener.onListLoaded(list);
			}
		} catch (JSONException e) {
			// A parse failure reports onResultError, the same as a server error code, and the
			// partial list is discarded.
			e.printStackTrace();
			MessageUtil.showToast(request.context, "获取充值记录, 服务器数据解析失败", 2000);
			if(request.listener != null){
				request.listener.onResultError();
			}
		}
	}
	
	@Override
	public void onStart() {
		// Read when the request starts, so setLoading must be called before loadRechargeHistory.
		if(request.loading){
			MessageUtil.showLoadingDialog(request.context, "加载中...", true);
		}
	}
	
	@Override
	public void onFailure(String strMsg) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(request.context, 
				request.context.getResources().getString(R.string.net_connect_err), 2000);
		// Only transport failure reports onHttpError.
		if(request.listener != null){
			request.listener.onHttpError();
		}
	}

}
