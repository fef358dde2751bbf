/*
 * Called by RegistrationCallback when any registration step returns code "200".
 */
package com.ixvetor.rookie.app.remote;

public interface RegistrationListener {
    void onSuccess();
}
