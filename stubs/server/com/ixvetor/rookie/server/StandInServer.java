package com.ixvetor.rookie.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 替身后台（代替 App 的后台服务器）：HTTP 这一侧。
 * <p>
 * 在本机回环地址的 80 端口（http）和 443 端口（https，自签证书 stubs/server/standin.p12 写着 stubs/hosts
 * 里的各个主机名）监听；stubs/hosts 把代码里的各个主机名都指到这里。不管主机和路径，只要请求
 * 带 job 参数（表单、multipart 或查询串，UTF-8）就交给内存中的 Store 按 job 处理，先核对 App 的签名
 * key = md5("job=…&time=…&version=…")，回复 JSON，成功时 code 为字符串 "200"，info 总是有。
 * 带密码、验证码或微信授权码（loginpwd、verifycode、code）的请求只在 https 上收，http 上答 code "403"。
 * 不带 job 的 GET 给出它自己生成的文件：/apphtml/*.html 网页、/images/ 下的图片（按文件名生成的小 PNG，
 * 名字里的 _宽x高 定尺寸）、/avatar/ 下的头像、*.apk 更新包（占位的小 zip）。
 * 种子数据 stubs/server/seed.json 在启动时读入（系统属性 standin.seed 可另指），证书库可用
 * standin.keystore 另指；两者都相对工作目录（项目根目录）。
 * <p>
 * 测试钩子（public static，测试自己调用；跨 Robolectric 的类加载器也指向同一个运行中的服务器）：
 * <ul>
 * <li>{@link #ensureStarted()}：每个 JVM 只启动一次（系统属性 standin.server.started 为记号），两个端口都在听才返回；</li>
 * <li>{@link #lastCode(String)}：最近发给某手机号的验证码（服务器日志里也有）；</li>
 * <li>{@link #balance(String)} / {@link #setBalance(String, String)}：用户的余额；</li>
 * <li>{@link #score(String)} / {@link #setScore(String, String)}：用户的积分；</li>
 * <li>{@link #payOrder(String)}：支付宝或微信付款成功的通知（订单或充值单）；</li>
 * <li>{@link #setOrderState(String, String)}：商家推进订单状态（1 处理中、2 配送中、3 配餐完成…）；</li>
 * <li>{@link #setOpen(boolean)}：营业开关；</li>
 * <li>{@link #lastDebug()}：最近收到的崩溃报告；</li>
 * <li>{@link #setServerTime(String)}：把服务器时钟拨到 "yyyy-MM-dd HH:mm:ss"（之后照常走），null 恢复本机时钟；</li>
 * <li>{@link #lastRecharge(String)}：用户最近一张充值单的单号。</li>
 * </ul>
 */
public final class StandInServer {

	private static final String STARTED = "standin.server.started";
	private static final String HOOKS = "standin.server.hooks";
	/** 字符串常量在整个 JVM 里只有一份，不同类加载器也锁同一个对象 */
	private static final String LOCK = "com.ixvetor.rookie.server.StandInServer.lock";

	private StandInServer() {
	}

	public static void main(String[] args) throws Exception {
		ensureStarted();
		log("按 Ctrl-C 停止");
		new CountDownLatch(1).await();
	}

