/*
 * Base for multipart content bodies: keeps the MIME type split into primary and sub type, and
 * holds the progress callback that subclasses update while writing.
 */
package com.lidroid.xutils.http.client.multipart.content;

import com.lidroid.xutils.http.client.multipart.CallBackInfo;

/**
 * 封裝內容資訊，包括它的描述和內容類型。
 **/
public abstract class AbstractContentBody implements ContentBody {
	private final String mimeType;
	private final String primaryType;
	private final String subType;
	protected CallBackInfo callBackInfo = CallBackInfo.DEFAULT;

	/**
	 * Splits at the first slash only: "text/plain" gives "text" and "plain", "a/b/c" gives "a" and
	 * "b/c", and "text" gives "text" with a null sub type.
	 */
	public AbstractContentBody(final String mimeType) {
		super();
		if (mimeType == null)
			throw new IllegalArgumentException("MIME type may not be null");
		this.mimeType = mimeType;
		int i = mimeType.indexOf('/');
		if (i != -1) {
			this.primaryType = mimeType.substring(0, i);
			this.subType = mimeType.substring(i + 1);
		} else {
			this.primaryType = mimeType;
			this.subType = null;
		}
	}

	@Override
	public final String getMimeType() {
		return this.mimeType;
	}

	@Override
	public final void setCallBackInfo(CallBackInfo callBackInfo) {
		this.callBackInfo = callBackInfo;
	}

}
