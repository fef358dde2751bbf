/*
 * Turns the exchange_gameareaserver response into GameAreaEntity objects for the loader's
 * callback. Code "200" yields the area list. Other codes call onNoZone only when info contains
 * "无分区"; otherwise the only effect is that the dialog is closed. Network and parse failures are
 * posted to the UI thread as GameArea*Task runnables.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.bean.GameAreaEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GameAreaHandler implements HttpResultListener {

	final GameAreaLoader loader;

	GameAreaHandler(GameAreaLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public final void onNetworkError() {
		((Activity) loader.context)
		.runOnUiThread(new GameAreaNetErrorTask(this));
	}

	@Override
	public final void onResult(String result) {
		MessageUtil.dismissLoading();
		try {
			JSONObject allResultJsonObject = new JSONObject(result);

			String returnCode = allResultJsonObject.getString("code");

			if ("200".equals(returnCode)) {
				// data is a JSON array held in a string field. Each item needs the area and server
				// keys, or the whole response fails as a parse error.
				JSONArray dataJsonArray = new JSONArray(allResultJsonObject
						.getString("data"));
				List<GameAreaEntity> entityList = new ArrayList<GameAreaEntity>();
				for (int i = 0; i < dataJsonArray.length(); i++) {
					JSONObject itemJsonObject = dataJsonArray.getJSONObject(i);
					GameAreaEntity entity = new GameAreaEntity();
					entity.setArea(itemJsonObject.getString("area"));
					// server is stored as its raw string, without parsing.
					entity.setServerList(itemJsonObject.getString("server"));
					entityList.add(entity);
				}

				if (loader.callback != null)
					loader.callback.onGameAreasLoaded(entityList);
			} else {
				String info = allResultJsonObject.getString("info");
				if (info.contains("无分区") && loader.callback != null)
					loader.callback.onNoZone();
			}
		} catch (JSONException e) {
			((Activity) loader.context)
			.runOnUiThread(new GameAreaParseErrorTask(this));
			e.printStackTrace();
		}

	}

}
