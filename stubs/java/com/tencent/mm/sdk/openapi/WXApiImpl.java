package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * 替身 com.tencent.mm.sdk.openapi.IWXAPI 的实现（说明见 WXAPIFactory）。
 */
final class WXApiImpl implements IWXAPI {
	static final String EXTRA_TYPE = "_wxapi_command_type";
	static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
	static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";

	private final Context context;

	WXApiImpl(Context context) {
		this.context = context;
	}

	@Override
	public boolean isWXAppInstalled() {
		// The WeChat SDK checks for an installed WeChat app here, but this stub always answers
		// true.
		return true;
	}

	@Override
	public boolean isWXAppSupportAPI() {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		String entry;
		Intent intent = new Intent();
		if (req instanceof SendAuth.Req) {
			entry = ".wxapi.WXEntryActivity";
			String code = WXAPIFactory.takeAuthCode();
			intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_SENDAUTH);
			intent.putExtra(EXTRA_ERRCODE, code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
			intent.putExtra(EXTRA_AUTH_CODE, code);
		} else if (req instanceof PayReq) {
			entry = ".wxapi.WXPayEntryActivity";
			boolean paid = WXAPIFactory.takePayPaid();
			intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
			intent.putExtra(EXTRA_ERRCODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
		} else {
			return false;
		}
		String pkg = context.getPackageName();
		intent.setComponent(new ComponentName(pkg, pkg + entry));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// 微信在用户操作后才回到应用：在主线程上启动入口 Activity（支付请求来自工作线程）
		new Handler(Looper.getMainLooper()).post(new StartEntryRunnable(context, intent));
		// Returns true once the start is posted, whatever the outcome, whereas the SDK returns
		// whether the request reached WeChat.
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
			return false;
		}
		int type = intent.getIntExtra(EXTRA_TYPE, 0);
		BaseResp resp;
		if (type == ConstantsAPI.COMMAND_SENDAUTH) {
			SendAuth.Resp auth = new SendAuth.Resp();
			auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
			resp = auth;
		} else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
			resp = new PayResp();
		} else {
			return false;
		}
		resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_USER_CANCEL);
		handler.onResp(resp);
		return true;
	}
}
