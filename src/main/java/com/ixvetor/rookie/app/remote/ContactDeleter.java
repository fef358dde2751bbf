/*
 * Sends a signed POST that deletes one saved contact for the logged-in user, and
 * ContactDeleteCallback handles the reply. The request key is an MD5 over job, time and version
 * text, so the time field and the key share one millis reading. The callback reads the listener
 * only when the reply arrives, so setting it after deleteContact still works if it happens before
 * then.
 */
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

	public final void setListener(ContactDeleteListener listener) {
		this.listener = listener;
	}

	public final void deleteContact(String contactId) {
		long timemillis = System.currentTimeMillis();
		String version="2.6";
		
		// Example: at millis 1000 the hashed text is job=common_contact_del&time=1000&version=2.6,
		// built from the literal 2.6 rather than the version variable.
		StringBuffer keyBuffer=new StringBuffer()
			.append("job=").append("common_contact_del")
			.append("&").append("time=").append(timemillis)
			.append("&").append("version=").append("2.6");

		RequestParams params = new RequestParams();
		params.addBodyParameter("job", "common_contact_del");
		params.addBodyParameter("loginname", appContext.getLoginUser().getAgentname());
		params.addBodyParameter("loginpwd", appContext.loginPwd);
		params.addBodyParameter("id", contactId);
		params.addBodyParameter("time", timemillis+"");
		params.addBodyParameter("version", version);
		params.addBodyParameter("key", Md5Util.toMd5(keyBuffer.toString()));

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"https://api.shopapp.example/http/?reqfrom=ANDROID",
				params, new ContactDeleteCallback(this));
	}
}
