package com.ixvetor.rookie.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;

@RunWith(RobolectricTestRunner.class)
public class OpenAppTest {
	@Test
	public void probeUpdate() throws Exception {
		StandIn.start();
		android.content.pm.Signature sig = new android.content.pm.Signature("30820102");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.ixvetor.rookie.app").signatures = new android.content.pm.Signature[] { sig };
		android.content.pm.PackageInfo upd = new android.content.pm.PackageInfo();
		upd.packageName = "com.ixvetor.rookie.app"; upd.versionName = "2.7"; upd.signatures = new android.content.pm.Signature[] { sig };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(com.ixvetor.rookie.app.util.StorageUtil.getAppCacheDirectory(RuntimeEnvironment.getApplication()) + "/DeliveryHelper.apk", upd);
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		System.out.println("PROBE handler " + Thread.getDefaultUncaughtExceptionHandler());
		System.out.println("PROBE ext " + android.os.Environment.getExternalStorageState() + " " + android.os.Environment.getExternalStorageDirectory());
		android.content.pm.PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SIGNATURES);
		System.out.println("PROBE sigs " + java.util.Arrays.toString(pi.signatures) + " signingInfo " + pi.signingInfo);
		SecondActivity a = Robolectric.buildActivity(SecondActivity.class).setup().get();
		StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		System.out.println("PROBE dialog " + ((TextView) d.findViewById(R.id.show_content)).getText());
		d.findViewById(R.id.confirm_btn).performClick();
		NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		try {
			StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("下载"));
		} catch (Throwable t) { t.printStackTrace(); }
		System.out.println("PROBE toast " + ShadowToast.getTextOfLatestToast());
		System.out.println("PROBE notifs " + shadowOf(nm).getAllNotifications());
		Intent i = shadowOf(a).getNextStartedActivity();
		System.out.println("PROBE next " + i + " " + (i == null ? "" : i.getData()));
		java.io.File apk = new java.io.File(com.ixvetor.rookie.app.util.StorageUtil.getAppCacheDirectory(app) + "/DeliveryHelper.apk");
		System.out.println("PROBE apk " + apk + " " + apk.length());
		try { System.out.println("PROBE archive " + app.getPackageManager().getPackageArchiveInfo(apk.getPath(), android.content.pm.PackageManager.GET_SIGNATURES)); } catch (Throwable t) { t.printStackTrace(System.out); }
		try { android.content.pm.PackageInfo ai = app.getPackageManager().getPackageArchiveInfo("/tmp/i8apk/rookie-2.7.apk", android.content.pm.PackageManager.GET_SIGNATURES); System.out.println("PROBE real " + ai + " " + (ai == null ? null : ai.packageName + " " + ai.versionName + " " + java.util.Arrays.toString(ai.signatures))); } catch (Throwable t) { t.printStackTrace(System.out); }
		System.out.println("PROBE finishing " + a.isFinishing());
	}
}
