/*
 * Parses the share-info reply into an AppShareEntity of title, content, images and link, and
 * passes it to the owning ShareLoader's listener. It reads the owner's context, loading flag and
 * listener when each callback runs, showing a loading dialog on start if loading is set and
 * dismissing it on reply or failure. The listener hears only success; server errors, parse errors
 * and network failures surface as toasts.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.AppShareEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareInfoCallback extends RequestCallBack {

    final ShareLoader owner;

    ShareInfoCallback(ShareLoader owner) {

        this.owner = owner;
    }

    //加载进度
    @Override
    public final void onLoading(long total, long current) {
    }

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        MessageUtil.dismissLoading();
        String responseText = (String) responseInfo.result;
        try {
            JSONObject responseObj = new JSONObject(responseText);
            String code = responseObj.getString("code");
            // A non-200 reply shows the server's info and stops; no entity is built.
            if (!"200".equals(code)) {//非正常结果
                String info = responseObj.getString("info");
                MessageUtil.showToast(owner.context, info, 2000);
            } else {//正确结果
                AppShareEntity appShareEntity = new AppShareEntity();
                // All four share keys are required; one missing key throws, and the user sees the
                // parse-error toast instead.
                appShareEntity.setShare_content(responseObj.getString("share_content"));
                appShareEntity.setShare_images(responseObj.getString("share_images"));
                appShareEntity.setShare_title(responseObj.getString("share_title"));
                appShareEntity.setShare_url(responseObj.getString("share_url"));
                if (owner.listener != null) {
                    owner.listener.onShareInfo(appShareEntity);
                }
            }
        } catch (JSONException e) {
            MessageUtil.showToast(owner.context, "获取应用分享的展示信息," +
                    "服务器数据解析失败", 2000);
            if (owner.listener != null) {
            }
            e.printStackTrace();
        }
    }

    //请求开始
    @Override
    public final void onStart() {
        // Unlike the other request owners, this one names its flag loading.
        if (owner.loading) {//显示等待框
            MessageUtil.showLoadingDialog(owner.context, "加载中...", true);
        }
    }

    //请求失败
    @Override
    public final void onFailure(String msg) {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(owner.context, owner.context.getResources()
                .getString(R.string.net_connect_err), 2000);
        if (owner.listener != null) {
        }
    }
}
