/*
 * Outcomes of a server-time request: time string, rejected or unparseable reply, network failure.
 */
package com.ixvetor.rookie.app.remote;

public interface ServerTimeListener {

	void resultOk(String obj);

	void resultErr();

	void httpErr();

}
