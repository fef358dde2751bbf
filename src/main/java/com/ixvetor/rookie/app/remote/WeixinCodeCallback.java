/*
 * Handles the xUtils lifecycle of a login_weixin_verifycode request. onStart shows a loading
 * dialog when the sender's showProgress is set, and onSuccess and onFailure dismiss it. A JSON
 * reply with code "200" shows a success toast and notifies the listener, and other codes show the
 * server's info text. Unparseable replies and network failures get fixed error toasts.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class WeixinCodeCallback extends RequestCallBack {
  final WeixinCodeSender outer;

  WeixinCodeCallback(WeixinCodeSender outer) {
    this.outer = outer;
  }

  @Override
  public final void onLoading(long total, long current) {

  }

  @Override
  public final void onSuccess(ResponseInfo responseInfo) {
    MessageUtil.dismissLoading();

    // Casts the raw callback result to String, so a result that is not a String throws
    // ClassCastException.
    String json = (String) responseInfo.result;
    try {
      JSONObject jObj = new JSONObject(json);

      String responseCode = jObj.getString("code");

      if ("200".equals(responseCode)) {
        MessageUtil.showToast(outer.context, "验证码发送成功", 1000);

        if (outer.listener != null) {
          outer.listener.onCodeSent();
        }

      } else {

        String errorMessage = jObj.getString("info");
        MessageUtil.showToast(outer.context, errorMessage, 1000);
      }
    } catch (JSONException e) {
      // A missing code or info field also lands here, because getString throws JSONException.
      e.printStackTrace();
      MessageUtil.showToast(outer.context, "发送验证码, 服务器数据解析失败",
          2000);

      if (outer.listener != null) {
      }
    }
  }

  @Override
  public final void onStart() {
    if (outer.showProgress) {
      MessageUtil.showLoadingDialog(outer.context, "发送中...", true);
    }
  }

  @Override
  public final void onFailure(String msg) {
    MessageUtil.dismissLoading();
    MessageUtil.showToast(outer.context,
        outer.context.getResources().getString(R.string.net_connect_err),
        2000);

    if (outer.listener != null) {
    }
  }
}
