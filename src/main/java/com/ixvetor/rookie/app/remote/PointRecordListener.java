package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.AddressInfo;

import java.util.List;

public interface PointRecordListener {
	
	public void onNetworkError();
	
	public void onServerError();
	
	public void onLoaded(List<AddressInfo> list);

}
