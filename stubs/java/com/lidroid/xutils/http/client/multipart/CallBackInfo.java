package com.lidroid.xutils.http.client.multipart;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.http.client.multipart.CallBackInfo（上传进度的回调信息），
 * 供树中的 multipart/content 三个文件编译。DEFAULT 不报进度，doCallBack 总是返回 true（不取消）。
 */
public class CallBackInfo {
	public static final CallBackInfo DEFAULT = new CallBackInfo();

	// 已写出的字节数
	public long pos = 0;

	// 报告进度；返回 false 表示取消
	public boolean doCallBack(boolean forceUpdate) {
		return true;
	}
}
