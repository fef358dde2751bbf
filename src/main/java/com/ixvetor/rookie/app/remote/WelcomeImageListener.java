/*
 * Receives the image URL string from a successful welcome reply.
 */
package com.ixvetor.rookie.app.remote;

public interface WelcomeImageListener {

	void onImageUrl(String result);

}
