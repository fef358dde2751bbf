/*
 * Covers the account screen: the avatar from camera or gallery, user-name change, password change
 * followed by a new login, and changing the bound phone with a code. Every test starts with a new
 * user logged in and ZhangHaoGuanliActivity built through a kept controller. Edit screens are
 * built from the intent the account screen fires, or built bare when only form checks matter.
 * Uploads are verified end to end: the backend must serve the same bytes the app saved and cached.
 */
package com.ixvetor.rookie.app.ui;

import static com.ixvetor.rookie.app.StandIn.next;
import static com.ixvetor.rookie.app.StandIn.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.StandIn;
import com.ixvetor.rookie.server.StandInServer;

/**
 * 任务 26：账户管理。头像（拍照或相册裁剪，multipart 上传后显示）、用户名（HTTPS）、密码（HTTPS，之后重新登录）、
 * 绑定手机号（验证码），以及各表单的检查。
 */
@RunWith(RobolectricTestRunner.class)
public class AccountEditTest {
	/**
	 * Mobile number of the user created in setUp; later logins and the phone form reuse it.
	 */
	private String mobile;
	private AppContext app;
	/**
	 * Kept so tests can pause and resume the account screen to make it reload user data.
	 */
	private ActivityController<ZhangHaoGuanliActivity> controller;
	private ZhangHaoGuanliActivity account;

	@Before
	public void setUp() throws Exception {
		StandIn.startFresh();
		// Mounted external storage is needed because the avatar is written under it, and
		// assertUploadedAndShown reads that file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mobile = StandIn.newUser("abc123");
		// The returned context is the one whose login state and bitmap cache the tests inspect.
		app = StandIn.logIn(mobile, "abc123");
		controller = Robolectric.buildActivity(ZhangHaoGuanliActivity.class).setup();
		account = controller.get();
	}

	@Test
	public void anAvatarFromTheCameraIsUploadedAndShown() throws Exception {
		IntentForResult camera = pickAvatar(R.id.take_photo);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		// Request codes tell the results apart: 1 is the camera, 2 is the gallery.
		assertEquals(1, camera.requestCode);
		// A 200x200 bitmap returned in the "data" extra, the way a camera returns its thumbnail.
		Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		shadowOf(account).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertUploadedAndShown();
	}

	@Test
	public void anAvatarFromTheGalleryIsCroppedThenUploaded() throws Exception {
		IntentForResult gallery = pickAvatar(R.id.sel_from_local);
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals(2, gallery.requestCode);
		assertEquals("true", gallery.intent.getStringExtra("crop"));
		// 裁剪程序把结果写到 App 给的 caijianpic.jpg，不带 data 返回
		File cropped = new File(Uri.parse(account.cropImageUri).getPath());
		cropped.getParentFile().mkdirs();
		// A decodable 300x300 JPEG, so the app can read and upload the cropped file.
		ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
		// An empty result intent with no data extra: the app must take the image from the crop
		// file.
		shadowOf(account).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
		assertUploadedAndShown();
	}

	@Test
	public void theUserNameIsChangedOverHttps() throws Exception {
		account.findViewById(R.id.zhanghao_xiugai).performClick();
		XiugaiYonghumingActivity edit = Robolectric.buildActivity(XiugaiYonghumingActivity.class,
				next(account, XiugaiYonghumingActivity.class)).setup().get();
		// A mixed name within the 4-to-16-byte range, so it passes validation and is sent.
		type(edit, R.id.name_edt, "新名字ab");
		edit.findViewById(R.id.confirm_btn).performClick();
		StandIn.waitFor(edit::isFinishing);
		assertEquals("修改用户名成功", ShadowToast.getTextOfLatestToast());
		// Pause and resume make the account screen reload, so the row shows the stored name.
		controller.pause().resume();
		assertEquals("新名字ab",
				((TextView) account.findViewById(R.id.zhanghao_xiugai).findViewById(R.id.right_txt)).getText().toString());
		// A fresh login reads the name from the backend, proving it was stored there.
		assertEquals("新名字ab", StandIn.logIn(mobile, "abc123").getUsername());
	}

