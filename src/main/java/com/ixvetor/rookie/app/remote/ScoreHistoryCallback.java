/*
 * Receives the point-record list, or notice of a parse or network error.
 */
package com.ixvetor.rookie.app.remote;

import java.util.List;

public interface ScoreHistoryCallback {

	/**
	*报告积分交易记录已经获取
	*/
	@SuppressWarnings("rawtypes")
	public void onHistoryLoaded(List list);
	
	public void onParseError();
	
	public void onNetworkError();
}
