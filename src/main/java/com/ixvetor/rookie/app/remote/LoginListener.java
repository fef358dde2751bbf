/*
 * Called by LoginCallback after the user and password are stored in AppContext.
 */
package com.ixvetor.rookie.app.remote;

public interface LoginListener {
    void onSuccess();
}
