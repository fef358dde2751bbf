package com.ixvetor.rookie.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import com.ixvetor.rookie.app.remote.LoginSubmitter;
import com.ixvetor.rookie.app.util.Md5Util;
import com.ixvetor.rookie.server.StandInServer;

/** 测试共用：启动替身后台，等待后台应答，准备一个注册好并登录的用户。 */
public final class StandIn {
	private static int next = (int) (System.nanoTime() % 10000000);

	private StandIn() {
	}

	public static void start() {
		StandInServer.ensureStarted();
	}

	/** 让主线程跑，直到条件成立；最多 15 秒，否则失败。 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 一个没用过的手机号。 */
	public static synchronized String newMobile() {
		return "139" + String.format("%08d", (next++) % 100000000);
	}

	/** 经后台的三步注册做一个新用户（测试自己的调用），返回手机号。 */
	public static String newUser(String password) throws Exception {
		start();
		String mobile = newMobile();
		post("job=registration&step=1&loginname=" + mobile);
		String code = StandInServer.lastCode(mobile);
		post("job=registration&step=2&loginname=" + mobile + "&verifycode=" + code);
		post("job=registration&step=3&loginname=" + mobile + "&verifycode=" + code + "&username="
				+ URLEncoder.encode("用户" + mobile.substring(7), "UTF-8") + "&loginpwd=" + Md5Util.toMd5(password));
		return mobile;
	}

	/** 用 App 自己的 LoginSubmitter 登录，等到 AppContext 就绪。 */
	public static AppContext logIn(String mobile, String password) {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		new LoginSubmitter(app).login(mobile, Md5Util.toMd5(password));
		waitFor(app::isReady);
		return app;
	}

	private static String post(String form) throws Exception {
		long time = System.currentTimeMillis();
		String job = form.substring(4, form.indexOf('&') < 0 ? form.length() : form.indexOf('&'));
		form += "&time=" + time + "&version=2.6&key=" + Md5Util.toMd5("job=" + job + "&time=" + time + "&version=2.6");
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/http/?reqfrom=ANDROID").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (!body.contains("\"code\":\"200\"")) {
				throw new AssertionError(form + " -> " + body);
			}
			return body;
		}
	}
}
