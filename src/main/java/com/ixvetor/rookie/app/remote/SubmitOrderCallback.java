/*
 * Interprets the checkout response from HttpTask. On success it records an OrderInfoEntity on the
 * app context and posts OrderPayTask to the UI thread. On failure it toasts, redirects to the
 * delivery address screen or marks cart items, then notifies the CheckoutCallback. UI work goes
 * through runOnUiThread on request.context, so that context must be an Activity or the cast throws
 * ClassCastException. The pay type given at construction decides which response fields are read.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;
import android.content.Intent;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.bean.WxPayRequest;
import com.ixvetor.rookie.app.ui.SonHuoXinxiGuanliActivity;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单的回调,包括Json解析，以及处理支付及支付结束后的结果反馈
 *
 */
final class SubmitOrderCallback implements HttpResultListener {

        /**
         * Supplies the context, app context, Activity and listener to every branch and to the
         * Runnables created here.
         */
        final SubmitOrderRequest request;
        /**
         * Compared with SubmitOrderRequest.payTypes: 0 is balance, 1 is Alipay, and anything else
         * is treated as WeChat.
         */
        private final int payType;

        SubmitOrderCallback(SubmitOrderRequest request, int payType) {
                this.request = request;
                this.payType = payType;
        }

        /**
         * Network errors skip parsing entirely; OrderNetErrorTask runs on the UI thread.
         */
        @Override
        public final void onNetworkError() {
                ((Activity) request.context).runOnUiThread(new OrderNetErrorTask(this));
        }

