/*
 * Builds the About screen: onCreate inflates the layout, gives each list row a click listener that
 * holds this activity, shows the app name with the version from VersionUtil, and starts loading
 * share info last. The share result goes to AboutShareCallback, and shareEntity is a
 * package-visible field that classes in this package can set. showShare reads its title, URLs,
 * text and image from shareEntity, so shareEntity must be set before showShare runs. checkVersion
 * and showShare are static and take the activity as an argument, so listener classes can call
 * them.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.AppShareEntity;
import com.ixvetor.rookie.app.remote.ShareLoader;
import com.ixvetor.rookie.app.remote.VersionChecker;
import com.ixvetor.rookie.app.sharesdk.OnekeyShareTheme;
import com.ixvetor.rookie.app.sharesdk.ShareHelper;
import com.ixvetor.rookie.app.util.VersionUtil;
import com.ixvetor.rookie.app.widget.WidgetListItem;

/**
 * 关于
 */
public class AboutActivity extends Activity {
	private TextView appNameView;
	private WidgetListItem customerServiceItem, updateItem, feedbackItem, rateItem, introItem, shareItem, faqItem;
	/**
	 * Never assigned in this class; showShare dereferences it, so a share before it is set throws
	 * NullPointerException.
	 */
	AppShareEntity shareEntity;
	boolean shareRequested = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.header_title)).setText("关于");
        findViewById(R.id.back_btn).setOnClickListener(new AboutActivityFinishListener(this));
		customerServiceItem = (WidgetListItem)findViewById(R.id.kefu_dianhua);
		customerServiceItem.setMiddleText("");
		customerServiceItem.setOnClickListener(new AboutServiceClickListener(this));

		updateItem = (WidgetListItem)findViewById(R.id.ruanjian_genxin);
		updateItem.setOnClickListener(new AboutUpdateListener(this));
		feedbackItem = (WidgetListItem)findViewById(R.id.yijian_fankui);
		feedbackItem.setOnClickListener(new AboutFeedbackListener(this));
		rateItem = (WidgetListItem)findViewById(R.id.pingfen);
		rateItem.setOnClickListener(new AboutRateClickListener(this));

		introItem = (WidgetListItem)findViewById(R.id.jieshao);
		introItem.setOnClickListener(new AboutIntroClickListener(this));
		shareItem = (WidgetListItem)findViewById(R.id.app_share);
		shareItem.setOnClickListener(new AboutShareClickListener(this));

		faqItem = (WidgetListItem)findViewById(R.id.changjianwenti);
		faqItem.setOnClickListener(new AboutQuestionClickListener(this));
		appNameView = (TextView)findViewById(R.id.app_name);
		String versionName = VersionUtil.getVersionName(this);
		// Example: a version name of 1.2 is shown as "速达 v1.2".
		appNameView.setText("速达 v"+ versionName);

        // Runs after every row has its listener, so the share request starts only once the screen
        // is fully wired.
        loadShareInfo();
	}

    // 加载分享信息
    final void loadShareInfo(){
        // The result goes to AboutShareCallback.
        ShareLoader loader = new ShareLoader(this);
        // The listener is attached before loadShare() so it is in place when the request is sent.
        loader.setListener(new AboutShareCallback(this));
        loader.loadShare();
    }

    static void checkVersion(AboutActivity activity){
        // enableProgress() runs before the listener is set and checkVersion() starts; VersionCheckCallback
        // receives the result.
        VersionChecker loader = new VersionChecker(activity);
        loader.enableProgress();
        loader.setListener(new VersionCheckCallback(activity));
        loader.checkVersion();
    }

    /**
     * Every share value except the theme, the fixed comment and the site URL comes from
     * activity.shareEntity or the app_name string.
     */
    static void showShare(AboutActivity activity){
        ShareHelper share = new ShareHelper();
        share.prepare();
        share.setNotificationText(activity.getString(R.string.app_name));
        share.setTitle(activity.shareEntity.getShare_title());
        // The same share URL serves as both the title link and the content URL.
        share.setTitleUrl(activity.shareEntity.getShare_url());
        share.setText(activity.shareEntity.getShare_content());
        share.setTheme(OnekeyShareTheme.CLASSIC);
        share.setImageUrl(activity.shareEntity.getShare_images());
        share.setUrl(activity.shareEntity.getShare_url());
        share.setComment("强烈推荐");
        share.setSite(activity.getString(R.string.app_name));
        share.setSiteUrl("http://www.app-download.example/apphtml/alldownload.html");
        // show() comes last so every value set above is in place when sharing opens with this
        // activity as context.
        share.show(activity);
    }
}
