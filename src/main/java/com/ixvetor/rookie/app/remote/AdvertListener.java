/*
 * Receives the AdvEntity list parsed from a successful advert reply.
 */
package com.ixvetor.rookie.app.remote;

import java.util.List;

public interface AdvertListener {

	void onAdvertsLoaded(List advEntities);

}
