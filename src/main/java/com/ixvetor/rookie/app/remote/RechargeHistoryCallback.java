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
			if(!"200".equals(code)){
				String info = json.getString("info");
				MessageUtil.showToast(request.context, info, 2000);
				if(request.listener != null){
					request.listener.onResultError();
				}
				return;
			}
			List<RechargeRecordEntity> list = new ArrayList<RechargeRecordEntity>();
			String rechargeHistorys = json.getString("data");
			JSONArray hiss = new JSONArray(rechargeHistorys);
			for(int i = 0; i < hiss.length(); i++){
				JSONObject h = hiss.getJSONObject(i);
				RechargeRecordEntity re = new RechargeRecordEntity();
				re.setId(h.getString("id"));
				re.setMoney(h.getString("money"));
				re.setOrdername(h.getString("ordername"));
				re.setRemark(h.getString("else"));
				re.setTime(h.getString("overtime"));
				list.add(re);
			}
			if(request.listener != null){
				request.listener.onListLoaded(list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MessageUtil.showToast(request.context, "获取充值记录, 服务器数据解析失败", 2000);
			if(request.listener != null){
				request.listener.onResultError();
			}
		}
	}
	
	@Override
	public void onStart() {
		if(request.loading){
			MessageUtil.showLoadingDialog(request.context, "加载中...", true);
		}
	}
	
	@Override
	public void onFailure(String strMsg) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(request.context, 
				request.context.getResources().getString(R.string.net_connect_err), 2000);
		if(request.listener != null){
			request.listener.onHttpError();
		}
	}

}
