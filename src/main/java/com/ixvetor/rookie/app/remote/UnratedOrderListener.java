/*
 * Outcomes of an unrated-order request: network failure, rejected or empty reply, order list.
 */
package com.ixvetor.rookie.app.remote;

import java.util.List;

public interface UnratedOrderListener {

	void onHttpError();

	void onResultError();

	void onListLoaded(List orders);

}
