/*
 * Reports the outcome of a point-record load: transport failure, a server or parse error, or the
 * parsed list.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.PointRecord;

import java.util.List;

public interface PointRecordListener {
	
	public void onNetworkError();
	
	public void onServerError();
	
	public void onLoaded(List<PointRecord> list);

}
