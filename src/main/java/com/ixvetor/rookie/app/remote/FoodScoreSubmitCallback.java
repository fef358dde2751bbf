/*
 * Handles the server reply to a product rating. A network error, an unparseable reply or a code
 * other than "200" leads to a toast task run on the owner's Activity UI thread. Success calls
 * owner.callback.onSuccess when a callback is set. The owner's context must be an Activity, or the
 * casts throw ClassCastException.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

final class FoodScoreSubmitCallback implements HttpResultListener {
    final FoodScoreSubmitter owner;

    FoodScoreSubmitCallback(FoodScoreSubmitter foodScoreSubmitter) {
        this.owner = foodScoreSubmitter;
    }

    @Override
    public final void onNetworkError() {
        Activity activity = (Activity) this.owner.context;
        activity.runOnUiThread(new ShowFoodScoreConnectErrorTask(this));
    }

    @Override
    public final void onResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Object code = jsonObject.get("code");
            if (!"200".equals(code)) {
                // If a failure reply has no info key, this throws, and the user sees the
                // parse-error toast instead.
                String info = jsonObject.getString("info");
                Activity activity = (Activity) this.owner.context;
                activity.runOnUiThread(new ShowFoodScoreMessageTask(this, info));
            } else if (this.owner.callback != null) {
                this.owner.callback.onSuccess();
            }
        } catch (JSONException ex) {
            Activity activity = (Activity) this.owner.context;
            activity.runOnUiThread(new ShowFoodScoreParseErrorTask(this));
            ex.printStackTrace();
        }
    }
}
