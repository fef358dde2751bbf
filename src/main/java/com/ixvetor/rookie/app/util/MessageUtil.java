/*
 * Keeps one shared toast, one loading dialog and one confirm dialog in static fields, so screens
 * reuse them instead of stacking copies. Show methods build a dialog only when its slot is empty,
 * and dismiss methods clear the slot so the next show builds a new one. Toast hide tasks run on
 * the looper of the thread that first loads this class.
 */
package com.ixvetor.rookie.app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

public final class MessageUtil {
	private static Handler handler = new Handler();
	private static Runnable hideToastTask = new ToastHideTask();
	private static AlertDialog loadingDialog;
	static Toast toast;
	private static ConfirmDialog confirmDialog = null;

	public static void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public static void showToastById(Context context, int id, int duration) {
		showToast(context, context.getResources().getString(id), duration);
	}


	/** 确认框是给另一个界面（比如已经关掉的那个）建的：丢开它，好给这个界面另建一个 */
	private static void dropOtherScreensDialog(Context context) {
		// Dialog.getContext returns a theme wrapper around the constructor's context, so the
		// wrapper's base context is what gets compared.
		if (confirmDialog != null && ((ContextWrapper) confirmDialog.getContext()).getBaseContext() != context) {
			confirmDialog = null;
		}
	}

	public static void showConfirmDialog(Context context, String content) {
		dropOtherScreensDialog(context);
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(context);
			confirmDialog.show();
			confirmDialog.setContent(content);
			confirmDialog.setCancelable(false);
			confirmDialog.setOnCancelListener(new ConfirmDialogCancelListener());
			confirmDialog.setCancelListener(new ConfirmDialogButtonListener());
		} else {
			// A dialog that is already showing keeps its old text, and the new content is ignored.
			if (!confirmDialog.isShowing()) {
				confirmDialog.show();
				confirmDialog.setContent(content);
				confirmDialog.setCancelable(false);
			}
		}
	}

	public static void showToast(Context context, String message, int duration) {
		// Removing the pending hide first means a toast shown for 2000 ms and shown again 1500 ms
		// later hides 2000 ms after the second call.
		handler.removeCallbacks(hideToastTask);
		if (toast != null) {
			toast.setText(message);
		} else {
			// Created once with the first caller's context and kept; later calls only change its
			// text.
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		}
		handler.postDelayed(hideToastTask, duration);
		toast.show();
	}

	public static void showLoadingDialog(Context context, String text,
			boolean cancelable) {
		// While a loading dialog exists, later calls keep its first text and cancelable setting.
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog(context);
			loadingDialog.show();
			loadingDialog.setCancelable(cancelable);
			loadingDialog.setOnCancelListener(new LoadingDismissListener());
			loadingDialog.setLoadingText(text);
		}
	}

	public static void setConfirmListener(View.OnClickListener option) {
		if (confirmDialog != null)
			confirmDialog.setConfirmListener(option);
	}

	public static void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}

	/**
	 * Shares the confirm slot, so while a confirm dialog is showing, this call changes nothing.
	 */
	public static void showAlertDialog(Context context, String content) {
		dropOtherScreensDialog(context);
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(context);
			confirmDialog.show();
			confirmDialog.setContent(content);
			confirmDialog.hideCancelAndDivider();
			confirmDialog.setCancelable(false);
			confirmDialog
					.setOnCancelListener(new AlertDialogCancelListener());
			confirmDialog.setCancelListener(new AlertDialogButtonListener());
			confirmDialog
					.setConfirmListener(new AlertDialogConfirmListener());
		} else {
			if (!confirmDialog.isShowing()) {
				confirmDialog.show();
				confirmDialog.setContent(content);
				confirmDialog.hideCancelAndDivider();
				confirmDialog.setCancelable(false);
			}
		}
	}
}
