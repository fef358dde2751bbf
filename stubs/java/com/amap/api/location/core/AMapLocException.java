package com.amap.api.location.core;

/**
 * 替身：高德定位 SDK 的 com.amap.api.location.core.AMapLocException（定位错误；错误码 0 表示定位成功）。
 */
public class AMapLocException extends Exception {
	private final int errorCode;

	public AMapLocException() {
		// Always 0 here, while AMap sets real failure codes.
		this.errorCode = 0;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
