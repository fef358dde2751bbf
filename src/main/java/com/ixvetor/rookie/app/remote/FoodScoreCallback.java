package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.PinjiaNeirongEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class FoodScoreCallback extends com.lidroid.xutils.http.a.d {
	
	final FoodScoreRequest request;
	
	FoodScoreCallback(FoodScoreRequest request){
		this.request = request;
	}
	
	@Override
	public void a(long total, long current) {
		
	}

	@Override
	public void a(com.lidroid.xutils.http.f t) {
		MessageUtil.dismissLoading();
		String resultString = (String)t.a;
		try {
			JSONObject json = new JSONObject(resultString);
			String code = json.getString("code");
			if(!"200".equals(code)){
				String info = json.getString("info");
				MessageUtil.showToast(request.context, info, 1000);
				return;
			}
			PinjiaNeirongEntity pn = new PinjiaNeirongEntity();
			pn.setScore(json.getString("score"));
			pn.setScorenum(json.getString("scorenum"));
			pn.setPinjiaList(json.getString("data"));
			if(request.listener != null){
				request.listener.onScoreLoaded(pn);
			}
		} catch (JSONException e) {
			MessageUtil.showToast(request.context, "获取评价内容,服务器数据解析失败", 2000);
			e.printStackTrace();
		}
	}
	
	@Override
	public void b() {
		if(request.loading){
			MessageUtil.showLoadingDialog(request.context, "加载中...", true);
		}
	}
	
	@Override
	public void b(String strMsg) {
		MessageUtil.dismissLoading();
		MessageUtil.showToast(request.context, request.context.getResources().getString(R.string.net_connect_err), 2000);
	}

}
