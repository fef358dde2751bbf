package com.ixvetor.rookie.app.remote;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.util.Md5Util;

public final class ContactDeleter {
	Context context;
	ContactDeleteListener listener;
	boolean showProgress = true;
	private AppContext appContext;

	public ContactDeleter(Context context) {
		this.context = context;
		this.appContext = (AppContext) context.getApplicationContext();
	}

	public final void enableProgress() {
		this.showProgress = true;
	}

	public final void setListener(ContactDeleteListener deletelistener) {
		listener = deletelistener;
	}

	public final void deleteContact(String contactid) {
		long timemillis = System.currentTimeMillis();
		String version="2.6";
		
		StringBuffer code=new StringBuffer()
			.append("job=").append("common_contact_del")
			.append("&").append("time=").append(timemillis)
			.append("&").append("version=").append("2.6");

		RequestParams ajaxparams = new RequestParams();
		ajaxparams.addBodyParameter("job", "common_contact_del");
		ajaxparams.addBodyParameter("loginname", appContext.getLoginUser().getAgentname());
		ajaxparams.addBodyParameter("loginpwd", appContext.loginPwd);
		ajaxparams.addBodyParameter("id", contactid);
		ajaxparams.addBodyParameter("time", timemillis+"");
		ajaxparams.addBodyParameter("version", version);
		ajaxparams.addBodyParameter("key", Md5Util.toMd5(code.toString()));

		HttpUtils finalhttp = new HttpUtils();
		finalhttp.send(HttpRequest.HttpMethod.POST,
				"https://api.shopapp.example/http/?reqfrom=ANDROID",
				ajaxparams, new ContactDeleteCallback(this));
	}
}
