/*
 * Startup screen. When the app version is newer than the one stored under "versionName" in the
 * "guide" prefs (default "1.00"), it shows three guide pages with dot indicators and stores the
 * new version. Otherwise it shows a welcome background, read from welcomepic.jpg in the app cache
 * directory when external storage is mounted or built as a default bitmap sized to the screen, and
 * posts SplashJumpRunnable after 1500 ms. The welcome-image request starts on every launch.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.ViewPagerAdapter;
import com.ixvetor.rookie.app.remote.WelcomeImageRequester;
import com.ixvetor.rookie.app.util.BitmapUtil;
import com.ixvetor.rookie.app.util.DisplayUtil;
import com.ixvetor.rookie.app.util.StorageUtil;
import com.ixvetor.rookie.app.util.VersionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动页面
 */
public class SplashActivity extends Activity {
	/**
	 * Starts on the first guide page.
	 */
	int currentPage = 0;
	private ViewPager guidePager;
	LinearLayout dotLayout;
	private ImageView backgroundImage;
	private SharedPreferences prefs;
	private String versionName;
	/**
	 * screenHeight excludes the status bar, which affects the aspect test in showGuidePages.
	 */
	int screenWidth;
	int screenHeight;

	private void showGuidePages() {
		List<View> views = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		View firstPage = inflater.inflate(R.layout.item_guide_pager, null);
		View secondPage = inflater.inflate(R.layout.item_guide_pager, null);
		View lastPage = inflater.inflate(R.layout.item_guide_pager, null);

		// Width over height above 0.7 picks the 640 set, otherwise the 1280 set. For example, 720
		// by (1280 - 50) gives 0.585, which selects the 1280 images.
		if ((double) screenWidth / screenHeight > 0.7) {
			firstPage.setBackgroundResource(R.drawable.guidepage640_01);
			secondPage.setBackgroundResource(R.drawable.guidepage640_02);
			lastPage.setBackgroundResource(R.drawable.guidepage640_03);
		} else {
			firstPage.setBackgroundResource(R.drawable.guidepage1280_01);
			secondPage.setBackgroundResource(R.drawable.guidepage1280_02);
			lastPage.setBackgroundResource(R.drawable.guidepage1280_03);
		}
		TextView enterButton = (TextView) lastPage.findViewById(R.id.inapp_btn);
		enterButton.setVisibility(View.VISIBLE);
		enterButton.setOnClickListener(new SplashSkipClickListener(this));
		views.add(firstPage);
		views.add(secondPage);
		views.add(lastPage);
		// One dot per page; the getChildAt(0..2) calls below rely on there being exactly three,
		// with the first marked focused.
		for (int i = 0; i < views.size(); i++) {
			dotLayout.addView(inflater.inflate(R.layout.ad_bottom_item, null));
		}
		// 小点
		dotLayout.getChildAt(0).findViewById(R.id.ad_item_v)
				.setBackgroundResource(R.drawable.guidedot_focused);
		dotLayout.getChildAt(1).findViewById(R.id.ad_item_v)
				.setBackgroundResource(R.drawable.guidedot_normal);
		dotLayout.getChildAt(2).findViewById(R.id.ad_item_v)
				.setBackgroundResource(R.drawable.guidedot_normal);
		guidePager.setAdapter(new ViewPagerAdapter(views));
		guidePager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		backgroundImage = (ImageView) findViewById(R.id.img);
		guidePager = (ViewPager) findViewById(R.id.viewPager);
		dotLayout = (LinearLayout) findViewById(R.id.viewpager_dot);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels - statusBarHeight;
		// 获取欢迎页面信息
		WelcomeImageRequester requester = new WelcomeImageRequester(this);
		requester.setListener(new SplashWelcomeImageCallback(this));
		requester.fetchWelcomeImage();
		prefs = getSharedPreferences("guide", Context.MODE_PRIVATE);
		String pastVersionName = prefs.getString("versionName", "1.00");
		versionName = VersionUtil.getVersionName(this);
		// The guide shows only when compareVersion returns a positive value for the current
		// version against the stored one.
		boolean isFirstOpen = VersionUtil.compareVersion(versionName, pastVersionName) > 0;
		if (isFirstOpen) {
			// 显示引导页面
			backgroundImage.setVisibility(View.GONE);
			guidePager.setVisibility(View.VISIBLE);
			showGuidePages();
			// The version is saved at once, so the guide appears once per newer version.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("versionName", versionName);
			editor.commit();
		} else {
			// 显示欢迎页面
			guidePager.setVisibility(View.GONE);
			backgroundImage.setVisibility(View.VISIBLE);
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// 如果存在SD卡
				String path = StorageUtil.getAppCacheDirectory(this)
						+ "/welcomepic.jpg";
				File file = new File(path);
				// 如果文件存在
				if (file.exists()) {
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(file);
						// Uses available() as the file length and fills the buffer with one read;
						// any exception is swallowed and the view keeps no background.
						int size = fis.available();
						byte[] buffer = new byte[size];
						fis.read(buffer);
						Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0,
								buffer.length);
						Drawable drawable = new BitmapDrawable(bitmap);
						backgroundImage.setBackgroundDrawable(drawable);
					} catch (Exception e) {
					} finally {
						if (fis != null) {
							try {
								fis.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				} else {// 使用默认的图片
					Bitmap defaultBitmap = BitmapUtil.decodeSampledBitmap(
							getResources(), screenWidth, screenHeight);
					Drawable drawable = new BitmapDrawable(defaultBitmap);
					backgroundImage.setBackgroundDrawable(drawable);
				}
			} else {// 使用默认的图片
				Bitmap defaultBitmap = BitmapUtil.decodeSampledBitmap(
						getResources(), screenWidth, screenHeight);
				Drawable drawable = new BitmapDrawable(defaultBitmap);
				backgroundImage.setBackgroundDrawable(drawable);
			}
			// The timed jump is scheduled only in the welcome branch; the guide branch continues
			// through the enter button on its last page.
			Handler handler = new Handler();
			handler.postDelayed(new SplashJumpRunnable(this), 1500);
		}
	}
}
