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

	/**
	 * 经后台的 food 下单（测试自己的调用）：收货地址在福田店的范围内，商品 id 与数量成对给出
	 * （如 "1001", "2"）；paytype 为 Balance / Alipay / Weixin。返回订单号。余额不够时后台不答 200，这里即失败。
	 */
	public static String order(String mobile, String password, String paytype, String remark, String... idNum)
			throws Exception {
		StringBuilder form = new StringBuilder("job=food&kid=1&loginname=" + mobile + "&loginpwd="
				+ Md5Util.toMd5(password) + "&common_contact_id=&lon=114.0579&lat=22.5431&mobile=" + mobile
				+ "&address=" + URLEncoder.encode("深圳市:福田区:福华路1号", "UTF-8") + "&username="
				+ URLEncoder.encode("收货人", "UTF-8") + "&iscoupon=0&couponnum=&paytype=" + paytype
				+ "&arrivetime=&remark=" + URLEncoder.encode(remark, "UTF-8"));
		for (int i = 0; i < idNum.length / 2; i++) {
			form.append("&").append(URLEncoder.encode("data[" + i + "][id]", "UTF-8")).append("=").append(idNum[2 * i]);
			form.append("&").append(URLEncoder.encode("data[" + i + "][num]", "UTF-8")).append("=").append(idNum[2 * i + 1]);
			form.append("&").append(URLEncoder.encode("data[" + i + "][is_compound]", "UTF-8")).append("=0");
		}
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"ordername\":\"([^\"]+)\"").matcher(post(form.toString()));
		if (!m.find()) {
			throw new AssertionError("no ordername");
		}
		return m.group(1);
	}

	/**
	 * 经后台的 common_contact_add 给用户加一个收货地址（测试自己的调用）：用户的第一个地址即默认地址，
	 * 也定下用户的配送点。lon / lat 须在某个配送点的范围内。返回后台的回复。
	 */
	public static String addContact(String mobile, String password, String username, String address, String lon,
			String lat) throws Exception {
		return post("job=common_contact_add&loginname=" + mobile + "&loginpwd=" + Md5Util.toMd5(password)
				+ "&username=" + URLEncoder.encode(username, "UTF-8") + "&mobile=" + mobile + "&address="
				+ URLEncoder.encode(address, "UTF-8") + "&lon=" + lon + "&lat=" + lat);
	}

	/**
	 * 以该用户的身份直接向后台发一个 job（测试自己准备数据用），form 以 "job=…" 开头、值已编码；
	 * 返回后台的回复，不是 200 时即失败。
	 */
	public static String call(String mobile, String password, String form) throws Exception {
		return post(form + "&loginname=" + mobile + "&loginpwd=" + Md5Util.toMd5(password));
	}
}
