/*
 * xUtils callback for score_history requests from ScoreHistoryLoader. It shows the loading dialog
 * on start when the loader allows it and dismisses it on success or failure. The data array is
 * parsed into PointRecord objects for onHistoryLoaded, and every other outcome is signalled
 * through one of the two error callbacks. Toasts are raised directly rather than posted.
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

final class ScoreHistoryHandler extends RequestCallBack {

	final ScoreHistoryLoader loader;
	ScoreHistoryHandler(ScoreHistoryLoader loader) {
	this.loader = loader;
	}
	
	
				// 加载进度
				@Override
				public final void onLoading(long total, long current) {
				}

				// 请求成功
				@Override
				public final void onSuccess(ResponseInfo responseInfo) {
					MessageUtil.dismissLoading();
					String resultString = (String) responseInfo.result;
					try {
						JSONObject allResultJsonObject = new JSONObject(resultString);

						String returnCode = allResultJsonObject.getString("code");

						if ("200".equals(returnCode)) {
							String dataString = allResultJsonObject.getString("data");
							List<PointRecord> list = new ArrayList<PointRecord>();

							JSONArray dataJsonArray = new JSONArray(dataString);
							for (int i = 0; i < dataJsonArray.length(); i++) {
								PointRecord info = new PointRecord();
								// Each item needs id, ordername, score, time and else. Any missing
								// key aborts the whole page through the JSONException branch.
								JSONObject itemJsonObject = (JSONObject) (dataJsonArray
										.get(i));
								info.setId(itemJsonObject.getString("id"));
								info.setOrderName(itemJsonObject.getString("ordername"));
								info.setScore(itemJsonObject.getString("score"));
								info.setTime(itemJsonObject.getString("time"));
								// The else key fills the title.
								info.setTitle(itemJsonObject.getString("else"));
								list.add(info);
							}
							if(loader.callback != null)
								loader.callback.onHistoryLoaded(list);
						} else {
							// A non-200 code also reports onParseError after toasting info, so the
							// caller cannot tell a server refusal from a bad payload.
							String info = allResultJsonObject.getString("info");
							MessageUtil.showToast(loader.context, info, 2000);
							if(loader.callback != null)
								loader.callback.onParseError();
							}
					} catch (JSONException e) {
						MessageUtil.showToast(loader.context, "获取积分记录,服务器数据解析失败", 2000);
						if(loader.callback != null)
							loader.callback.onParseError();
						e.printStackTrace();
					}

				}

				// 请求开始
				@Override
				public final void onStart() {
					// showLoading is read here, when the request starts, so setShowLoading must be
					// called before requestScoreHistory.
					if (loader.showLoading)
						MessageUtil.showLoadingDialog(loader.context, "加载中...", true);
				}

				// 请求失败
				@Override
				public final void onFailure(String errMessage) {
					MessageUtil.dismissLoading();
					MessageUtil.showToast(loader.context, loader.context.getResources()
							.getString(R.string.net_connect_err), 2000);
					// onNetworkError fires only for transport failures, after the dialog is
					// dismissed.
					if(loader.callback != null)
						loader.callback.onNetworkError();
				}

			
}
