package com.tencent.android.tpush;

/**
 * 替身：信鸽推送（Tencent XG push）的注册回调接口 com.tencent.android.tpush.XGIOperateCallback。
 * 替身不推送，从不调用它。
 */
public interface XGIOperateCallback {

	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
