/*
 * Handles the xUtils callbacks for VersionChecker's request and reads showProgress, context and
 * listener from it. onStart shows a dialog only if progress was enabled, and onSuccess and
 * onFailure both dismiss it. Code "200" passes version and downloadurl to the listener. Other
 * codes, parse errors and network failures only show toasts.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCheckCallback extends RequestCallBack {

    final VersionChecker helper;

    VersionCheckCallback(VersionChecker helper) {
        this.helper = helper;
    }

    @Override
    public final void onLoading(long total, long current) {

    }

    @Override
    public final void onStart() {
        if (helper.showProgress) {
            MessageUtil.showLoadingDialog(helper.context, "检测中...", true);
        }
    }

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        MessageUtil.dismissLoading();
        // The body arrives as text and is cast to String; a non-JSON body, or a missing code,
        // info, version or downloadurl, throws JSONException into the catch below.
        String result = (String) responseInfo.result;
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            if (!"200".equals(code)) {
                String info = json.getString("info");
                MessageUtil.showToast(helper.context, info, 2000);

            } else {
                // 回调版本号及下载地址
                String version = json.getString("version");
                String downloadurl = json.getString("downloadurl");
                // With no listener set, a found version is dropped, so setListener must come
                // before the reply.
                if (helper.listener != null) {
                    helper.listener.onNewVersion(version,downloadurl);
                }
            }
        } catch (JSONException e) {
            MessageUtil.showToast(helper.context, "应用新版本检测,服务器数据解析失败", 2000);
            if (helper.listener != null) {
            }
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(helper.context, helper.context.getResources().getString(R.string.net_connect_err), 2000);
        if (helper.listener != null) {
        }
    }
}