	/** 启动替身后台（每个 JVM 一次）；80 和 443 两个端口都在听了才返回 */
	public static void ensureStarted() {
		synchronized (LOCK) {
			if (System.getProperty(STARTED) != null) {
				return;
			}
			final Object[] result = new Object[1];
			// 在守护线程里建服务器：它们的分派线程随之成为守护线程，不拦 JVM 退出
			Thread starter = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						result[0] = start();
					} catch (Throwable t) {
						result[0] = t;
					}
				}
			}, "standin-starter");
			starter.setDaemon(true);
			starter.start();
			try {
				starter.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IllegalStateException(e);
			}
			if (result[0] instanceof Throwable) {
				throw new IllegalStateException("替身后台启动失败", (Throwable) result[0]);
			}
			System.getProperties().put(HOOKS, result[0]);
			System.setProperty(STARTED, "true");
		}
	}

	private static BiFunction<String, String[], String> start() throws Exception {
		Path seed = Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"));
		Path keystore = Paths.get(System.getProperty("standin.keystore", "stubs/server/standin.p12"));
		final Store store = new Store(seed);

		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keystore)) {
			ks.load(in, "standin".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "standin".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);

		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		HttpHandler handler = new Handler(store);
		http.createContext("/", handler);
		https.createContext("/", handler);
		ExecutorService workers = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "standin-worker");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(workers);
		https.setExecutor(workers);
		http.start();
		https.start();
		log("已启动：http://" + loopback.getHostAddress() + ":80，https://" + loopback.getHostAddress()
				+ ":443（种子 " + seed + "）");
		return store::hook;
	}

	static void log(String msg) {
		System.out.println("[替身后台] " + msg);
	}

	// ---------------------------------------------------------------- 测试钩子

	@SuppressWarnings("unchecked")
	private static String hook(String name, String... args) {
		ensureStarted();
		return ((BiFunction<String, String[], String>) System.getProperties().get(HOOKS)).apply(name, args);
	}

	/** 最近发给该手机号的验证码；没有发过为 null */
	public static String lastCode(String mobile) {
		return hook("lastCode", mobile);
	}

	/** 用户余额（"12.50"）；没有该用户为 null */
	public static String balance(String mobile) {
		return hook("balance", mobile);
	}

	public static void setBalance(String mobile, String money) {
		hook("setBalance", mobile, money);
	}

	/** 用户积分（"120"）；没有该用户为 null */
	public static String score(String mobile) {
		return hook("score", mobile);
	}

	public static void setScore(String mobile, String points) {
		hook("setScore", mobile, points);
	}

	/** 支付宝或微信付款成功的通知：待支付订单变为已付款（记积分），或充值单到账（记收入） */
	public static void payOrder(String ordername) {
		hook("payOrder", ordername);
	}

	/** 商家推进订单：0 等待处理、1 处理中、2 配送中、3 配餐完成、4 失败、8 已失效、10 已退货 */
	public static void setOrderState(String ordername, String state) {
		hook("setOrderState", ordername, state);
	}

	/** 营业开关：关了之后 get_switch 的 status 为 "0"，下单被拒 */
	public static void setOpen(boolean open) {
		hook("setOpen", String.valueOf(open));
	}

	/** 最近收到的崩溃报告（debug 的 content）；没有为 null */
	public static String lastDebug() {
		return hook("lastDebug");
	}

	/** 服务器时钟拨到 "yyyy-MM-dd HH:mm:ss"（之后照常走）；null 恢复本机时钟 */
	public static void setServerTime(String time) {
		hook("setServerTime", time);
	}

	/** 该用户最近下的一张充值单的单号（App 不显示它，付款通知 payOrder 要用）；没有为 null */
	public static String lastRecharge(String mobile) {
		return hook("lastRecharge", mobile);
	}

	// ---------------------------------------------------------------- 请求处理

	private static final class Handler implements HttpHandler {
		private final Store store;
		private final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();

		Handler(Store store) {
			this.store = store;
		}

		@Override
		public void handle(HttpExchange ex) throws IOException {
			try {
				Map<String, String> params = new LinkedHashMap<String, String>();
				Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
				String query = ex.getRequestURI().getRawQuery();
				if (query != null) {
					parseForm(query, StandardCharsets.UTF_8, params);
				}
				byte[] body = readAll(ex.getRequestBody());
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				if (body.length > 0) {
					Charset cs = charset(type);
					if (type != null && type.toLowerCase().startsWith("multipart/")) {
						parseMultipart(body, boundary(type), cs, params, files);
					} else {
						parseForm(new String(body, cs), cs, params);
					}
				}
				if (params.containsKey("job") && !(ex instanceof HttpsExchange) && (!params.getOrDefault("loginpwd", "")
						.isEmpty() || !params.getOrDefault("verifycode", "").isEmpty() || !params.getOrDefault("code", "").isEmpty())) {
					log(params.get("job") + ": 凭据走了明文 http");
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("code", "403");
					m.put("info", "请使用 https");
					reply(ex, 200, "application/json; charset=utf-8", Json.write(m).getBytes(StandardCharsets.UTF_8));
				} else if (params.containsKey("job")) {
					reply(ex, 200, "application/json; charset=utf-8",
							Json.write(job(params, files)).getBytes(StandardCharsets.UTF_8));
				} else if ("GET".equals(ex.getRequestMethod())) {
					file(ex, ex.getRequestURI().getPath());
				} else {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("code", "400");
					m.put("info", "缺少 job 参数");
					reply(ex, 200, "application/json; charset=utf-8", Json.write(m).getBytes(StandardCharsets.UTF_8));
				}
			} catch (Throwable t) {
				log("处理 " + ex.getRequestURI() + " 出错: " + t);
				t.printStackTrace();
				try {
					reply(ex, 500, "text/plain; charset=utf-8", "服务器错误".getBytes(StandardCharsets.UTF_8));
				} catch (Throwable ignored) {
					// 回复头已发出
				}
			} finally {
				ex.close();
			}
		}

		private Map<String, Object> job(Map<String, String> params, Map<String, byte[]> files) {
			Store.Req r = new Store.Req(params, files);
			String job = r.s("job");
			String expected = Store.md5("job=" + job + "&time=" + r.s("time") + "&version=" + r.s("version"));
			if (!expected.equalsIgnoreCase(r.s("key"))) {
				log(job + ": 签名不对");
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("code", "403");
				m.put("info", "签名错误");
				return m;
			}
			try {
				return store.job(job, r);
			} catch (Store.Fail f) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("code", f.code);
				m.put("info", f.getMessage());
				return m;
			} catch (RuntimeException e) {
				log(job + " 出错: " + e);
				e.printStackTrace();
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("code", "500");
				m.put("info", "服务器繁忙，请稍后再试");
				return m;
			}
		}

		// ---------------------------------------------------------------- 文件

		private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.");

		private void file(HttpExchange ex, String path) throws IOException {
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (path.startsWith("/apphtml/")) {
				String html;
				synchronized (store) {
					html = store.pageHtml(name);
				}
				if (html != null) {
					reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
					return;
				}
			} else if (path.startsWith("/images/") && name.endsWith(".png")) {
				reply(ex, 200, "image/png", image(name));
				return;
			} else if (path.startsWith("/avatar/")) {
				byte[] a = store.avatar(name);
				if (a != null) {
					boolean jpeg = a.length > 2 && (a[0] & 0xff) == 0xff && (a[1] & 0xff) == 0xd8;
					reply(ex, 200, jpeg ? "image/jpeg" : "image/png", a);
				} else {
					reply(ex, 200, "image/png", image("avatar_120x120.png"));
				}
				return;
			} else if (name.endsWith(".apk")) {
				reply(ex, 200, "application/vnd.android.package-archive", apk(name));
				return;
			}
			reply(ex, 404, "text/plain; charset=utf-8", ("没有这个文件: " + path).getBytes(StandardCharsets.UTF_8));
		}

		/** 按文件名生成的小 PNG：颜色由名字算出，外框深一些；名字里的 _宽x高 定尺寸（默认 160x160） */
		private byte[] image(String name) {
			return images.computeIfAbsent(name, n -> {
				int w = 160, h = 160;
				Matcher m = SIZE.matcher(n);
				if (m.find()) {
					w = Math.max(1, Math.min(1024, Integer.parseInt(m.group(1))));
					h = Math.max(1, Math.min(1024, Integer.parseInt(m.group(2))));
				}
				int hash = n.hashCode();
				int fill = (90 + (hash & 0x7f)) << 16 | (90 + ((hash >> 8) & 0x7f)) << 8 | (90 + ((hash >> 16) & 0x7f));
				int frame = (fill >> 1) & 0x7f7f7f;
				return png(w, h, fill, frame);
			});
		}

		private static byte[] png(int w, int h, int fill, int frame) {
			try {
				int border = Math.max(1, Math.min(w, h) / 16);
				ByteArrayOutputStream raw = new ByteArrayOutputStream();
				try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
					byte[] row = new byte[1 + w * 3];
					for (int y = 0; y < h; y++) {
						for (int x = 0; x < w; x++) {
							boolean edge = x < border || y < border || x >= w - border || y >= h - border;
							int c = edge ? frame : fill;
							row[1 + x * 3] = (byte) (c >> 16);
							row[2 + x * 3] = (byte) (c >> 8);
							row[3 + x * 3] = (byte) c;
						}
						z.write(row);
					}
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
				byte[] ihdr = new byte[13];
				int32(ihdr, 0, w);
				int32(ihdr, 4, h);
				ihdr[8] = 8; // 位深
				ihdr[9] = 2; // RGB
				chunk(out, "IHDR", ihdr);
				chunk(out, "IDAT", raw.toByteArray());
				chunk(out, "IEND", new byte[0]);
				return out.toByteArray();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		private static void int32(byte[] b, int off, int v) {
			b[off] = (byte) (v >>> 24);
			b[off + 1] = (byte) (v >>> 16);
			b[off + 2] = (byte) (v >>> 8);
			b[off + 3] = (byte) v;
		}

		private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
			byte[] len = new byte[4];
			int32(len, 0, data.length);
			out.write(len);
			byte[] t = type.getBytes(StandardCharsets.US_ASCII);
			out.write(t);
			out.write(data);
			CRC32 crc = new CRC32();
			crc.update(t);
			crc.update(data);
			byte[] c = new byte[4];
			int32(c, 0, (int) crc.getValue());
			out.write(c);
		}

		/** 占位的更新包：一个小 zip（不是能装的 APK，App 校验包名和签名时会判为下载失败） */
		private static byte[] apk(String name) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
				zip.write("Manifest-Version: 1.0\r\nCreated-By: stand-in backend\r\n".getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
				zip.putNextEntry(new ZipEntry("assets/README.txt"));
				zip.write(("替身后台的占位更新包 " + name + "\n").getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
			return out.toByteArray();
		}

		// ---------------------------------------------------------------- 请求体

		private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}

		/** Content-Type 里的 charset，没有时为 UTF-8 */
		private static Charset charset(String type) {
			String v = headerParam(type, "charset");
			try {
				return v == null ? StandardCharsets.UTF_8 : Charset.forName(v);
			} catch (RuntimeException e) {
				return StandardCharsets.UTF_8;
			}
		}

		private static String boundary(String type) {
			return headerParam(type, "boundary");
		}

		private static String headerParam(String header, String name) {
			if (header == null) {
				return null;
			}
			for (String part : header.split(";")) {
				String p = part.trim();
				int eq = p.indexOf('=');
				if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
					String v = p.substring(eq + 1).trim();
					if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
						v = v.substring(1, v.length() - 1);
					}
					return v;
				}
			}
			return null;
		}

		/** a=1&b=2；只有名字没有 "=" 的参数值为空串 */
		private static void parseForm(String text, Charset cs, Map<String, String> params) {
			for (String pair : text.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(name, cs), URLDecoder.decode(value, cs));
			}
		}

		private static void parseMultipart(byte[] body, String boundary, Charset cs, Map<String, String> params,
				Map<String, byte[]> files) {
			if (boundary == null) {
				return;
			}
			byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, delim, 0);
			while (pos >= 0) {
				int start = pos + delim.length;
				if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
					break; // 结束
				}
				start += 2; // CRLF
				int next = indexOf(body, delim, start);
				if (next < 0) {
					break;
				}
				int end = next - 2; // 去掉分隔前的 CRLF
				int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				if (headerEnd >= 0 && headerEnd < end) {
					String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
					String name = null;
					String filename = null;
					Charset partCs = cs;
					for (String line : headers.split("\r\n")) {
						String lower = line.toLowerCase();
						if (lower.startsWith("content-disposition:")) {
							name = headerParam(line, "name");
							filename = headerParam(line, "filename");
						} else if (lower.startsWith("content-type:") && headerParam(line, "charset") != null) {
							partCs = charset(line);
						}
					}
					byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
					if (name != null) {
						if (filename != null) {
							files.put(name, content);
						} else {
							params.put(name, new String(content, partCs));
						}
					}
				}
				pos = next;
			}
		}

		private static int indexOf(byte[] hay, byte[] needle, int from) {
			outer: for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
				for (int j = 0; j < needle.length; j++) {
					if (hay[i + j] != needle[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}
	}
}
