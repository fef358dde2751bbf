package com.lidroid.xutils.http.client.multipart.content;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.http.client.multipart.content.ContentDescriptor
 * （内容描述：MIME 类型、字符集、传输编码、长度），供树中的 ContentBody 继承。
 */
public interface ContentDescriptor {

	String getMimeType();

	String getCharsetName();

	String getTransferEncoding();

	long getContentLength();
}
