/*
 * Parses the response to an OrderListLoader request and reports the outcome through the owner's
 * listener, reading the owner's context, AppContext and showLoading flag. onStart may show a
 * loading dialog, and onSuccess and onFailure both dismiss it before doing anything else. A
 * successful response becomes a list of AllOrderEntity that is stored in AppContext and then
 * passed to onOrdersLoaded. Error codes, a zero count and JSON errors go to onDataError, and
 * transport failures go to onNetworkError.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.AllOrderEntity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*package*/final class OrderListCallback extends RequestCallBack {

    final OrderListLoader owner;

    OrderListCallback(OrderListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoading(long total, long current) {
    }

    @Override
    public final void onSuccess(ResponseInfo response) {
        final String jsonStr = (String) response.result;
        MessageUtil.dismissLoading();
        // Stays empty when the response has no info field, so the toasts below then show empty
        // text.
        String info = "";
        try {
            final JSONObject obj = new JSONObject(jsonStr);
            if (obj.has("info")) {
                info = obj.getString("info");
            }
            // Any code other than the string "200" counts as a data error, and a missing code
            // field throws JSONException.
            if (!"200".equals(obj.getString("code"))) {
                MessageUtil.showToast(this.owner.context, info, 1000);
                if (this.owner.listener != null) {
                    this.owner.listener.onDataError();
                }
            } else {
                if (obj.has("count")) {
                    // A count of "0" is treated as an error, not as an empty list; the listener
                    // receives onDataError and the method stops.
                    if ("0".equals(obj.getString("count"))) {
                        MessageUtil.showToast(this.owner.context, info, 1000);
                        if (this.owner.listener != null) {
                            this.owner.listener.onDataError();
                        }
                        return;
                    }
                }
                List<AllOrderEntity> allOrders = new ArrayList<AllOrderEntity>();
                AllOrderEntity order;
                JSONArray data = null;
                String ordersJson = obj.getString("data");
                // Empty data shows an alert and calls no listener method, so the caller gets no
                // callback in this case.
                if (!StringUtil.isEmpty(ordersJson)) {
                    data = new JSONArray(ordersJson);
                    for (int i = 0; i < data.length(); i++) {
                        order = new AllOrderEntity();
                        JSONObject item = (JSONObject) data.get(i);
                        order.setAddress(item.getString("address"));
                        // Only alltotal is optional; any other missing field throws JSONException
                        // and drops the whole list.
                        if (item.has("alltotal")) {
                            order.setAlltotal(item.getString("alltotal"));
                        }
                        order.setMobile(item.getString("mobile"));
                        order.setOrdername(item.getString("ordername"));
                        order.setPaytime(item.getString("paytime"));
                        order.setPaytype(item.getString("paytype"));
                        order.setState(item.getString("state"));
                        order.setTime(item.getString("time"));
                        order.setUsername(item.getString("username"));
                        allOrders.add(order);
                    }
                    // Runs only after every item has parsed, so a failure midway leaves the
                    // previously stored orders unchanged.
                    this.owner.appContext.setAllOrders(allOrders);
                    if (this.owner.listener != null) {
                        this.owner.listener.onOrdersLoaded(allOrders);
                    }
                } else {
                    MessageUtil.showAlertDialog(this.owner.context,
                            "当前还没有订单");
                }
            }
        } catch (JSONException e) {
            // Covers malformed JSON and missing required fields alike.
            MessageUtil
                    .showToast(this.owner.context, "获取订单,服务器数据解析失败", 2000);
            if (this.owner.listener != null) {
                this.owner.listener.onDataError();
            }
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        // showLoading has to be set on the loader before loadOrders, because it is read here when
        // the request starts.
        if (this.owner.showLoading) {
            MessageUtil.showLoadingDialog(this.owner.context, "加载中...", true);
        }
    }

    @Override
    public final void onFailure(String error) {
        MessageUtil.dismissLoading();
        MessageUtil
                .showToast(
                        this.owner.context,
                        this.owner.context.getResources().getString(
                                R.string.net_connect_err), 2000);
        if (this.owner.listener != null) {
            this.owner.listener.onNetworkError();
        }
    }
}
