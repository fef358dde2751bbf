/*
 * Parses the exchange_getlist response for an ExchangeListLoader and routes the outcome to the
 * loader's callback. A code of "200" with a count of "0" calls onEmpty. Any other count turns the
 * data array into JiFenTuijianEntity objects and passes them to onExchangeListLoaded. Network
 * errors, server info messages and JSON errors are posted to the UI thread as the Exchange*Task
 * runnables, which reach the context through this handler.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.bean.JiFenTuijianEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ExchangeListHandler implements HttpResultListener {

	/**
	 * Shared with the posted tasks. Its context must be an Activity for the runOnUiThread casts
	 * below.
	 */
	final ExchangeListLoader loader;

	ExchangeListHandler(ExchangeListLoader loader) {
		this.loader = loader;
	}



	@Override
	public final void onNetworkError() {
		((Activity) loader.context)
				.runOnUiThread(new ExchangeNetErrorTask(this));
	}

	@Override
	public final void onResult(String result) {
		// The loading dialog is dismissed before parsing, so every branch, including failures,
		// leaves it closed.
		MessageUtil.dismissLoading();
		try {

			JSONObject allResultJsonObject = new JSONObject(result);

			String returnCode = allResultJsonObject.getString("code");

			if ("200".equals(returnCode)) {
				
				String countString = allResultJsonObject.getString("count");
				// count arrives as a string and is compared as text, so only the exact string "0"
				// takes the empty branch.
				if("0".equals(countString))
				{
					if(loader.callback != null)
						loader.callback.onEmpty();
				}else
				{
					List<JiFenTuijianEntity> entityList = new ArrayList<JiFenTuijianEntity>();
					String dataString = allResultJsonObject.getString("data");
					 
					// With a nonzero count but empty data, no callback fires at all.
					if(!StringUtil.isEmpty(dataString))
					{
						JSONArray dataJsonArray = new JSONArray(dataString);
						
						
						
						// Every item must carry all six keys. A missing one throws JSONException
						// and drops the whole list for the parse-error toast.
						for(int i = 0; i < dataJsonArray.length(); i ++)
						{
							JiFenTuijianEntity entity = new JiFenTuijianEntity();
							JSONObject itemObject = (JSONObject)(dataJsonArray.get(i));
							entity.setId(itemObject.getString("id"));
							entity.setImages(itemObject.getString("images"));
							entity.setImagesa(itemObject.getString("imagesa"));
							entity.setTitle(itemObject.getString("title"));
							entity.setScore(itemObject.getString("score"));
							entity.setDescription(itemObject.getString("description"));
							entityList.add(entity);
						}
						if(loader.callback != null)
							loader.callback.onExchangeListLoaded(entityList);
					}
				}
			} else {
				String info = allResultJsonObject.getString("info");
				((Activity) loader.context).runOnUiThread(new ExchangeMessageTask(this, info));
			}
		} catch (JSONException e) {
			((Activity) loader.context)
			.runOnUiThread(new ExchangeParseErrorTask(this));
			e.printStackTrace();
		}
	}

}
