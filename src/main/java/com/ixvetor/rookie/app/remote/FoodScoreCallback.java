/*
 * Handles the reply for the food score request. On code "200" it packs the score, the score count
 * and the unparsed "data" string into a PinjiaNeirongEntity and passes it to the request's
 * listener. A loading dialog is shown at start when request.loading is set, and it is dismissed on
 * success, error and failure alike.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.PinjiaNeirongEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class FoodScoreCallback extends RequestCallBack {
	
	final FoodScoreRequest request;
	
	FoodScoreCallback(FoodScoreRequest request){
		this.request = request;
	}
	
	@Override
	public void onLoading(long total, long current) {
		
	}

	@Override
	public void onSuccess(ResponseInfo t) {
		// The dialog is dismissed first so it closes even when parsing throws.
		MessageUtil.dismissLoading();
		String resultString = (String)t.result;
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
			// "data" is stored as its raw string, not as parsed JSON.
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
	public void onStart() {
		// The flag is read when the request starts, so it must be set before loadFoodScore is
		// called.
		if(request.loading){
			MessageUtil.showLoadingDialog(request.context, "加载中...", true);
		}
	}
	
	@Override
	public void onFailure(String strMsg) {
		// Network failure shows a toast only; the listener is not told.
		MessageUtil.dismissLoading();
		MessageUtil.showToast(request.context, request.context.getResources().getString(R.string.net_connect_err), 2000);
	}

}
