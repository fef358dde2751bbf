/*
 * Receives the outcome of a header-image upload and reports it to the user. When UploadThread
 * drives it, both callbacks run on that background thread, so each toast is posted through the
 * sender's Activity with runOnUiThread after the loading dialog is dismissed. Code "200" also
 * notifies the listener, and any other code shows the server's info text.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;

import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class HeaderImageResultHandler implements UploadListener {

  final HeaderImageUploader outer;

  HeaderImageResultHandler(HeaderImageUploader outer) {
    this.outer = outer;
  }

  @Override
  public final void onFailure() {
    MessageUtil.dismissLoading();

    Activity current = (Activity) outer.context;
    current.runOnUiThread(new ShowUploadNetErrorToast(this));
  }

  @Override
  public final void onSuccess(String result) {

    MessageUtil.dismissLoading();

    try {
      JSONObject jObj = new JSONObject(result);

      String responseCode = jObj.getString("code");

      if ("200".equals(responseCode)) {

        Activity current = (Activity) outer.context;
        current.runOnUiThread(new ShowUploadSuccessToast(this));

        if (outer.listener != null) {
          outer.listener.onDone();
        }

      } else {

        String errorMessage = jObj.getString("info");

        Activity current = (Activity) outer.context;
        current.runOnUiThread(new ShowUploadErrorToast(this, errorMessage));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Activity current = (Activity) outer.context;
      current.runOnUiThread(new ShowUploadDataErrorToast(this));
    }
  }
}
