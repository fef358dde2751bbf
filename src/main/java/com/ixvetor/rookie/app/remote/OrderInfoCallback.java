/*
 * Turns the order-detail reply into one OrderInfoEntity read from top-level keys and passes it to
 * the owning OrderInfoRequest's optional listener. It reads the owner's context, showLoading flag
 * and listener at callback time, showing a loading dialog on start when allowed and dismissing it
 * when the reply or a failure arrives. Listener calls split by cause: onOrderInfo on success,
 * onResultError on a parse failure and onHttpError on a network failure.
 */
package com.ixvetor.rookie.app.remote;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderInfoCallback extends RequestCallBack {

    final OrderInfoRequest owner;

    OrderInfoCallback(OrderInfoRequest orderInfoRequest) {
        this.owner = orderInfoRequest;
    }

    //加载进度
    @Override
    public final void onLoading(long total, long current) {

    }

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        String responseText = (String) responseInfo.result;
        // Dismissing before parsing closes the dialog even when parsing then throws.
        MessageUtil.dismissLoading();
        try {
            JSONObject responseObj = new JSONObject(responseText);
            String code = responseObj.getString("code");
            // A non-200 reply shows the server's info but calls no listener method, so the caller
            // is not told.
            if (!"200".equals(code)) {//非正确结果
                String info = responseObj.getString("info");
                MessageUtil.showToast(owner.context, info, 2000);
            } else {//正确结果
                OrderInfoEntity orderInfo = new OrderInfoEntity();
                orderInfo.setAlltotal(responseObj.getString("alltotal"));
                orderInfo.setUsername(responseObj.getString("username"));
                orderInfo.setMobile(responseObj.getString("mobile"));
                orderInfo.setAddress(responseObj.getString("address"));
                orderInfo.setTime(responseObj.getString("time"));
                orderInfo.setPaytype(responseObj.getString("paytype"));
                orderInfo.setPaytime(responseObj.getString("paytime"));
                orderInfo.setState(responseObj.getString("state"));
                orderInfo.setRemark(responseObj.getString("remark"));
                // data is the only optional key; every other field must be present, or the whole
                // entity is dropped and onResultError fires.
                if (responseObj.has("data")) {
                    // The data text and, below, the genzong text are stored as raw JSON strings
                    // without parsing here.
                    orderInfo.setOrderList(responseObj.getString("data"));
                }
                orderInfo.setGenZongList(responseObj.getString("genzong"));
                orderInfo.setArrivetime(responseObj.getString("arrivetime"));
                orderInfo.setSendtime(responseObj.getString("sendtime"));

                if (owner.listener != null) {
                    owner.listener.onOrderInfo(orderInfo);
                }
            }
        } catch (JSONException e) {
            MessageUtil.showToast(owner.context, "获取订单详情," +
                    "服务器数据解析失败", 2000);
            if(owner.listener != null) {
                owner.listener.onResultError();
            }
            e.printStackTrace();
        }
    }

    //请求开始
    @Override
    public final void onStart() {
        if(owner.showLoading) {
            MessageUtil.showLoadingDialog(owner.context, "加载中...", true);
        }
    }

    //请求失败
    @Override
    public final void onFailure(String msg) {
        MessageUtil.dismissLoading();
        MessageUtil.showToast(owner.context, owner.context.getResources()
                .getString(R.string.net_connect_err), 2000);
        if(owner.listener != null) {
            owner.listener.onHttpError();
        }
    }
}
