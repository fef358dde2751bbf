/*
 * Hosts the main screen: a header with the city name, a bottom tab bar, and a fragment container
 * whose first page, YouhuiFragment, is added in onCreate. onCreate also registers for push, sets
 * up stats reporting, checks the version and a switch flag, restores the saved city, starts a
 * network location request, tries auto-login and listens for connectivity changes. onDestroy
 * unregisters that receiver and stops location. onResume picks the bottom tab from
 * CartState.count, copies selected items into the cart, logs in again when already logged in and
 * updates the cart badge. Two back presses within two seconds finish the activity and exit the
 * process.
 */
package com.ixvetor.rookie.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.ixvetor.rookie.app.ActivityStack;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.CartState;
import com.ixvetor.rookie.app.remote.LoginSubmitter;
import com.ixvetor.rookie.app.remote.SwitchRequester;
import com.ixvetor.rookie.app.remote.VersionChecker;
import com.ixvetor.rookie.app.ui.mine.YouhuiFragment;
import com.ixvetor.rookie.app.ui.mine.YulanFragment;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.WidgetBottomLay;
import com.ixvetor.rookie.app.widget.WidgetMainHeader;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

/**
 * 主菜单显示界面
 * 
 */
public class SecondActivity extends FragmentActivity
		implements AMapLocationListener {
	/** 头部 **/
	WidgetMainHeader header;
	private LocationManagerProxy locationManager;
	/**
	 * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
	 * press always show it.
	 */
	private long lastBackTime = 0;
	private SharedPreferences prefs;
	/**
	 * Its length (4) sets the size of fragments; only index 0 is filled in this class.
	 */
	private static final String[] pageNames = { "youhuipage", "yulanpage",
			"shoppage", "mypage" };
	/** 底部label **/
	static final String[] tabTitles = new String[] { "菜鸟送", "全部分类", "购物车",
			"我的" };
	AppContext appContext;
	String userId;
	/** 底部显示label布局 **/
	public static WidgetBottomLay bottomLay;
	/** 4个fragment **/
	Fragment[] fragments = new Fragment[pageNames.length];

	/**
	 * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
	 */
	private BroadcastReceiver connectivityReceiver = new SecondActivityRefreshReceiver(
			this);
	private String cityName;

	/**
	 * 登录请求
	 */
	private void login(String name, String password) {
		LoginSubmitter loginSubmitter = new LoginSubmitter(this);
		loginSubmitter.setCallback(new SecondActivityRefreshCallback(this));
		loginSubmitter.login(name, password);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 110 is read, and it must carry a "city" extra; other results leave the
		// header unchanged.
		if (110 == resultCode) {
			header.setCityName(data.getStringExtra("city"));
		}

	}

	/**
	 * 程序入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		appContext = (AppContext) getApplicationContext();
		XGPushManager.registerPush(this, new SecondActivityPushCallback(this));
		StatConfig.c();
		StatConfig.p();
		// With APP_LAUNCH the stats data is reported when the app starts.
		StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);

		// 版本更新
		VersionChecker versionChecker = new VersionChecker(this);
		versionChecker.setListener(new SecondActivityUpdateListener(this));
		versionChecker.checkVersion();
		// 开关请求
		SwitchRequester switchRequester = new SwitchRequester(this);
		switchRequester.listener = new SecondActivitySwitchCallback(this);
		switchRequester.requestSwitch();
		header = (WidgetMainHeader) findViewById(R.id.header);

		bottomLay = (WidgetBottomLay) findViewById(R.id.my_bottom_lay);

		bottomLay.setTabChangeListener(new SecondActivityTabChangeListener(this));

		fragments[0] = new YouhuiFragment();

		FragmentTransaction ft = this.getSupportFragmentManager()
				.beginTransaction();
		ft.add(R.id.fragment_lay, fragments[0]);
		// Only the first page is added here; fragments[1] to [3] stay null until something else
		// fills them.
		ft.commit();

		//提取SharedPreferences 
		prefs = getSharedPreferences("citystoresp", Context.MODE_PRIVATE);
		// Falls back to "临沂" when no city has been saved under "cityname".
		cityName = prefs.getString("cityname", "临沂");
		header.setCityName(cityName);
		header.setLeftLayClickListener(new CitySelectClickListener(this));
		header.setTitle("优惠活动");// 标题

		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.setGpsEnable(false);
		// Network-based fixes only, since GPS was turned off on the line before; 5000 and 15 are
		// the time and distance thresholds for updates.
		locationManager.requestLocationData("lbs",
				5000, 15, this);
		SharedPreferences loginUse = getSharedPreferences("loginUse",
				MODE_PRIVATE);
		String name = loginUse.getString("userName", "");
		String userPwd = loginUse.getString("userPwd", "");
		userId = appContext.kid;
		// Auto-login runs only when both the stored name and password are non-empty and the user
		// has not logged out (isAutoLogin).
		if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(userPwd) && loginUse.getBoolean("isAutoLogin", false)) {
			login(name, userPwd);
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(connectivityReceiver, intentFilter);
		// CartState keeps a static reference to this activity.
		CartState.activity = this;
		ActivityStack.getInstance();
		ActivityStack.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// needsReload is set true here and false in onPause.
		appContext.needsReload = true;
		this.unregisterReceiver(this.connectivityReceiver);
		locationManager.removeUpdates(this);
		locationManager.destroy();
	}

	/**
	 * 返回推出事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 点两次关闭
			long now = System.currentTimeMillis();
			// Example: first press at 10000 ms gives a gap above 2000, so the toast shows; a
			// second press at 11500 gives 1500, so the app exits; a press at 12500 instead would
			// show the toast again.
			if ((now - lastBackTime) > 2000) {
				Toast.makeText(this, "再按一次返回键退出菜鸟送", Toast.LENGTH_SHORT)
						.show();
				lastBackTime = now;
				return true;
			} else {
				finish();
				// System.exit ends the whole process after finish, not just this activity.
				System.exit(0);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 绑定定位事件
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {

		// An error code of 0 marks a good fix; the first one stops updates and destroys the
		// manager, so the header city is set from location once.
		if (aLocation != null
				&& aLocation.getAMapException().getErrorCode() == 0) {
			String cityname = aLocation.getCity();
			locationManager.removeUpdates(this);
			locationManager.destroy();
			header.setCityName(cityname);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		appContext.needsReload = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (fragments[1] != null) {
			((YulanFragment) fragments[1]).refreshPicAdapter();
		}
		// Count 0 picks tab 0, 1 picks tab 1 and 3 picks tab 3; any other value, such as 2, leaves
		// the current tab as it is.
		if (CartState.count == 0) {
			bottomLay.setCurrentTab(0);
		} else if (CartState.count == 1) {
			bottomLay.setCurrentTab(1);
		} else if (CartState.count == 3) {
			bottomLay.setCurrentTab(3);
		}
		// The cart list is rebuilt from the selected items on each resume, before the badge is
		// updated.
		appContext.setCartList(appContext.getSelectedItems());
		// Logs in again using getLoginName() as the name and loginPwd as the password.
		if (appContext.isLoggedIn()) {
			login(appContext.getLoginName(), appContext.loginPwd);
		}
		// Runs after setCartList, so the badge reflects the list just rebuilt.
		bottomLay.setShopCount(appContext.getCartCount());
		StatService.onResume(this);
	}
}
