/*
 * Handles the reply for a point-record load made by ScoreUseHistoryLoader. It turns the "data"
 * array into PointRecord items. Every outcome goes to request.callback: onLoaded on success,
 * onServerError for a non-"200" code or a parse failure, and onNetworkError for transport failure.
 * A loading dialog is shown at start when request.showLoading is set.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.PointRecord;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PointRecordCallback extends RequestCallBack {
	
	final ScoreUseHistoryLoader request;

	PointRecordCallback(ScoreUseHistoryLoader request) {
		this.request = request;
	}
	
	@Override
	public void onLoading(long total, long current) {
		
	}
	
	@Override
	public void onSuccess(ResponseInfo t) {
		MessageUtil.dismissLoading();
		String jsonStr = (String)t.result;
		try {
			JSONObject json = new JSONObject(jsonStr);
			String code = json.getString("code");
			// A non-"200" code shows the "info" toast and reports onServerError. The else branch
			// below then never runs.
			if(!"200".equals(code)){
				String info = json.getString("info");
				MessageUtil.showToast(request.context, info, 2000);
				if(request.callback != null){
					request.callback.onServerError();
				}
			}else{
				String data = json.getString("data");
				List<PointRecord> list = new ArrayList<PointRecord>();
				JSONArray array = new JSONArray(data);
				for(int i = 0; i < array.length(); i++){
					PointRecord record = new PointRecord();
					JSONObject obj = (JSONObject)array.get(i);
					record.setId(obj.getString("id"));
					record.setOrderName(obj.getString("ordername"));
					record.setScore(obj.getString("score"));
					record.setTime(obj.getString("time"));
					// The "else" key is stored as the record's title.
					record.setTitle(obj.getString("else"));
					list.add(record);
				}
				if(request.callback != null){
					request.callback.onLoaded(list);
				}
			}
		} catch (JSONException e) {
			MessageUtil.showToast(request.context, "获取积分记录,服务器数据解析失败", 2000);
			// A parse failure reports onServerError, the same as a server error code, and discards
			// any records parsed so far.
			if(request.callback != null){
				request.callback.onServerError();
			}
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStart() {
		// Read when the request starts, so it must be set before the load begins.
		if(request.showLoading){
			MessageUtil.showLoadingDialog(request.context, "加载中...", true);
		}
	}
	
	@Override
	public void onFailure(String strMsg) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(request.context, request.context.getResources().getString(R.string.net_connect_err), 2000);
		// Transport failure is the only path that reports onNetworkError.
		if(request.callback != null){
			request.callback.onNetworkError();
		}
	}

}
