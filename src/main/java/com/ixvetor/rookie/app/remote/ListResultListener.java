/*
 * Generic list-result contract: rejected or unparseable reply, loaded list, or network failure.
 */
package com.ixvetor.rookie.app.remote;

import java.util.List;

public interface ListResultListener {

	void onResultError();

	void onListLoaded(List list);

	void onHttpError();

}
