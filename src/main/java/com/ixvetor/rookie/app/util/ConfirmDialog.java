/*
 * Themed two-button dialog that shows either fixed text or an input field; MessageUtil uses it for
 * both confirm and alert prompts. Views exist only after onCreate, which runs on the first show(),
 * so every setter here needs show() first or it reaches null views. MessageUtil follows that
 * order.
 */
package com.ixvetor.rookie.app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public final class ConfirmDialog extends Dialog {
	/**
	 * Package-private; ConfirmButtonListener does nothing while it is null.
	 */
	DialogActionCallback callback;
	/**
	 * Read only in onCreate, so changing it after the first show has no effect on visibility.
	 */
	private boolean contentMode=true;
	private TextView titleView;
	private TextView contentView;
	private TextView confirmButton;
	private TextView cancelButton;
	private EditText inputView;
	private ImageView dividerView;

	public ConfirmDialog(Context context) {
		super(context,R.style.FullHeightDialog);
	}

	public final void hideCancelAndDivider() {
		dividerView.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	/**
	 * A view keeps a single click listener, so this replaces the one onCreate sets in input mode.
	 */
	public final void setConfirmListener(View.OnClickListener onclicklistener) {
		confirmButton.setOnClickListener(onclicklistener);
	}

	public final void setContent(String content) {
		contentView.setText(content);
	}

	public final String getInputText() {
		return inputView.getText().toString();
	}

	public final void setCancelListener(View.OnClickListener onclicklistener) {
		cancelButton.setOnClickListener(onclicklistener);
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.myalert_dialog);
		contentView = (TextView) findViewById(R.id.show_content);
		confirmButton = (TextView) findViewById(R.id.confirm_btn);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);
		inputView = (EditText) findViewById(R.id.edit_content);
		titleView = (TextView) findViewById(R.id.title);
		dividerView = (ImageView) findViewById(R.id.mid_grayline);

		if (contentMode) {
			contentView.setVisibility(View.VISIBLE);
			inputView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.GONE);
			inputView.setVisibility(View.VISIBLE);
			confirmButton.setOnClickListener(new ConfirmButtonListener(this));
		}
	}
}
