/*
 * Holds the WeChat Pay parameters that SubmitOrderCallback copies from the order response: appid,
 * partnerid, noncestr, package, prepayid, timestamp and sign. OrderPayTask then passes it to
 * WxPayHelper, and every value stays the string it was received as.
 */
package com.ixvetor.rookie.app.bean;

/**
 * 微信支付参数
 * 
 */
public final class WxPayRequest {

	/** 公众账号ID */
	private String appId;
	/** 商户号 */
	private String partnerId;
	/** 随机字符串 */
	private String nonceStr;
	/** package字段 */
	private String packageValue;
	/** 预支付交易会话IDprepayid */
	private String prepayId;
	/** 时间戳 */
	private String timestamp;
	/** 支付签名 */
	private String sign;

	public final String getAppId() {
		return appId;
	}

	public final void setAppId(String appId) {
		this.appId = appId;
	}

	public final String getPartnerId() {
		return partnerId;
	}

	public final void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public final String getNonceStr() {
		return nonceStr;
	}

	public final void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public final String getPackageValue() {
		return packageValue;
	}

	/**
	 * Receives the response's "package" value, which cannot serve as a Java field name because
	 * package is a keyword.
	 */
	public final void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public final String getPrepayId() {
		return prepayId;
	}

	public final void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public final String getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public final String getSign() {
		return sign;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

}
