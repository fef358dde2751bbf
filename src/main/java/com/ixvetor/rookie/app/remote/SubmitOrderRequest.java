/*
 * Collects the cart, contact, coupon and payment choice from AppContext into a signed form request
 * that places an order. It sends the request with HttpTask and hands the reply to
 * SubmitOrderCallback, which reaches back into this object's fields. The listener is read only
 * when the reply arrives, so it must be set before then to receive any callback.
 */
package com.ixvetor.rookie.app.remote;

import android.app.Activity;
import android.content.Context;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.ContactEntity;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提交订单参数
 */

public final class SubmitOrderRequest {

	AppContext appContext;
	private boolean showProgress = true;
	/**
	 * Read by SubmitOrderCallback and its Runnables. A null listener is allowed and only skips
	 * notifications.
	 */
	CheckoutCallback listener;
	Context context;
	/**
	 * Used only for the Alipay flow in OrderPayTask; context serves for dialogs, toasts and
	 * UI-thread posting.
	 */
	Activity activity;
	/**
	 * Pay type codes: index 0 is balance, 1 is Alipay and 2 is WeChat. The code compares against
	 * these entries rather than literals.
	 */
	public static final int[] payTypes = new int[]{0, 1, 2};

	/**
	 * 提交订单构造
	 *
	 * @param context  提交结果反馈界面
	 * @param activity 支付宝支付需要
	 */
	public SubmitOrderRequest(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		// The application must be an AppContext, or this cast throws.
		this.appContext = (AppContext) context.getApplicationContext();
	}

	public final void setListener(CheckoutCallback listener) {
		this.listener = listener;
	}

	/**
	 * 提交订单主方法
	 *
	 * @param kid        kid参数
	 * @param payType    付款类型 0余额支付 1支付宝支付 2微信支付
	 * @param arriveDate 送达时间
	 * @param remark     备注
	 */
	public final void submitOrder(String kid, int payType,
								  String arriveDate, String remark) {
		if (showProgress)
			MessageUtil.showLoadingDialog(context, "提交中...", false);
		HttpTask task = new HttpTask();
		task.setUrl("https://orders.shop.example/http/?reqfrom=ANDROID");
		String payWay;
		// Anything other than payTypes[0] or payTypes[1] is sent as "Weixin", so a value such as 5
		// becomes a WeChat order.
		if (payTypes[0] == payType) {
			appContext.setPayWay("余额支付");
			payWay = "Balance";
		} else if (payTypes[1] == payType) {
			appContext.setPayWay("支付宝");
			payWay = "Alipay";
		} else {
			appContext.setPayWay("微信");
			payWay = "Weixin";
		}
		// 联系人信息
		ContactEntity contact = appContext.getContact();
		// Each cart item becomes three indexed pairs. With two items the keys are data[0][id],
		// data[0][num] and data[0][is_compound], then the same for data[1]. An empty cart sends
		// only the common parameters.
		List cartList = appContext.getCartList();
		List<NameValuePair> pairs = new ArrayList();
		for (int i = 0; i < cartList.size(); i++) {
			CartItemEntity cart = (CartItemEntity) cartList.get(i);
			StringBuffer key1 = new StringBuffer();
			key1.append("data[" + i + "][id]");
			StringBuffer key2 = new StringBuffer();
			key2.append("data[" + i + "][num]");
			pairs.add(new BasicNameValuePair(key1.toString(), cart.getId()));
			pairs.add(new BasicNameValuePair(key2.toString(), cart.getCount()
					+ ""));
			StringBuffer key3 = new StringBuffer();
			key3.append("data[" + i + "][is_compound]");
			String val = "0";
			if (cart.getOrder().isIs_compound()) {
				val = "1";
			}
			pairs.add(new BasicNameValuePair(key3.toString(), val));
		}
		// 订单结算公共参数
		long time = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer();
		sb.append("job=food");
		sb.append("&time=" + time);
		sb.append("&version=2.6");
		// The contact and the coupon from getCoupon are dereferenced here, so a null in either
		// throws before any request is sent. The key signs only job, time and version: with time
		// 1000 it is the MD5 of "job=food&time=1000&version=2.6".
		NameValuePair[] commonPair = {
				new BasicNameValuePair("job", "food"),
				new BasicNameValuePair("kid", kid),
				new BasicNameValuePair("loginname", appContext.getLoginName()),
				new BasicNameValuePair("loginpwd", appContext.loginPwd),
				new BasicNameValuePair("common_contact_id", contact.getId()),
				new BasicNameValuePair("lon", contact.getLon()),
				new BasicNameValuePair("lat", contact.getLat()),
				new BasicNameValuePair("mobile", contact.getMobile()),
				new BasicNameValuePair("address", contact.getAddress()),
				new BasicNameValuePair("username", contact.getUsername()),
				new BasicNameValuePair("iscoupon", appContext.getCouponFlag()),
				new BasicNameValuePair("couponnum", appContext.getCoupon()
						.getId()),
				new BasicNameValuePair("paytype", payWay),
				new BasicNameValuePair("arrivetime", arriveDate),
				new BasicNameValuePair("remark", remark),
				new BasicNameValuePair("time", time + ""),
				new BasicNameValuePair("version", "2.6"),
				new BasicNameValuePair("key", Md5Util.toMd5(sb.toString()))

		};
		// The common parameters follow the cart entries, and the array keeps that order.
		for (int i = 0; i < commonPair.length; i++) {
			pairs.add(commonPair[i]);

		}
		task.setParams(pairs.toArray(new NameValuePair[pairs.size()]));
		// The callback receives payType so it knows which response fields to read.
		task.setListener(new SubmitOrderCallback(this, payType));
		task.start();
	}
}
