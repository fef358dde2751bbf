/*
 * Callback that SetDefaultContactCallback invokes when the server reports code "200".
 */
package com.ixvetor.rookie.app.remote;

public interface SetDefaultContactListener {
  public void onDone();
}
