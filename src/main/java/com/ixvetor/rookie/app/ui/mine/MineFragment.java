/*
 * Builds the profile tab. onCreateView inflates fragment_my, looks up its views, measures the
 * screen width, binds each row to a click listener from this package and shows the right panel.
 * onResume calls refresh, which re-reads service details and the login user from appContext. It
 * then sets the avatar from cache, from a BitmapLoader whose callback fills it in later, or from
 * the default image. Listeners and avatar callbacks read context, appContext and avatarView
 * directly, so onAttach and onCreateView must have run first.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.UserEntity;
import com.ixvetor.rookie.app.remote.BitmapLoader;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.WidgetCircleImageView;

public final class MineFragment extends Fragment {
	/**
	 * The Application object, cast to AppContext in onAttach. Login state, the user, service info
	 * and the bitmap cache are all read through it, both here and by the listeners.
	 */
	AppContext appContext;
	Context context;
	private View rootView;
	private RelativeLayout userInfoLayout;
	private RelativeLayout allOrderLayout;
	private RelativeLayout sendInfoLayout;
	private RelativeLayout reviewLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout phoneLayout;
	private LinearLayout youhuiQuanLayout;
	private LinearLayout jifenLayout;
	private LinearLayout yueLayout;
	private TextView usernameView;
	private TextView levelView;
	private TextView scoreView;
	private TextView balanceView;
	private TextView couponCountView;
	private TextView phoneView;
	private TextView onlineTimeView;
	WidgetCircleImageView avatarView;

	private LinearLayout loginLayout;
	private RelativeLayout noLoginLayout;
	private RelativeLayout noLoginClickLayout;
	/**
	 * Display width in pixels, set in onCreateView. It is passed to BitmapLoader as both target
	 * width and height; on a 1080-pixel-wide screen the avatar is requested at 1080 by 1080.
	 */
	private int screenWidth;

	// Returns the cached avatar, or starts loading it and returns null.
	private synchronized Bitmap loadAvatar(String imageUrl) {
		// A cache hit is returned at once and no load starts. The key is the raw image URL.
		Bitmap result = (Bitmap) this.appContext.getBitmapCache().get(imageUrl);
		if (result == null) {
			BitmapLoader loader = new BitmapLoader(imageUrl, this.context,
					this.screenWidth, this.screenWidth);
			// The loaded bitmap reaches the view only through AvatarLoadCallback. The null
			// returned below on a miss tells the caller to leave the view as it is for now.
			loader.setListener(new AvatarLoadCallback(this, imageUrl));
			loader.start();
		}
		return result;
	}

	/**
	 * isLoggedIn() alone picks which layout is visible. The user's fields are read only in the logged-in
	 * branch, and the name comes from appContext, not from user.
	 */
	private void showUserInfo(UserEntity user) {
		if (this.appContext.isLoggedIn()) {
			this.usernameView.setText(this.appContext.getUsername());
			this.levelView.setText(user.getLevel());
			this.scoreView.setText(user.getScore());
			// The balance gets a currency prefix: a balance of 12.5 shows as "￥ 12.5".
			this.balanceView.setText("￥ " + user.getBalance());
			this.couponCountView.setText(user.getCouponnum());
			this.noLoginLayout.setVisibility(View.GONE);
			this.loginLayout.setVisibility(View.VISIBLE);
		} else {
			// 退出登录后不再显示上一个用户的积分、余额和优惠券数
			this.scoreView.setText("");
			this.balanceView.setText("");
			this.couponCountView.setText("");
			this.noLoginLayout.setVisibility(View.VISIBLE);
			this.loginLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = getActivity();
		// This cast requires the app's Application class to be AppContext; otherwise it throws
		// ClassCastException when the fragment attaches.
		this.appContext = ((AppContext) this.context.getApplicationContext());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_my, container,
				false);
		this.userInfoLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.userinfo));
		this.allOrderLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.allorder));
		this.sendInfoLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.sendinfo));
		this.reviewLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.pinjia));
		this.aboutLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.about_rookie));
		this.usernameView = ((TextView) this.rootView
				.findViewById(R.id.username));
		this.levelView = ((TextView) this.rootView.findViewById(R.id.huiyuan));
		this.scoreView = ((TextView) this.rootView
				.findViewById(R.id.jifen_count));
		this.balanceView = ((TextView) this.rootView
				.findViewById(R.id.yue_count));
		this.couponCountView = ((TextView) this.rootView
				.findViewById(R.id.youhuiquan_count));
		this.youhuiQuanLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.youhuiquan_lay));
		this.jifenLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.jifen_lay));
		this.yueLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.yue_lay));
		this.phoneView = ((TextView) this.rootView.findViewById(R.id.phone));
		this.onlineTimeView = ((TextView) this.rootView.findViewById(R.id.tv_online_time));
		this.avatarView = ((WidgetCircleImageView) this.rootView
				.findViewById(R.id.user_pic));
		this.loginLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.login_lay));
		this.noLoginLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.nologin_lay));
		this.noLoginClickLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.nologin_clicklay));
		this.phoneLayout = ((RelativeLayout) this.rootView.findViewById(R.id.phone_lay));

		// The width is measured here, before onResume's refresh can reach loadAvatar, which would
		// otherwise pass the field's default of 0.
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(displaysMetrics);
		this.screenWidth = displaysMetrics.widthPixels;

		// Tapping the user block opens ZhangHaoGuanliActivity or login, depending on login state
		// at the time of the tap.
		this.userInfoLayout.setOnClickListener(new AccountClickListener(this));
		
		this.phoneLayout.setOnClickListener(new CallServiceClickListener(this));

		this.noLoginClickLayout.setOnClickListener(new LoginClickListener(this));

		this.youhuiQuanLayout
				.setOnClickListener(new CouponClickListener(this));
		this.jifenLayout.setOnClickListener(new JifenClickListener(this));

		this.yueLayout.setOnClickListener(new RechargeClickListener(this));

		// The four lower rows have their padding cleared to 0 on every side before their listeners
		// are set.
		this.allOrderLayout.setPadding(0, 0, 0, 0);
		this.allOrderLayout.setOnClickListener(new AllOrderClickListener(this));

		this.sendInfoLayout.setPadding(0, 0, 0, 0);
		this.sendInfoLayout.setOnClickListener(new ContactsClickListener(this));

		this.reviewLayout.setPadding(0, 0, 0, 0);
		this.reviewLayout.setOnClickListener(new ReviewClickListener(this));

		this.aboutLayout.setPadding(0, 0, 0, 0);
		this.aboutLayout.setOnClickListener(new AboutClickListener(this));

		showUserInfo(this.appContext.getLoginUser());

		return this.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so user and service data are re-read from appContext each time the
		// tab comes back into view.
		refresh();
	}

	public void refresh() {
		// getService() is dereferenced without a null check, so a service object must be set in
		// appContext before the first resume.
		this.phoneView.setText(this.appContext.getService().getTel());
		this.onlineTimeView.setText(this.appContext.getService().getTimestr());
		// user is read again after showUserInfo whatever the login state, so getLoginUser() must
		// return an object even when logged out.
		UserEntity user = this.appContext.getLoginUser();
		showUserInfo(user);

		// A non-empty header URL goes through the cache or a background load. A null result leaves
		// the current avatar in place until AvatarUpdateRunnable replaces it.
		if (!StringUtil.isEmpty(user.getHeaderimages())) {
			Bitmap bitmap = loadAvatar(user.getHeaderimages());
			if (bitmap != null) {
				this.avatarView.setMap(bitmap);
				this.avatarView.postInvalidate();
			}
		} else {
			this.avatarView.setMap(R.drawable.user);
			this.avatarView.postInvalidate();
		}
	}
}
