/*
 * Runnable that shows a long toast of the given message, using the context reached through its
 * MobileChangeCallback owner.
 */
package com.ixvetor.rookie.app.remote;

import android.widget.Toast;

final class ToastTask implements Runnable {
	  final MobileChangeCallback owner;
	  private final String message;

	  ToastTask(MobileChangeCallback owner, String message)
	  {
	    this.owner = owner;
	    this.message = message;
	  }
	  public final void run()
	  {
	    Toast.makeText(this.owner.owner.context, this.message, Toast.LENGTH_LONG).show();
	  }
	}
