/*
 * Outcome callback for UploadThread, called on the upload thread itself.
 */
package com.ixvetor.rookie.app.remote;

public abstract interface UploadListener {
  public abstract void onSuccess(String response);

  public abstract void onFailure();
}
