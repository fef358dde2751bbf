/*
 * Reads the feedback text and refuses to submit it when StringUtil.isEmpty says it is empty.
 * Otherwise it calls submitFeedback.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.StringUtil;

final class YijianFankuiSubmitListener implements View.OnClickListener {

	final YijianFankuiActivity activity;

	YijianFankuiSubmitListener(YijianFankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String feedback = activity.feedbackEdit.getText().toString();

		// This is the only check: whatever StringUtil.isEmpty accepts is submitted as is, with no
		// length limit.
		if (StringUtil.isEmpty(feedback)) {
			MessageUtil.showToast(activity, "请填写反馈内容", 1000);
			activity.feedbackEdit.requestFocus();
			return;
		}

		YijianFankuiActivity.submitFeedback(activity, feedback, feedback);
	}
}
