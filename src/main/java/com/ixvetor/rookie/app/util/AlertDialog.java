/*
 * Builds a themed dialog that is either a loading panel with one text line or an alert with title,
 * message, input or seek bar, plus cancel and confirm rows. The constructor always picks the
 * loading layout, and MessageUtil uses it as its loading dialog. Views are looked up only in
 * onCreate, which runs on the first show(), so text can be set only after showing.
 */
package com.ixvetor.rookie.app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public final class AlertDialog extends Dialog {
	/**
	 * 0 shows both button rows, 1 shows only confirm, and any other value shows only cancel; it is
	 * read only for the alert layout.
	 */
	private int buttonLayoutMode= 0;
	/**
	 * 0 shows the message, 1 the input and 2 the seek bar; any other value leaves the layout's own
	 * visibility.
	 */
	private int contentMode = 0;
	private int layoutType = 0;
	private Button cancelButton = null;
	public Button confirmButton = null;
	private TextView titleView = null;
	private TextView messageView = null;
	private TextView loadingTextView = null;
	private EditText inputView = null;
	private LinearLayout cancelLayout = null;
	private LinearLayout confirmLayout = null;
	private SeekBar downloadBar;
	private Context context;

	public AlertDialog(Context context) {
		super(context,R.style.FullHeightDialog);

		this.context = context;
		layoutType = 1;
	}

	/**
	 * Before the first show() the text view is null and the text is dropped, so callers must show
	 * first.
	 */
	public final void setLoadingText(String text) {
		if (loadingTextView != null)
			loadingTextView.setText(text);
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		if (layoutType == 0) {
			setContentView(R.layout.alert_dialog);
		} else {
			setContentView(R.layout.loadingdialog);
		}

		if (layoutType == 0) {
			cancelButton = (Button) findViewById(R.id.cancel_btn);
			confirmButton = (Button) findViewById(R.id.confirm_btn);
			titleView = (TextView) findViewById(R.id.dlg_title);
			messageView = (TextView) findViewById(R.id.dlg_text);
			inputView = (EditText) findViewById(R.id.dlg_input);
			cancelLayout = (LinearLayout) findViewById(R.id.cancel_liner);
			confirmLayout = (LinearLayout) findViewById(R.id.confirm_liner);
			downloadBar = (SeekBar) findViewById(R.id.download_bar);
		} else {
			loadingTextView = (TextView) findViewById(R.id.loading_text);
		}

		if (layoutType == 0)
		{
			if (buttonLayoutMode == 0) {
				cancelLayout.setVisibility(View.VISIBLE);
				confirmLayout.setVisibility(View.VISIBLE);
			} else if (buttonLayoutMode == 1) {
				cancelLayout.setVisibility(View.GONE);
				confirmLayout.setVisibility(View.VISIBLE);
			} else {
				cancelLayout.setVisibility(View.VISIBLE);
				confirmLayout.setVisibility(View.GONE);
			}

			if (contentMode == 0) {
				messageView.setVisibility(View.VISIBLE);
				inputView.setVisibility(View.GONE);
				downloadBar.setVisibility(View.GONE);
			} else if (contentMode == 1) {
				inputView.setVisibility(View.VISIBLE);
				messageView.setVisibility(View.GONE);
				downloadBar.setVisibility(View.GONE);
			} else if (contentMode == 2) {
				downloadBar.setVisibility(View.VISIBLE);
				inputView.setVisibility(View.GONE);
				messageView.setVisibility(View.GONE);
			}
		}

		// Zero offsets with centre gravity place the dialog in the middle of the screen.
		Window dialogwindow = getWindow();
		WindowManager.LayoutParams lp = dialogwindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.gravity = Gravity.CENTER;
		dialogwindow.setAttributes(lp);
	}
}