	@Test
	public void theUserNameIsFourToSixteenBytes() {
		XiugaiYonghumingActivity edit = Robolectric.buildActivity(XiugaiYonghumingActivity.class).setup().get();
		// The cases, in order: an empty name; "abc" at 3 bytes, below 4; nine characters that are
		// 17 bytes even at two bytes per Chinese character, over 16.
		String[][] cases = { { "", "请输入用户名" }, { "abc", "用户名格式错误" }, { "张三丰李四王五赵a", "用户名格式错误" } };
		for (String[] c : cases) {
			type(edit, R.id.name_edt, c[0]);
			edit.findViewById(R.id.confirm_btn).performClick();
			// Each toast is read right after the tap, so every refusal is decided before any reply
			// is waited for.
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		// 后台的答复读不懂：说出来，不当成改好了
		new XiugaiYonghumingCallback(edit).onResult("<html>");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("修改用户名,服务器数据解析失败", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
	}

	@Test
	public void thePasswordIsChangedOverHttpsThenTheUserLogsInAgain() throws Exception {
		account.findViewById(R.id.xiugai_mima).performClick();
		XiugaiMimaActivity edit = Robolectric.buildActivity(XiugaiMimaActivity.class,
				next(account, XiugaiMimaActivity.class)).setup().get();
		fillPasswords(edit, "abc123", "xyz789", "xyz789");
		edit.findViewById(R.id.confirm_btn).performClick();
		StandIn.waitFor(edit::isFinishing);
		assertEquals("修改密码成功,请重新登录", ShadowToast.getTextOfLatestToast());
		// The account screen closes along with the edit screen, so the user comes back to the
		// login screen.
		assertTrue(account.isFinishing());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(edit, LoginActivity.class)).setup().get();
		// Changing the password logs the user out before the new login.
		assertFalse(app.isLoggedIn());
		StandIn.submitLogin(login, mobile, "xyz789");
		StandIn.waitFor(login::isFinishing);
		assertTrue(app.isLoggedIn());
	}

	@Test
	public void theOldPasswordMustMatchAndTheNewOneBeSixMixedCharactersTypedTwice() {
		XiugaiMimaActivity edit = Robolectric.buildActivity(XiugaiMimaActivity.class).setup().get();
		// The rows give an empty old, new or confirm field one at a time. "xy78" is too short,
		// "xyzxyz" has no digit, the confirm differs, and the old password is wrong.
		String[][] cases = {
				{ "", "", "", "请输入旧密码" },
				{ "abc123", "", "", "请输入新密码" },
				{ "abc123", "xy78", "", "密码格式错误" },
				{ "abc123", "xyzxyz", "", "密码格式错误" },
				{ "abc123", "xyz789", "", "请输入确认密码" },
				{ "abc123", "xyz789", "xyz788", "密码输入不一致，请确认" },
				{ "abc124", "xyz789", "xyz789", "旧密码错误,请重试" } };
		for (String[] c : cases) {
			fillPasswords(edit, c[0], c[1], c[2]);
			edit.findViewById(R.id.confirm_btn).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// 后台的答复读不懂：说出来，不当成改好了去重新登录
		new XiugaiMimaCallback(edit).onResult("<html>");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("修改密码,服务器数据解析失败", ShadowToast.getTextOfLatestToast());
		// A failed parse must neither open LoginActivity nor close the form.
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertFalse(edit.isFinishing());
	}

	@Test
	public void theBoundPhoneIsChangedWithACodeSentToTheNewOne() throws Exception {
		account.findViewById(R.id.genghuan_zhanghao).performClick();
		XiugaiBandingShouji edit = Robolectric.buildActivity(XiugaiBandingShouji.class,
				next(account, XiugaiBandingShouji.class)).setup().get();
		// A number not yet bound to any user, to receive the code.
		String newMobile = StandIn.newMobile();
		fillPhone(edit, mobile, "abc123", newMobile, "");
		TextView getCode = (TextView) edit.findViewById(R.id.get_code);
		getCode.performClick();
		// While the countdown runs, the button shows the resend text and has no listener, so
		// repeated taps can't ask for more codes.
		StandIn.waitFor(() -> getCode.getText().toString().startsWith("重发验证码("));
		assertFalse(getCode.hasOnClickListeners());

		// lastCode reads the code the backend sent to the new number.
		fillPhone(edit, mobile, "abc123", newMobile, StandInServer.lastCode(newMobile));
		edit.findViewById(R.id.confirm_btn).performClick();
		// The app's login name switches to the new number once the backend accepts.
		StandIn.waitFor(() -> newMobile.equals(app.getLoginName()));
		assertEquals("修改绑定手机号码成功",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.show_content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
		// The new number logs in with the unchanged password.
		assertTrue(StandIn.logIn(newMobile, "abc123").isLoggedIn());
	}

	@Test
	public void thePhoneFormNeedsEveryFieldANewNumberAndTheRightPassword() {
		XiugaiBandingShouji edit = Robolectric.buildActivity(XiugaiBandingShouji.class).setup().get();
		String newMobile = StandIn.newMobile();
		String[][] cases = {
				{ "", "abc123", newMobile, "请输入之前绑定的手机号码" },
				{ mobile, "", newMobile, "请输入登录密码" },
				{ mobile, "abc123", "", "请输入新的手机号码" },
				{ mobile, "abc123", mobile, "新手机号和之前绑定的手机号一样,请重试" } };
		// Each row leaves out one field or reuses the old number; all are refused on the get-code
		// tap.
		for (String[] c : cases) {
			fillPhone(edit, c[0], c[1], c[2], "");
			edit.findViewById(R.id.get_code).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		fillPhone(edit, mobile, "abc123", newMobile, "");
		// Confirming without a code is refused locally.
		edit.findViewById(R.id.confirm_btn).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		fillPhone(edit, mobile, "abc124", newMobile, "");
		edit.findViewById(R.id.get_code).performClick();
		// A wrong password is refused by the backend on the code request, and no code may have
		// been sent to the new number.
		StandIn.waitForToast("用户名或密码错误");
		assertNull(StandInServer.lastCode(newMobile));
	}

	/** 点头像行，在底部对话框里点拍照或相册，返回 App 发出的 startActivityForResult */
	private IntentForResult pickAvatar(int choice) {
		// 打开时先从后台取到原来的头像
		StandIn.waitFor(() -> app.getBitmapCache().get(app.getLoginUser().getHeaderimages()) != null);
		account.findViewById(R.id.userimg_lay).performClick();
		// choice is take_photo or sel_from_local in the bottom dialog.
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		return shadowOf(account).getNextStartedActivityForResult();
	}

	/** 上传成功的提示；后台存的头像就是 App 存在 /deliveryapp/userImg.jpg 的那张；显示的位图也进了头像地址的缓存 */
	private void assertUploadedAndShown() throws Exception {
		StandIn.waitForToast("头像上传成功");
		// Identity, not equality: the bitmap on screen must be the very object cached under the
		// user's header-image address.
		StandIn.waitFor(() -> account.avatarBitmap != null
				&& app.getBitmapCache().get(app.getLoginUser().getHeaderimages()) == account.avatarBitmap);
		// The saved file and the bytes the backend serves at the header-image address must match
		// exactly.
		byte[] saved = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "deliveryapp/userImg.jpg").toPath());
		try (InputStream in = new URL(app.getLoginUser().getHeaderimages()).openStream()) {
			assertArrayEquals(saved, in.readAllBytes());
		}
	}

	private static void fillPasswords(XiugaiMimaActivity edit, String old, String pwd, String confirm) {
		type(edit, R.id.old_pwd_edt, old);
		type(edit, R.id.new_pwd_edt, pwd);
		type(edit, R.id.confirm_pwd_edt, confirm);
	}

	private static void fillPhone(XiugaiBandingShouji edit, String old, String pwd, String newMobile, String code) {
		type(edit, R.id.old_phone, old);
		type(edit, R.id.login_pwd, pwd);
		type(edit, R.id.new_phone, newMobile);
		type(edit, R.id.code, code);
	}
}
