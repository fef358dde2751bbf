/*
 * Builds a bottom share sheet entirely in code from the intent extras that ShareHelper sets.
 * Title, text, image and link rows appear only when their extra is non-empty. They are followed by
 * one equal-width row of platform labels and a cancel label, and the dimmed root, every platform
 * label and cancel share a single ShareThemeClickListener. The sheet slides up when it opens, and
 * close slides it down only once, guarded by a flag.
 */
package com.ixvetor.rookie.app.sharesdk.theme.classic;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixvetor.rookie.app.AppContext;

/**
 * 经典样式的分享面板: 底部显示分享的文字, 图片和链接, 下面是各个分享平台
 * 各平台只交给 ShareSDK 的替身(不做事): 点一个平台只是关掉面板, 并不真的分享
 */
public class ShareThemeActivity extends Activity {

	/**
	 * These names are the extra keys that ShareHelper writes and this activity reads, so changing
	 * one changes both sides.
	 */
	public static final String KEY_APP_NAME = "appName";
	public static final String KEY_TITLE = "title";
	public static final String KEY_TITLE_URL = "titleUrl";
	public static final String KEY_TEXT = "text";
	public static final String KEY_IMAGE_URL = "imageUrl";
	public static final String KEY_URL = "url";
	public static final String KEY_COMMENT = "comment";
	public static final String KEY_SITE = "site";
	public static final String KEY_SITE_URL = "siteUrl";

	// 分享平台
	private static final String[] PLATFORMS = { "微信好友", "微信朋友圈", "QQ", "新浪微博" };

	LinearLayout sharePanel;
	/**
	 * Set on the first close, so a second back press does not restart the slide-out animation.
	 */
	private boolean closing = false;
	private final ShareThemeClickListener clickListener = new ShareThemeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = getResources().getDisplayMetrics().density;
		// 12 dp in pixels: at density 2.0 this is 24 px.
		int pad = (int) (12 * density);

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(0x80000000);
		// 点面板外面关闭
		root.setOnClickListener(clickListener);

		sharePanel = new LinearLayout(this);
		sharePanel.setOrientation(LinearLayout.VERTICAL);
		sharePanel.setBackgroundColor(Color.WHITE);
		sharePanel.setPadding(pad, pad, pad, pad);
		// A clickable panel consumes its own taps, so taps inside it never reach the root's
		// listener, which is meant for taps outside.
		sharePanel.setClickable(true);

		String title = getIntent().getStringExtra(KEY_TITLE);
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = new TextView(this);
			titleView.setText(title);
			titleView.setTextColor(Color.BLACK);
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
			sharePanel.addView(titleView);
		}
		String text = getIntent().getStringExtra(KEY_TEXT);
		if (!TextUtils.isEmpty(text)) {
			TextView textView = new TextView(this);
			textView.setText(text);
			textView.setTextColor(Color.DKGRAY);
			sharePanel.addView(textView);
		}
		String imageUrl = getIntent().getStringExtra(KEY_IMAGE_URL);
		if (!TextUtils.isEmpty(imageUrl)) {
			NetworkImageView imageView = new NetworkImageView(this);
			// The image loads through the application's shared imageLoader, so the application
			// object must be an AppContext.
			imageView.setImageUrl(imageUrl, ((AppContext) getApplicationContext()).imageLoader);
			sharePanel.addView(imageView, new LinearLayout.LayoutParams((int) (80 * density), (int) (80 * density)));
		}
		String url = getIntent().getStringExtra(KEY_URL);
		// url falls back to titleUrl, so either extra on its own produces the link row.
		if (TextUtils.isEmpty(url)) {
			url = getIntent().getStringExtra(KEY_TITLE_URL);
		}
		if (!TextUtils.isEmpty(url)) {
			TextView linkView = new TextView(this);
			linkView.setText(url);
			linkView.setTextColor(Color.BLUE);
			sharePanel.addView(linkView);
		}

		LinearLayout platformRow = new LinearLayout(this);
		platformRow.setOrientation(LinearLayout.HORIZONTAL);
		platformRow.setPadding(0, pad, 0, pad);
		for (int i = 0; i < PLATFORMS.length; i++) {
			TextView platform = new TextView(this);
			platform.setText(PLATFORMS[i]);
			platform.setTextColor(Color.BLACK);
			platform.setGravity(Gravity.CENTER);
			platform.setPadding(0, pad, 0, pad);
			// Root and cancel carry no tag, so any tagged view that reaches the shared listener is
			// a platform label.
			platform.setTag(PLATFORMS[i]);
			platform.setOnClickListener(clickListener);
			// Zero width with weight 1 splits the row evenly, giving each of the four platforms a
			// quarter of it.
			platformRow.addView(platform, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		sharePanel.addView(platformRow);

		TextView cancel = new TextView(this);
		cancel.setText("取消");
		cancel.setTextColor(Color.BLACK);
		cancel.setGravity(Gravity.CENTER);
		cancel.setPadding(0, pad, 0, pad);
		cancel.setOnClickListener(clickListener);
		sharePanel.addView(cancel);

		root.addView(sharePanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);

		// 面板从底部滑入
		TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		// The panel starts one full panel height lower (a Y offset of 1 of its own height) and
		// reaches its place after 300 ms.
		in.setDuration(300);
		sharePanel.startAnimation(in);
	}

	@Override
	public void onBackPressed() {
		// Back no longer finishes at once; it goes through close, so the panel slides out first.
		close();
	}

	// 面板滑出后关闭
	final void close() {
		if (closing) {
			return;
		}
		closing = true;
		// The reverse of the opening slide: Y moves from 0 to one panel height over 300 ms.
		TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		out.setDuration(300);
		out.setAnimationListener(new ShareThemeAnimationListener(this));
		sharePanel.startAnimation(out);
	}
}
