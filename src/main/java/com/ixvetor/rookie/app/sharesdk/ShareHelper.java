/*
 * Collects share content into a map keyed by ShareThemeActivity's extra names and opens that
 * activity with it. The setters can be called in any order before show, and repeating a key keeps
 * the last value. setNotificationText and setSite write the same keys as setAppName and
 * setSiteName.
 */
package com.ixvetor.rookie.app.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvetor.rookie.app.sharesdk.theme.classic.ShareThemeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 一键分享: 收集分享内容, 由ShareThemeActivity显示分享面板
 */
public class ShareHelper {

	/**
	 * The keys are ShareThemeActivity's KEY_ constants, which that activity reads back as intent
	 * extras, so the two classes must use the same names.
	 */
	private final HashMap<String, String> params = new HashMap<String, String>();
	private OnekeyShareTheme theme;

	// 恢复默认样式
	public void prepare() {
		theme = OnekeyShareTheme.CLASSIC;
	}

	// 通知栏标题(应用名)
	public void setAppName(String appName) {
		params.put(ShareThemeActivity.KEY_APP_NAME, appName);
	}

	// 同setAppName
	public void setNotificationText(String text) {
		setAppName(text);
	}

	public void setTitle(String title) {
		params.put(ShareThemeActivity.KEY_TITLE, title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put(ShareThemeActivity.KEY_TITLE_URL, titleUrl);
	}

	public void setText(String text) {
		params.put(ShareThemeActivity.KEY_TEXT, text);
	}

	public void setImageUrl(String imageUrl) {
		params.put(ShareThemeActivity.KEY_IMAGE_URL, imageUrl);
	}

	public void setUrl(String url) {
		params.put(ShareThemeActivity.KEY_URL, url);
	}

	public void setComment(String comment) {
		params.put(ShareThemeActivity.KEY_COMMENT, comment);
	}

	public void setSiteName(String site) {
		params.put(ShareThemeActivity.KEY_SITE, site);
	}

	// 同setSiteName
	public void setSite(String site) {
		setSiteName(site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put(ShareThemeActivity.KEY_SITE_URL, siteUrl);
	}

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	// 显示分享面板
	public void show(Context context) {
		Intent intent = new Intent(context, ShareThemeActivity.class);
		// Only values that were set become extras; the activity reads the others as null.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, for example when show is given the application context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
