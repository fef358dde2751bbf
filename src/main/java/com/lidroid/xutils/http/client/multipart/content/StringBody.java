/*
 * Text body for multipart uploads. The constructor encodes the string to UTF-8 bytes once. writeTo
 * then streams those bytes in 4096-byte chunks, advancing callBackInfo.pos and aborting with
 * InterruptedIOException when the callback returns false.
 */
package com.lidroid.xutils.http.client.multipart.content;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 以UTF-8編碼的文本內容主體。
 */
public final class StringBody extends AbstractContentBody {
	private final byte[] content;
	private final Charset charset;

	/**
	 * 帶默認MIME類型“text/plain”的文本
	 * @param text 內容
	 */
	public StringBody(final String text) throws UnsupportedEncodingException {
		this(text, "text/plain");
	}

	private StringBody(final String text, final String mimeType)
			throws UnsupportedEncodingException {
		super(mimeType);
		if (text == null)	 
			throw new IllegalArgumentException("Text may not be null");
		Charset charset = Charset.forName("UTF-8");
		this.charset = charset;

		// Content length is counted in bytes, not characters; for example, "héllo" is 6 bytes.
		this.content = text.getBytes(charset.name());
	}

	@Override
	public final void writeTo(final OutputStream out) throws IOException {
		if (out == null)
			throw new IllegalArgumentException("Output stream may not be null");
		InputStream in = new ByteArrayInputStream(this.content);
		byte[] tmp = new byte[4096];
		int l;
		while ((l = in.read(tmp)) != -1) {
			out.write(tmp, 0, l);
			callBackInfo.pos += l;
			// A false return means cancel. Bytes already written stay in out, and pos has already
			// counted them.
			if (!callBackInfo.doCallBack(false)) {
				throw new InterruptedIOException("cancel");
			}
		}
		out.flush();
	}


	@Override
	public final String getCharsetName() {
		return this.charset.name();
	}

	@Override
	public final String getTransferEncoding() {
		return "";
	}

	@Override
	public final long getContentLength() {
		return this.content.length;
	}
}
