/*
 * Logs out from ZhangHaoGuanliActivity. It turns off isAutoLogin in the "loginUse" preferences,
 * resets appContext, zeroes the CartState count and finishes the activity.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvetor.rookie.app.bean.CartState;

final class ZhangHaoLogoutListener implements View.OnClickListener {

	final ZhangHaoGuanliActivity activity;

	ZhangHaoLogoutListener(ZhangHaoGuanliActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		SharedPreferences prefs = activity.getSharedPreferences("loginUse",
				Context.MODE_PRIVATE);
		android.content.SharedPreferences.Editor editor = prefs.edit();
		// Only the auto-login flag is changed; other keys in that preference file stay as they
		// were.
		editor.putBoolean("isAutoLogin", false);

		// commit() writes synchronously, so the flag is saved before the in-memory state is reset
		// and the screen closes.
		editor.commit();

		activity.appContext.reset();
		CartState.resetCount();

		activity.finish();
	}
}
