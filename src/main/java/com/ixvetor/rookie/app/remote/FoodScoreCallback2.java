package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

final class FoodScoreCallback2 implements HttpResultListener {
    final FoodScoreSubmitter owner;

    FoodScoreCallback2(FoodScoreSubmitter foodScoreSubmitter) {
        this.owner = foodScoreSubmitter;
    }

    @Override
    public final void onNetworkError() {
        Activity activity = (Activity) this.owner.context;
        activity.runOnUiThread(new ShowConnectErrorTask(this));
    }

    @Override
    public final void onResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Object code = jsonObject.get("code");
            if (!"200".equals(code)) {
                String info = jsonObject.getString("info");
                Activity activity = (Activity) this.owner.context;
                activity.runOnUiThread(new ShowMessageTask(this, info));
            } else if (this.owner.callback != null) {
                this.owner.callback.onSuccess();
            }
        } catch (JSONException ex) {
            Activity activity2 = (Activity) this.owner.context;
            activity2.runOnUiThread(new ShowParseErrorTask(this));
            ex.printStackTrace();
        }
    }
}
