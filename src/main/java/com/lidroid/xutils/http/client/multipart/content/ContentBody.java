package com.lidroid.xutils.http.client.multipart.content;

import com.lidroid.xutils.http.client.multipart.CallBackInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 表示由其內容類型屬性伴隨的內容主體。
 * 內容類型包括以下屬性：
 * 內容類型，字符集，以及傳輸編碼
 */
public interface ContentBody extends ContentDescriptor {

	/**
	 * 將所有內容寫入給定的OutputStream
	 * @param out 輸出流
	 */
	public abstract void writeTo(OutputStream out) throws IOException;
	
	/**
	 * 設置上傳進度的回調資訊
	 * @param callBackInfo 回調資訊
	 */
	public void setCallBackInfo(CallBackInfo callBackInfo);

}
