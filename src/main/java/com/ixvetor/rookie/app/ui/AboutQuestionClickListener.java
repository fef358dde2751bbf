/*
 * Runs the help-page check off the main thread by starting a new QuestionOpenThread on each tap.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class AboutQuestionClickListener implements
		View.OnClickListener {

	final AboutActivity activity;

	AboutQuestionClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		QuestionOpenThread thread = new QuestionOpenThread(
				this);
		thread.start();
	}
}
