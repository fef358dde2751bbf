/*
 * Callback that HeaderImageResultHandler invokes when the upload reply carries code "200".
 */
package com.ixvetor.rookie.app.remote;

public interface HeaderImageListener {
  public void onDone();
}
