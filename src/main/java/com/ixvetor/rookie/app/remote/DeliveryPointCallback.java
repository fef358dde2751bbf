/*
 * Interprets the reply to a delivery point request made by ContactChecker and reports to that
 * checker's listener. A non-200 code shows the server's info text and calls onFailure, and a 200
 * reply records the returned kid in the shared AppContext before calling onSuccess. Transport
 * errors call onNetworkError.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class DeliveryPointCallback extends RequestCallBack {
	final ContactChecker checker;

	DeliveryPointCallback(ContactChecker checker) {
		this.checker = checker;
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
				
				MessageUtil.showToast(checker.context, message, 3000);
				
				if(checker.listener!=null){
					checker.listener.onFailure();
				}
			}else{
				String kid=jsonobj.getString("kid");
				
				// This code only sets needsReload and never clears it: stored kid 3 and reply 5
				// sets the flag and stores 5, and a later reply of 5 leaves both unchanged.
				if(!checker.appContext.kid.equals(kid)){
					checker.appContext.needsReload=true;
					checker.appContext.kid=kid;
				}
				
				if(checker.listener!=null){
					checker.listener.onSuccess();
				}
			}
			
		} catch (JSONException e) {
			MessageUtil.showToast(checker.context, "获取配送点,服务器数据解析失败", 2000);
			e.printStackTrace();
			
			if(checker.listener!=null){
				checker.listener.onFailure();
			}
		}
	}

	@Override
	public final void onFailure(String error) {
		// Dismisses any loading dialog MessageUtil holds, even though onStart shows none.
		MessageUtil.dismissLoading();
		
		MessageUtil.showToast(checker.context, checker.context.getResources().getString(R.string.net_connect_err), 2000);
		
		if(checker.listener!=null){
			checker.listener.onNetworkError();
		}
	}
}
