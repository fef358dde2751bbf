/*
 * Walks the app from its launcher activity through up to ten screens under Robolectric with native
 * graphics, saving a PNG of each. run pumps the main looper until the current screen starts
 * another activity or time runs out, then draws the decor view into a bitmap. start follows each
 * started intent to the next screen. On the first screen, if nothing was started, it tries
 * tapGuide to get past a guide pager.
 */
package com.ixvetor.rookie.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.ixvetor.rookie.server.StandInServer;

/**
 * 启动程序：启动替身后台，打开清单里的启动界面，让主线程跑下去，
 * 每出现一个界面就在 target/screens/ 下存一张 PNG。
 * 运行：mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	private int shot;

	@Test
	public void start() throws Exception {
		StandInServer.ensureStarted();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// The first launcher activity the package manager resolves is used.
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity current = Robolectric.buildActivity(launcher, main).setup().get();
		for (int screens = 0; current != null && screens < 10; screens++) {
			run(current);
			Intent next = shadowOf(current).getNextStartedActivity();
			// Only the first screen is given a guide tap. On later screens, a screen that starts
			// nothing ends the walk.
			if (next == null && screens == 0 && tapGuide(current)) {
				run(current);
				next = shadowOf(current).getNextStartedActivity();
			}
			if (next == null) {
				break;
			}
			current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		}
	}

	/** 首次打开时的引导页：翻到最后一页，点它的按钮。 */
	private boolean tapGuide(Activity activity) {
		ViewPager pager = (ViewPager) StandIn.find(activity.getWindow().getDecorView(), ViewPager.class::isInstance);
		if (pager == null || pager.getVisibility() != View.VISIBLE || pager.getAdapter() == null) {
			return false;
		}
		// Jumps to the last page without animation, then idles so the page's views exist before
		// searching for a button.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		View button = StandIn.find(pager, v -> v.hasOnClickListeners() && v.isShown());
		// True only when a shown view with a click listener was found inside the pager and its
		// listener ran.
		return button != null && button.performClick();
	}

	private void run(Activity activity) throws Exception {
		// peekNextStartedActivity leaves the intent queued for start to take. Waits up to 30
		// rounds of 200 ms virtual time and 50 ms real time.
		for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			Thread.sleep(50);
		}
		View root = activity.getWindow().getDecorView();
		// An unlaid decor view has zero size, so 480 × 800 is used, keeping createBitmap from
		// rejecting a zero dimension.
		int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// shot increases across screens, so file names sort in the order the screens appeared.
		File file = new File(dir, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("StartApp: " + activity.getClass().getName() + " -> " + file);
	}
}
