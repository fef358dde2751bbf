/*
 * Shows the help page from a background thread. It first opens a stream to the page's address, and
 * if that works it starts LoadUrlActivity with the title and address as extras. If it fails, it
 * posts a toast to the About screen instead.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;

import com.ixvetor.rookie.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

final class QuestionOpenThread extends Thread {

	final AboutQuestionClickListener clickListener;

	QuestionOpenThread(
			AboutQuestionClickListener clickListener) {

		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		// Declared outside the try block so that the finally block can close it.
		InputStream probe = null;
		// The network call stays on this worker thread because Android rejects network I/O on the
		// main thread.
		try {
			// Opening the stream checks that the page is reachable before showing it
			probe = new URL(
					"http://www.app.example/apphtml/about-question.html")
					.openStream();

			Intent intent = new Intent(
					this.clickListener.activity,
					LoadUrlActivity.class);

			intent.putExtra("title", "常见问题");
			intent.putExtra("url",
					"http://www.app.example/apphtml/about-question.html");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.clickListener.activity.startActivity(intent);
			this.clickListener.activity.overridePendingTransition(
					R.anim.push_left_in, R.anim.push_left_out);
		} catch (MalformedURLException e) {

			// MalformedURLException is a subclass of IOException, so it has to be caught before
			// the broader handler.
			this.clickListener.activity
					.runOnUiThread(new NetworkErrorToastRunnable(
							this));

			e.printStackTrace();

		} catch (IOException e) {

			this.clickListener.activity
					.runOnUiThread(new NetworkErrorRetryRunnable(
							this));

			e.printStackTrace();
		} finally {

			// The stream only serves as a check and nothing is read from it. It is closed whether
			// or not the screen was started.
			if (probe != null) {
				try {
					probe.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
