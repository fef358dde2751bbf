/*
 * Receives WeChat SDK intents and handles the login authorization result. A successful response
 * hands its code to WeixinLoginHelper, with a WxLoginCallback that finishes this activity on every
 * outcome. Any other result finishes the activity at once.
 */
package com.ixvetor.rookie.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvetor.rookie.app.remote.WeixinLoginHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The third argument is the SDK's checkSignature flag.
		this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent current, and handleIntent dispatches it to onReq
		// or onResp on this object.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		req.getType();
	}

	@Override
	public void onResp(BaseResp resp) {
		resp.getType();
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// The activity is not finished here, because the login callback finishes it when the
			// helper reports back.
			String code = ((SendAuth.Resp) resp).code;
			WeixinLoginHelper helper = new WeixinLoginHelper(this);
			helper.setListener(new WxLoginCallback(this));
			helper.loginWithCode(code);
			break;
		// Cancel, denial and every other error code all just close the screen, with no message.
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			finish();
			break;
		default:
			finish();
			break;
		}
	}

}
