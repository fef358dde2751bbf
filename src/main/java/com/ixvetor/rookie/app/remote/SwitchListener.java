/*
 * Receives the SwitchEntity built from a successful business-status reply.
 */
package com.ixvetor.rookie.app.remote;

import com.ixvetor.rookie.app.bean.SwitchEntity;

public interface SwitchListener {

	void onSwitchResult(SwitchEntity entity);

}
