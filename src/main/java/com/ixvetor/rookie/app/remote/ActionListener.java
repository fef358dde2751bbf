package com.ixvetor.rookie.app.remote;

/**
 * 请求处理完操作的监听者
 * 
 */
public interface ActionListener {

	/**
	 * 请求处理完成
	 */
	void onComplete();
}