        /**
         * 支付需要记录的信息都记录到OrderInfoEntity中
         *
         */
        @Override
        public final void onResult(String result) {
                // Closing the dialog before parsing means it closes on every path, including the
                // parse-error path.
                MessageUtil.dismissLoading();
                try {
                        OrderInfoEntity orderInfo = new OrderInfoEntity();
                        // The pay type goes on the record first, whichever branch later fills the
                        // other fields.
                        orderInfo.setPayTypeFlag(payType);
                        JSONObject jo = new JSONObject(result);
                        // A response without "code" throws and ends in OrderParseErrorTask.
                        if (!"200".equals(jo.getString("code"))) {
                                // "info" is required for every non-200 reply; without it the same
                                // parse-error path runs.
                                String info = jo.getString("info");
                                // This is a substring test, so any info containing the phrase
                                // takes this branch. The toast is posted, but the listener call
                                // and the navigation run directly on the current thread.
                                if (info.contains("该地址不在配送范围之内")) {// 收餐地址不在范围，跳转到送货地址进行修改
                                        ((Activity) request.context).runOnUiThread(new DeliveryRangeToast(
                                                this,
                                                info));
                                        // onSubmitFailed fires before the address screen opens.
                                        if (request.listener != null) {
                                                request.listener.onSubmitFailed();
                                        }
                                        Intent intent = new Intent(request.context,
                                                SonHuoXinxiGuanliActivity.class);
                                        intent.putExtra("jies", true);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        request.context.startActivity(intent);
                                        ((Activity) request.context).overridePendingTransition(
                                                R.anim.push_left_in, R.anim.push_left_out);
                                } else {
                                        // Closed products take priority over stock problems. A
                                        // non-empty list locks the matching cart items, fires
                                        // onCartChanged and returns, with no error toast and no
                                        // onSubmitFailed.
                                        if (jo.has("productidclose")) {// 未营业商品ID
                                                String ids = jo.getString("productidclose");
                                                // An empty "productidclose" value falls through to
                                                // the stock check.
                                                if (!StringUtil.isEmpty(ids)) {
                                                        // The value holds comma-separated ids. For example,
                                                        // "12,15" locks the cart items whose ids are "12"
                                                        // and "15", and ids with no matching item are
                                                        // ignored.
                                                        String[] array = ids.split(",");
                                                        List<CartItemEntity> cartList = request.appContext
                                                                .getCartList();
                                                        // Each cart item is locked at most once, because the
                                                        // inner loop stops at its first matching id.
                                                        for (CartItemEntity item : cartList) {
                                                                for (int i = 0; i < array.length; i++) {
                                                                        if (item.getId().equals(array[i])) {
                                                                                item.lock();
                                                                                break;
                                                                        }
                                                                }

                                                        }
                                                        if (request.listener != null) {
                                                                request.listener.onCartChanged();
                                                        }
                                                        return;
                                                }
                                        }
                                        // 库存不足
                                        if (jo.has("productidnostock")) {// 库存不足商品ID数组
                                                // Reached only when no closed products were
                                                // reported. The same comma-separated matching marks
                                                // each out-of-stock item with markChecked instead of
                                                // locking it.
                                                String ids = jo.getString("productidnostock");
                                                if (!StringUtil.isEmpty(ids)) {
                                                        String[] array = ids.split(",");
                                                        List<CartItemEntity> cartList = request.appContext
                                                                .getCartList();
                                                        for (CartItemEntity item : cartList) {
                                                                for (int i = 0; i < array.length; i++) {
                                                                        if (item.getId().equals(array[i])) {
                                                                                item.markChecked();
                                                                                break;
                                                                        }
                                                                }
                                                        }
                                                        // As with closed products, this returns without the
                                                        // info toast or onSubmitFailed.
                                                        if (request.listener != null) {
                                                                request.listener.onCartChanged();
                                                        }
                                                        return;
                                                }
                                        }
                                        // 各种原因未能支付，获取错误信息
                                        ((Activity) request.context).runOnUiThread(new ErrorMessageToast(this, info));
                                        // Every remaining failure has already posted the info
                                        // toast. Only balance payment records the created order as
                                        // unpaid, so the listener receives onOrderCreatedUnpaid
                                        // followed by onSubmitFailed.
                                        if (jo.has("ordername_show")) {// 生成订单成功，记录订单相关信息
                                                if (SubmitOrderRequest.payTypes[0] == payType) {
                                                        // The total is taken from getTotalPayable on the app
                                                        // context, not from the response. Order id and order
                                                        // name both take ordername_show.
                                                        orderInfo.setAlltotal(request.appContext.getTotalPayable()
                                                                + "");
                                                        orderInfo.setOrderId(jo
                                                                .getString("ordername_show"));
                                                        orderInfo.setPaytype("账户余额");
                                                        orderInfo.setOrderName(jo
                                                                .getString("ordername_show"));
                                                        // Sets loaded to false, the opposite of what
                                                        // OrderPayTask sets after a completed balance
                                                        // payment.
                                                        request.appContext.setLoaded(false);
                                                        request.appContext.setOrderInfo(orderInfo);
                                                        if (request.listener != null) {
                                                                request.listener.onOrderCreatedUnpaid();
                                                        }
                                                }
                                                // Alipay and WeChat orders that were created but
                                                // failed get only this call, and their order info is
                                                // not stored.
                                                if (request.listener != null) {
                                                        request.listener.onSubmitFailed();
                                                }
                                        } else {
                                                // No order was created, so only onSubmitFailed
                                                // fires.
                                                if (request.listener != null) {
                                                        request.listener.onSubmitFailed();
                                                }
                                        }
                                }
                        } else {// code为200的情况
                                // Filled only for WeChat; for the other types it reaches
                                // OrderPayTask empty.
                                WxPayRequest weixinPayRequest = new WxPayRequest();// 填充微信支付参数
                                // Receives the Alipay order string from "str" and stays empty for
                                // balance and WeChat.
                                String str = "";// 支付宝用户支付
                                if (SubmitOrderRequest.payTypes[0] == payType) {// 余额支付
                                        // Balance orders read only ordername_show from the
                                        // response, as both id and name. The total comes from the
                                        // app context.
                                        orderInfo.setAlltotal(request.appContext.getTotalPayable()
                                                + "");
                                        orderInfo.setOrderId(jo.getString("ordername_show"));
                                        orderInfo.setPaytype("账户余额");
                                        orderInfo.setOrderName(jo.getString("ordername_show"));
                                } else {
                                        if (SubmitOrderRequest.payTypes[1] == payType) {// 支付宝支付
                                                // Alipay and WeChat read the id from "ordername",
                                                // the display name from "ordername_show" and the
                                                // total from the server's "alltotal".
                                                str = jo.getString("str");
                                                orderInfo.setOrderName(jo.getString("ordername_show"));
                                                orderInfo.setAlltotal(jo.getString("alltotal"));
                                                orderInfo.setOrderId(jo.getString("ordername"));
                                                orderInfo.setPaytype("支付宝");
                                        } else {
                                                // Each of the seven WeChat fields is required. If
                                                // one is absent it throws, so no order info is saved
                                                // and OrderParseErrorTask runs instead of the
                                                // payment.
                                                orderInfo.setAlltotal(jo.getString("alltotal"));
                                                orderInfo.setOrderId(jo.getString("ordername"));
                                                orderInfo.setPaytype("微信");
                                                orderInfo.setOrderName(jo.getString("ordername_show"));
                                                weixinPayRequest.setAppId(jo.getString("appid"));
                                                weixinPayRequest
                                                        .setPartnerId(jo.getString("partnerid"));
                                                weixinPayRequest.setNonceStr(jo.getString("noncestr"));
                                                weixinPayRequest.setPackageValue(jo
                                                        .getString("package"));
                                                weixinPayRequest
                                                        .setPrepayId(jo.getString("prepayid"));
                                                weixinPayRequest
                                                        .setTimestamp(jo.getString("timestamp"));
                                                weixinPayRequest.setSign(jo.getString("sign"));
                                        }
                                }
                                // Stored before OrderPayTask is posted, so the record is in place
                                // before any payment step starts.
                                request.appContext.setOrderInfo(orderInfo);
                                ((Activity) request.context).runOnUiThread(new OrderPayTask(this, payType, str,
                                        weixinPayRequest));
                        }
                } catch (JSONException e) {
                        // Any absent or malformed required field, in any branch, ends here with
                        // the parse-error toast and onSubmitFailed on the UI thread.
                        e.printStackTrace();
                        ((Activity) request.context).runOnUiThread(new OrderParseErrorTask(this));
                }
        }
}
