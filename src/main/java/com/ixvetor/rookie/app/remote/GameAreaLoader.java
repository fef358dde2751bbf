/*
 * Sends a signed exchange_gameareaserver request for one game id. GameAreaHandler reports to the
 * callback registered through setCallback, which must be set before requesting for results to
 * arrive.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class GameAreaLoader {

	/**
	 * 说明:是否显示加载对话框
	 */
	private boolean showLoading = true;

	/**
	 * 说明:UI层回调方法.
	 */
	GameAreaCallback callback;

	Context context;
	private AppContext appContext;

	public GameAreaLoader(Context context) {
		this.context = context;
		// The application context must be an AppContext, or this cast throws ClassCastException at
		// construction.
		this.appContext = ((AppContext) (context.getApplicationContext()));
	}

	/**
	 * 说明:设置回调
	 */
	public final void setCallback(GameAreaCallback callback) {
		this.callback = callback;
	}

	/**
	 * 功能:请求获取游戏分区列表 . 参数: gameId 游戏Id必须
	 */

	public final void requestGameAreas(String gameId) {
		// showLoading starts true and has no setter, so the dialog always appears.
		if (showLoading)
			MessageUtil.showLoadingDialog(context, "加载中...", true);
		HttpTask httpTask = new HttpTask();
		httpTask.setUrl("http://api.delivery.example/http/?reqfrom=ANDROID");
		long timeStamp = 0;
		StringBuffer sbFront = new StringBuffer();

		timeStamp = System.currentTimeMillis();
		// The key input is job, time and version, e.g.
		// "job=exchange_gameareaserver&time=123&version=2.6". tid is sent but not hashed.
		sbFront.append("job=").append("exchange_gameareaserver")
				.append("&time=").append(timeStamp).append("&version=")
				.append("2.6");

		NameValuePair[] params = new NameValuePair[] {
				new BasicNameValuePair("job", "exchange_gameareaserver"),
				new BasicNameValuePair("tid", gameId),
				new BasicNameValuePair("time", "" + timeStamp),
				new BasicNameValuePair("version", "2.6"),
				new BasicNameValuePair("key", Md5Util.toMd5(sbFront.toString())) };
		httpTask.setParams(params);
		// Each request gets its own handler, which holds this loader for the context and the
		// callback.
		httpTask.setListener(new GameAreaHandler(this));
		httpTask.start();

	}
}
