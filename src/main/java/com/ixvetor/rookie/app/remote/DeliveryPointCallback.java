package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class DeliveryPointCallback extends RequestCallBack {
	final ContactChecker setting;

	DeliveryPointCallback(ContactChecker contactset) {
		setting = contactset;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onLoading(long total, long current) {
	}

	@Override
	public final void onSuccess(ResponseInfo resultinfo) {
		String info=(String) resultinfo.result;
		try {
			JSONObject jsonobj=new JSONObject(info);
			String code=jsonobj.getString("code");
			
			if(!"200".equals(code)){
				String message=jsonobj.getString("info");
				
				MessageUtil.showToast(setting.context, message, 3000);
				
				if(setting.listener!=null){
					setting.listener.onFailure();
				}
			}else{
				String kid=jsonobj.getString("kid");
				
				if(!setting.appContext.kid.equals(kid)){
					setting.appContext.needsReload=true;
					setting.appContext.kid=kid;
				}
				
				if(setting.listener!=null){
					setting.listener.onSuccess();
				}
			}
			
		} catch (JSONException e) {
			MessageUtil.showToast(setting.context, "获取配送点,服务器数据解析失败", 2000);
			e.printStackTrace();
			
			if(setting.listener!=null){
				setting.listener.onFailure();
			}
		}
	}

	@Override
	public final void onFailure(String error) {
		MessageUtil.dismissLoading();
		
		MessageUtil.showToast(setting.context, setting.context.getResources().getString(R.string.net_connect_err), 2000);
		
		if(setting.listener!=null){
			setting.listener.onNetworkError();
		}
	}
}
