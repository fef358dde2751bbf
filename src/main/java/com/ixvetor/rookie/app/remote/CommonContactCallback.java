/*
 * Handles the reply to the common-contact request: it shows a loading dialog on start when the
 * owning request allows it, and dismisses it on success or failure. It then parses the JSON reply
 * and reports the result through the owner's optional ContactListener. The owning
 * CommonContactRequest is shared state, and its context, appContext, listener and showLoading flag
 * are read each time a callback runs rather than copied at creation. A successful parse also
 * replaces the contact list cached in the application context, so later code can read it without a
 * new request.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.ContactEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//常用联系人回调
final class CommonContactCallback extends RequestCallBack {
    /**
     * Read on every callback, so a listener set on the request after sending but before the reply
     * arrives is still notified.
     */
    final CommonContactRequest owner;

    CommonContactCallback(CommonContactRequest commonContactRequest) {
        this.owner = commonContactRequest;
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
            // Any code other than "200" clears the cached contacts; a missing "info" key throws
            // before that clearing and leaves the old cache in place.
            if (!"200".equals(code)) {//非正确结果
                String info = responseObj.getString("info");
                owner.appContext.setHistoryList(null);
                // The server's exact no-records text goes to haveNoContacts instead of a toast;
                // any other message is shown to the user and the listener hears nothing.
                if ("暂无记录".equals(info)) {//暂无记录
                    if (owner.listener != null)
                        owner.listener.haveNoContacts();
                } else {
                    MessageUtil.showToast(owner.context, info, 2000);
                }
            } else {//正确结果
                String dataText = responseObj.getString("data");
                if (!StringUtil.isEmpty(dataText)) {//常用联系人不为空
                    List<ContactEntity> contacts = new ArrayList<>();
                    JSONArray dataArr = new JSONArray(dataText);
                    // Every contact must carry all eight keys; one missing key throws, the partial
                    // list is dropped and the cache keeps its previous value.
                    for (int i = 0; i < dataArr.length(); i++) {
                        JSONObject obj = dataArr.getJSONObject(i);
                        ContactEntity contact = new ContactEntity();
                        contact.setId(obj.getString("id"));
                        contact.setAddress(obj.getString("address"));
                        contact.setAddtime(obj.getString("addtime"));
                        contact.setMobile(obj.getString("mobile"));
                        contact.setUsername(obj.getString("username"));
                        contact.setLon(obj.getString("lon"));
                        contact.setLat(obj.getString("lat"));
                        contact.setSendtime(obj.getString("sendtime"));
                        contacts.add(contact);
                    }
                    owner.appContext.setHistoryList(contacts);
                    if (owner.listener != null)
                        owner.listener.haveContacts(contacts);
                } else {//常用联系人为空
                    owner.appContext.setHistoryList(null);
                    if (owner.listener != null)
                        owner.listener.haveNoContacts();
                }
            }
        } catch (JSONException e) {
            // Only parse failures reach resultErr; a non-200 reply never does.
            MessageUtil.showToast(owner.context, "获取送货地址," +
                    "服务器数据解析失败", 2000);
            if (owner.listener != null) {
                owner.listener.resultErr();
            }
            e.printStackTrace();
        }
    }

    //请求开始
    @Override
    public final void onStart() {
        if (owner.showLoading) {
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
            owner.listener.httpErr();
        }
    }
}
