package com.ixvetor.rookie.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身后台的内存数据：启动时读入的种子数据（seed.json：商品目录、广告、配送点、优惠券、兑换商品、城市、版本……），
 * 加上运行中产生的用户、验证码、收货地址、订单、充值单和各种记录；还有各接口共用的小工具。
 * 接口本身按业务分在 AccountJobs（账号、地址）、ShopJobs（首页、商品、购物车、订单、评价）、
 * WalletJobs（积分、兑换、充值、收支记录）里。所有接口都在本对象上串行执行。
 */
final class Store {

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	static final BigDecimal ZERO = BigDecimal.ZERO;

	// ---------------------------------------------------------------- 种子数据

	final Map<String, Object> seed;
	final Map<String, Object> settings;
	final Map<String, Object> switchInfo;
	final List<Kitchen> kitchens = new ArrayList<Kitchen>();
	final Map<String, Product> products = new LinkedHashMap<String, Product>();
	/** 套餐优惠的商品 id → 商品（带上 "group" 指向所在的套餐组） */
	final Map<String, Map<String, Object>> compoundItems = new HashMap<String, Map<String, Object>>();
	final Map<String, Map<String, Object>> couponTemplates = new HashMap<String, Map<String, Object>>();
	final Map<String, Map<String, Object>> exchangeItems = new LinkedHashMap<String, Map<String, Object>>();

	// ---------------------------------------------------------------- 运行数据

	final List<User> users = new ArrayList<User>();
	/** 用途:手机号 → {验证码, 过期时间} */
	final Map<String, Object[]> codes = new HashMap<String, Object[]>();
	/** 手机号 → 最近发出的验证码（测试钩子读取） */
	final Map<String, String> lastCodes = new HashMap<String, String>();
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	final Map<String, Recharge> recharges = new LinkedHashMap<String, Recharge>();
	final List<Map<String, Object>> exchanges = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> feedbacks = new ArrayList<Map<String, Object>>();
	final List<String> debugReports = new ArrayList<String>();
	final SecureRandom random = new SecureRandom();
	int nextId = 1;
	int orderSeq = 0;
	/** 服务器时钟相对本机时钟的偏移（测试钩子 setServerTime 设置） */
	Duration clockOffset = Duration.ZERO;

	// ---------------------------------------------------------------- 实体

	static final class User {
		int id;
		String mobile;
		String pwd;
		String username;
		String openid = "";
		String kid = "";
		BigDecimal balance = ZERO;
		BigDecimal spending = ZERO;
		int score;
		byte[] avatar;
		Contact defaultContact;
		final List<Contact> contacts = new ArrayList<Contact>();
		final List<Coupon> coupons = new ArrayList<Coupon>();
		/** 积分获得、积分使用、余额收入、余额支出，新的在前 */
		final List<Map<String, Object>> pointsIn = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> pointsOut = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> moneyIn = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> moneyOut = new ArrayList<Map<String, Object>>();
	}

	static final class Contact {
		int id;
		String username;
		String mobile;
		String address;
		String lon;
		String lat;
		Kitchen kitchen;
		LocalDateTime added;
	}

	static final class Kitchen {
		String kid;
		String name;
		String province;
		String city;
		String area;
		String lat;
		String lon;
		String range;
		String sendtime;
		/** 营业范围多边形，每个点为 {经度, 纬度} */
		double[][] polygon;

		/** 营业范围的文字形式："经度,纬度;经度,纬度;…" */
		String openArea() {
			StringBuilder sb = new StringBuilder();
			for (double[] p : polygon) {
				if (sb.length() > 0) {
					sb.append(';');
				}
				sb.append(p[0]).append(',').append(p[1]);
			}
			return sb.toString();
		}

		/** 射线法判断点是否在营业范围内 */
		boolean contains(double lon, double lat) {
			boolean in = false;
			for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
				double xi = polygon[i][0], yi = polygon[i][1], xj = polygon[j][0], yj = polygon[j][1];
				if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
					in = !in;
				}
			}
			return in;
		}
	}

	static final class Product {
		String id;
		String cat;
		Map<String, Object> seed;
		int stock;
		boolean open = true;
		/** 售卖的配送点；空表示所有配送点 */
		List<String> kids = new ArrayList<String>();
		final List<Review> reviews = new ArrayList<Review>();

		String f(String name) {
			Object v = seed.get(name);
			return v == null ? "" : v.toString();
		}
	}

	static final class Review {
		String user;
		int score;
		String content;
		LocalDateTime time;
	}

	static final class Coupon {
		int id;
		String title;
		BigDecimal money;
		BigDecimal min;
		LocalDateTime added;
		LocalDateTime start;
		LocalDateTime end;
		Order usedBy;
	}

	static final class Order {
		String name;
		User user;
		String kid;
		String contactId;
		String username;
		String mobile;
		String address;
		String lon;
		String lat;
		String paytype;
		String arrivetime;
		String sendtime;
		String remark;
		String state;
		BigDecimal total;
		Coupon coupon;
		LocalDateTime time;
		LocalDateTime paytime;
		boolean deleted;
		final List<Line> lines = new ArrayList<Line>();
		/** 订单跟踪 {标题, 时间}，旧的在前 */
		final List<String[]> track = new ArrayList<String[]>();
	}

	static final class Line {
		int id;
		String productId;
		boolean compound;
		String name;
		String unit;
		String image;
		int num;
		BigDecimal defaultprice;
		BigDecimal saleprice;
		boolean reviewed;
	}

	static final class Recharge {
		String name;
		User user;
		BigDecimal money;
		String way;
		boolean paid;
		LocalDateTime time;
	}

	/** 一次请求的参数（表单或 multipart，已按 UTF-8 解码）和上传的文件 */
	static final class Req {
		final Map<String, String> params;
		final Map<String, byte[]> files;

		Req(Map<String, String> params, Map<String, byte[]> files) {
			this.params = params;
			this.files = files;
		}

		boolean has(String name) {
			return params.containsKey(name);
		}

		/** 参数值；没有、空值和文字 "null" 都当作空串 */
		String s(String name) {
			String v = params.get(name);
			if (v == null) {
				return "";
			}
			v = v.trim();
			return "null".equals(v) ? "" : v;
		}
	}

	/** 接口的业务失败：code 不是 "200"，info 给用户看 */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String code;

		Fail(String code, String info) {
			super(info, null, false, false);
			this.code = code;
		}
	}

	// ---------------------------------------------------------------- 读入种子

	@SuppressWarnings("unchecked")
	Store(Path seedFile) throws Exception {
		seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
		settings = map(seed.get("settings"));
		switchInfo = new LinkedHashMap<String, Object>(map(seed.get("switch")));
		for (Object o : list(seed.get("kitchens"))) {
			Map<String, Object> m = map(o);
			Kitchen k = new Kitchen();
			k.kid = str(m, "kid");
			k.name = str(m, "name");
			k.province = str(m, "province");
			k.city = str(m, "city");
			k.area = str(m, "area");
			k.lat = str(m, "lat");
			k.lon = str(m, "lon");
			k.range = str(m, "range");
			k.sendtime = str(m, "sendtime");
			List<Object> pts = list(m.get("open_area"));
			k.polygon = new double[pts.size()][];
			for (int i = 0; i < pts.size(); i++) {
				List<Object> p = list(pts.get(i));
				k.polygon[i] = new double[] { Double.parseDouble(p.get(0).toString()), Double.parseDouble(p.get(1).toString()) };
			}
			kitchens.add(k);
		}
		for (Object o : list(seed.get("products"))) {
			Map<String, Object> m = map(o);
			Product p = new Product();
			p.id = str(m, "id");
			p.cat = str(m, "cat");
			p.seed = m;
			p.stock = Integer.parseInt(str(m, "stock"));
			if (m.get("kids") != null) {
				for (Object kid : list(m.get("kids"))) {
					p.kids.add(kid.toString());
				}
			}
			products.put(p.id, p);
		}
		for (Object o : list(seed.get("reviews"))) {
			Map<String, Object> m = map(o);
			Review r = new Review();
			r.user = str(m, "user");
			r.score = Integer.parseInt(str(m, "score"));
			r.content = str(m, "content");
			r.time = LocalDateTime.parse(str(m, "time"), TIME);
			products.get(str(m, "product")).reviews.add(0, r);
		}
		for (Object o : list(seed.get("compounds"))) {
			Map<String, Object> group = map(o);
			for (Object i : list(group.get("items"))) {
				Map<String, Object> item = new LinkedHashMap<String, Object>(map(i));
				item.put("group", group);
				compoundItems.put(str(item, "id"), item);
			}
		}
		for (Object o : list(seed.get("couponTemplates"))) {
			couponTemplates.put(str(map(o), "key"), map(o));
		}
		for (Object o : list(seed.get("exchangeItems"))) {
			exchangeItems.put(str(map(o), "id"), map(o));
		}
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return o == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) o;
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) {
		return o == null ? new ArrayList<Object>() : (List<Object>) o;
	}

	static String str(Map<String, Object> m, String key) {
		Object v = m.get(key);
		return v == null ? "" : v.toString();
	}

	String setting(String key) {
		return str(settings, key);
	}

	// ---------------------------------------------------------------- 分派

	synchronized Map<String, Object> job(String job, Req r) {
		switch (job) {
		// 首页、配置
		case "advert": return ShopJobs.advert(this, r);
		case "advert_index_news": return ShopJobs.advertIndexNews(this, r);
		case "welcome": return ShopJobs.welcome(this, r);
		case "get_switch": return ShopJobs.getSwitch(this, r);
		case "version_check": return ShopJobs.versionCheck(this, r);
		case "get_server_time": return ShopJobs.serverTime(this, r);
		case "get_share": return ShopJobs.share(this, r);
		case "hotcity": return AccountJobs.hotCity(this, r);
		case "get_kitchen": return AccountJobs.kitchens(this, r);
		// 商品
		case "getlist": return ShopJobs.getList(this, r);
		case "getlist_hot": return ShopJobs.getListHot(this, r);
		case "getcontent": return ShopJobs.getContent(this, r);
		case "get_compound": return ShopJobs.compound(this, r);
		case "food_score_show": return ShopJobs.foodScoreShow(this, r);
		// 账号
		case "login": return AccountJobs.login(this, r);
		case "registration_verifycode": return AccountJobs.registrationCode(this, r);
		case "registration": return AccountJobs.registration(this, r);
		case "password_forget_verifycode": return AccountJobs.forgetCode(this, r);
		case "password_forget": return AccountJobs.forget(this, r);
		case "login_weixin": return AccountJobs.loginWeixin(this, r);
		case "login_weixin_verifycode": return AccountJobs.weixinCode(this, r);
		case "login_weixin_bund": return AccountJobs.weixinBind(this, r);
		case "change_mobile_verifycode": return AccountJobs.changeMobileCode(this, r);
		case "change_mobile": return AccountJobs.changeMobile(this, r);
		case "usernamechange": return AccountJobs.userNameChange(this, r);
		case "passwordchange": return AccountJobs.passwordChange(this, r);
		case "feedback": return AccountJobs.feedback(this, r);
		case "uploadheaderimage": return AccountJobs.uploadHeaderImage(this, r);
		// 收货地址
		case "common_contact": return AccountJobs.contacts(this, r);
		case "common_contact_add": return AccountJobs.contactAdd(this, r);
		case "common_contact_change": return AccountJobs.contactChange(this, r);
		case "common_contact_check": return AccountJobs.contactCheck(this, r);
		case "common_contact_setdefault": return AccountJobs.contactSetDefault(this, r);
		case "common_contact_del": return AccountJobs.contactDelete(this, r);
		// 优惠券、下单、订单、评价
		case "get_coupon": return ShopJobs.coupons(this, r);
		case "get_paytype_youhui": return ShopJobs.payTypeOffers(this, r);
		case "food": return ShopJobs.food(this, r);
		case "order_notpay_topay": return ShopJobs.payUnpaid(this, r);
		case "order_food": return ShopJobs.orderList(this, r);
		case "order_food_content": return ShopJobs.orderContent(this, r);
		case "order_food_cancel": return ShopJobs.orderCancel(this, r);
		case "order_food_del": return ShopJobs.orderDelete(this, r);
		case "order_food_noscore": return ShopJobs.unrated(this, r);
		case "food_score": return ShopJobs.foodScore(this, r);
		case "debug": return ShopJobs.debug(this, r);
		// 积分、兑换、充值、收支
		case "score_history": return WalletJobs.scoreHistory(this, r);
		case "score_use_history": return WalletJobs.scoreUseHistory(this, r);
		case "exchange_gethotlist": return WalletJobs.hotExchange(this, r);
		case "exchange_getlist": return WalletJobs.exchangeList(this, r);
		case "exchange_gameareaserver": return WalletJobs.gameAreas(this, r);
		case "exchange": return WalletJobs.exchange(this, r);
		case "recharge_order_add": return WalletJobs.rechargeAdd(this, r);
		case "get_recharge_history": return WalletJobs.moneyIn(this, r);
		case "get_records_history": return WalletJobs.moneyOut(this, r);
		default:
			throw new Fail("404", "未知的接口: " + job);
		}
	}

	// ---------------------------------------------------------------- 回复

	static Map<String, Object> ok(String info) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", "200");
		m.put("info", info);
		return m;
	}

	/** 失败回复，用于要带额外字段的失败（其余失败直接抛 fail） */
	static Map<String, Object> failReply(String info) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", "300");
		m.put("info", info);
		return m;
	}

	static Fail fail(String info) {
		return new Fail("300", info);
	}

	// ---------------------------------------------------------------- 时间、金额、编号

	LocalDateTime now() {
		return LocalDateTime.now().plus(clockOffset);
	}

	static String fmt(LocalDateTime t) {
		return t == null ? "" : TIME.format(t);
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static BigDecimal dec(String s) {
		try {
			return new BigDecimal(s);
		} catch (RuntimeException e) {
			return null;
		}
	}

	int newId() {
		return nextId++;
	}

	String newOrderName(String prefix) {
		orderSeq++;
		return prefix + STAMP.format(now()) + String.format("%03d", orderSeq % 1000);
	}

	String randomHex(int chars) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < chars) {
			sb.append(Integer.toHexString(random.nextInt(16)));
		}
		return sb.toString();
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static boolean isMobile(String s) {
		return s.matches("^1[34578][0-9]{9}$");
	}

	static String maskMobile(String m) {
		return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
	}

	String image(String name) {
		return setting("imageBase") + name;
	}

	String page(String name) {
		return setting("pageBase") + name;
	}

	/** 分页：记录新的在前，取 id 为 lastid 的记录之后的一页；lastid 为空取第一页 */
	List<Map<String, Object>> pageAfter(List<Map<String, Object>> all, String lastid) {
		int start = 0;
		if (!lastid.isEmpty()) {
			start = all.size();
			for (int i = 0; i < all.size(); i++) {
				if (lastid.equals(all.get(i).get("id"))) {
					start = i + 1;
					break;
				}
			}
		}
		int size = Integer.parseInt(setting("pageSize"));
		return new ArrayList<Map<String, Object>>(all.subList(start, Math.min(all.size(), start + size)));
	}

	/** 分页：第 page 页（从 1 起） */
	List<Map<String, Object>> pageNumber(List<Map<String, Object>> all, String page) {
		int n = 1;
		try {
			n = Math.max(1, Integer.parseInt(page));
		} catch (NumberFormatException e) {
			n = 1;
		}
		int size = Integer.parseInt(setting("pageSize"));
		int start = Math.min(all.size(), (n - 1) * size);
		return new ArrayList<Map<String, Object>>(all.subList(start, Math.min(all.size(), start + size)));
	}

	// ---------------------------------------------------------------- 用户

	User userByMobile(String mobile) {
		for (User u : users) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	/** 需要登录的接口：按 loginname（手机号）和 loginpwd（App 发的 MD5 密码）认人 */
	User auth(Req r) {
		String name = r.s("loginname");
		String pwd = r.s("loginpwd");
		if (name.isEmpty() || pwd.isEmpty()) {
			throw new Fail("401", "请先登录");
		}
		User u = userByMobile(name);
		if (u == null || !u.pwd.equals(pwd)) {
			throw new Fail("401", "用户名或密码错误");
		}
		return u;
	}

	User newUser(String mobile, String pwd, String username) {
		User u = new User();
		u.id = newId();
		u.mobile = mobile;
		u.pwd = pwd;
		u.username = username;
		users.add(u);
		for (Object key : list(seed.get("registrationCoupons"))) {
			giveCoupon(u, key.toString());
		}
		return u;
	}

	String level(User u) {
		String name = "";
		for (Object o : list(seed.get("levels"))) {
			Map<String, Object> m = map(o);
			if (u.spending.compareTo(new BigDecimal(str(m, "min"))) >= 0) {
				name = str(m, "name");
			}
		}
		return name;
	}

	String avatarUrl(User u) {
		return setting("avatarBase") + "u" + u.id + ".png";
	}

	/** 登录类回复的用户字段；accountKey 为 "agentname"（login）或 "loginname"（login_weixin） */
	Map<String, Object> userReply(User u, String accountKey, String info) {
		Map<String, Object> m = ok(info);
		m.put(accountKey, u.mobile);
		m.put("username", u.username);
		m.put("level", level(u));
		m.put("balance", money(u.balance));
		m.put("totalspending", money(u.spending));
		m.put("score", String.valueOf(u.score));
		m.put("mobile", u.mobile);
		m.put("coupon_num", String.valueOf(usableCoupons(u).size()));
		m.put("common", u.defaultContact == null ? "" : contactJson(u.defaultContact));
		m.put("open_recharge_paytype", setting("openRechargePaytype"));
		m.put("open_order_paytype", setting("openOrderPaytype"));
		m.put("headerimages", avatarUrl(u));
		if (!u.kid.isEmpty()) {
			m.put("kid", u.kid);
		}
		return m;
	}

	// ---------------------------------------------------------------- 验证码

	String issueCode(String purpose, String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		LocalDateTime expires = now().plusMinutes(Long.parseLong(setting("codeMinutes")));
		codes.put(purpose + ":" + mobile, new Object[] { code, expires });
		lastCodes.put(mobile, code);
		StandInServer.log("验证码 " + purpose + " " + mobile + ": " + code);
		return code;
	}

	void checkCode(String purpose, String mobile, String code, boolean consume) {
		Object[] c = codes.get(purpose + ":" + mobile);
		if (c == null) {
			throw fail("请先获取验证码");
		}
		if (now().isAfter((LocalDateTime) c[1])) {
			codes.remove(purpose + ":" + mobile);
			throw fail("验证码已过期，请重新获取");
		}
		if (!c[0].equals(code)) {
			throw fail("验证码错误");
		}
		if (consume) {
			codes.remove(purpose + ":" + mobile);
		}
	}

	// ---------------------------------------------------------------- 配送点、地址

	Kitchen kitchen(String kid) {
		for (Kitchen k : kitchens) {
			if (k.kid.equals(kid)) {
				return k;
			}
		}
		return null;
	}

	Kitchen kitchenAt(String lon, String lat) {
		try {
			double x = Double.parseDouble(lon), y = Double.parseDouble(lat);
			for (Kitchen k : kitchens) {
				if (k.contains(x, y)) {
					return k;
				}
			}
		} catch (RuntimeException e) {
			return null;
		}
		return null;
	}

	Contact contact(User u, String id) {
		for (Contact c : u.contacts) {
			if (String.valueOf(c.id).equals(id)) {
				return c;
			}
		}
		throw fail("该地址不存在");
	}

	static Map<String, Object> contactJson(Contact c) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", String.valueOf(c.id));
		m.put("username", c.username);
		m.put("address", c.address);
		m.put("mobile", c.mobile);
		m.put("lon", c.lon);
		m.put("lat", c.lat);
		m.put("sendtime", c.kitchen == null ? "" : c.kitchen.sendtime);
		m.put("addtime", fmt(c.added));
		return m;
	}

	// ---------------------------------------------------------------- 商品

	/** kid 为已知配送点时只算该点售卖的商品；App 还没选地址时的默认 kid（8888）看到全部商品 */
	boolean soldAt(Product p, String kid) {
		if (!p.open) {
			return false;
		}
		if (p.kids.isEmpty() || kitchen(kid) == null) {
			return true;
		}
		return p.kids.contains(kid);
	}

	static String averageScore(Product p) {
		if (p.reviews.isEmpty()) {
			return "0.0";
		}
		int sum = 0;
		for (Review r : p.reviews) {
			sum += r.score;
		}
		return new BigDecimal(sum).divide(new BigDecimal(p.reviews.size()), 1, RoundingMode.HALF_UP).toPlainString();
	}

	Map<String, Object> productJson(Product p) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", p.id);
		m.put("name", p.f("name"));
		m.put("unit", p.f("unit"));
		m.put("defaultprice", p.f("defaultprice"));
		m.put("saleprice", p.f("saleprice"));
		m.put("content", p.f("content"));
		m.put("images", image("goods-" + p.id + "_200x200.png"));
		m.put("score", averageScore(p));
		m.put("stock", String.valueOf(p.stock));
		m.put("scorenum", p.reviews.isEmpty() ? "暂无" : String.valueOf(p.reviews.size()));
		m.put("size", p.f("size"));
		m.put("clsname", p.f("clsname"));
		m.put("clsid", p.f("clsid"));
		List<Object> detail = new ArrayList<Object>();
		detail.add(image("goods-" + p.id + "_640x400.png"));
		m.put("imagess", detail);
		m.put("showurl", page("goods-" + p.id + ".html"));
		return m;
	}

	// ---------------------------------------------------------------- 优惠券

	void giveCoupon(User u, String key) {
		Map<String, Object> t = couponTemplates.get(key);
		if (t == null) {
			return;
		}
		Coupon c = new Coupon();
		c.id = newId();
		c.title = str(t, "title");
		c.money = new BigDecimal(str(t, "money"));
		c.min = new BigDecimal(str(t, "min_money"));
		c.added = now();
		c.start = c.added;
		c.end = c.added.plusDays(Long.parseLong(str(t, "days")));
		u.coupons.add(c);
	}

	List<Coupon> usableCoupons(User u) {
		List<Coupon> list = new ArrayList<Coupon>();
		LocalDateTime t = now();
		for (Coupon c : u.coupons) {
			if (c.usedBy == null && !t.isAfter(c.end) && !t.isBefore(c.start)) {
				list.add(c);
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- 订单、充值的到账

	Order order(User u, String name) {
		Order o = orders.get(name);
		if (o == null || o.user != u || o.deleted) {
			throw fail("该订单不存在");
		}
		return o;
	}

	static void track(Order o, String title, LocalDateTime t) {
		o.track.add(new String[] { title, fmt(t) });
	}

	/** 订单付款成功：等待处理，记积分和累计消费 */
	void settle(Order o) {
		LocalDateTime t = now();
		o.state = "0";
		o.paytime = t;
		track(o, "支付成功，等待商家处理", t);
		User u = o.user;
		u.spending = u.spending.add(o.total);
		int points = o.total.multiply(new BigDecimal(setting("pointsPerYuan"))).intValue();
		if (points > 0) {
			u.score += points;
			Map<String, Object> rec = new LinkedHashMap<String, Object>();
			rec.put("id", String.valueOf(newId()));
			rec.put("ordername", o.name);
			rec.put("score", String.valueOf(points));
			rec.put("time", fmt(t));
			rec.put("else", "订单消费获得积分");
			u.pointsIn.add(0, rec);
		}
	}

	/** 充值单付款成功：余额到账，记收入 */
	void settle(Recharge rc) {
		rc.paid = true;
		rc.user.balance = rc.user.balance.add(rc.money);
		Map<String, Object> rec = new LinkedHashMap<String, Object>();
		rec.put("id", String.valueOf(newId()));
		rec.put("money", money(rc.money));
		rec.put("ordername", rc.name);
		rec.put("else", "Alipay".equals(rc.way) ? "支付宝充值" : "微信充值");
		rec.put("overtime", fmt(now()));
		rc.user.moneyIn.add(0, rec);
	}

	// ---------------------------------------------------------------- 网页、头像

	String pageHtml(String name) {
		Map<String, Object> pages = map(seed.get("pages"));
		String title;
		String body;
		if (pages.containsKey(name)) {
			title = str(map(pages.get(name)), "title");
			body = str(map(pages.get(name)), "body");
		} else if (name.startsWith("goods-") && name.endsWith(".html")) {
			Product p = products.get(name.substring(6, name.length() - 5));
			if (p == null) {
				return null;
			}
			title = p.f("name");
			body = "<img src=\"" + image("goods-" + p.id + "_640x400.png") + "\" width=\"100%\"/>"
					+ "<p>" + p.f("content") + "</p><p>规格：" + p.f("size") + " / " + p.f("unit")
					+ "</p><p>价格：￥" + p.f("saleprice") + "（原价￥" + p.f("defaultprice") + "）</p>";
		} else {
			return null;
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/><title>" + title
				+ "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
	}

	synchronized byte[] avatar(String file) {
		for (User u : users) {
			if (file.equals("u" + u.id + ".png")) {
				return u.avatar;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- 测试钩子

	synchronized String hook(String name, String[] a) {
		switch (name) {
		case "lastCode":
			return lastCodes.get(a[0]);
		case "balance":
			return userByMobile(a[0]) == null ? null : money(userByMobile(a[0]).balance);
		case "setBalance":
			hookUser(a[0]).balance = new BigDecimal(a[1]);
			return null;
		case "score":
			return userByMobile(a[0]) == null ? null : String.valueOf(userByMobile(a[0]).score);
		case "setScore":
			hookUser(a[0]).score = Integer.parseInt(a[1]);
			return null;
		case "payOrder": {
			Order o = orders.get(a[0]);
			Recharge rc = recharges.get(a[0]);
			if (o != null && "9".equals(o.state) && !o.deleted) {
				settle(o);
			} else if (rc != null && !rc.paid) {
				settle(rc);
			} else {
				throw new IllegalArgumentException("没有待支付的订单或充值单: " + a[0]);
			}
			return null;
		}
		case "setOrderState": {
			Order o = orders.get(a[0]);
			if (o == null) {
				throw new IllegalArgumentException("没有这个订单: " + a[0]);
			}
			o.state = a[1];
			track(o, ShopJobs.stateTitle(a[1]), now());
			return null;
		}
		case "setOpen":
			switchInfo.put("status", Boolean.parseBoolean(a[0]) ? "1" : "0");
			return null;
		case "lastDebug":
			return debugReports.isEmpty() ? null : debugReports.get(debugReports.size() - 1);
		case "setServerTime":
			clockOffset = a[0] == null ? Duration.ZERO
					: Duration.between(LocalDateTime.now(), LocalDateTime.parse(a[0], TIME));
			return null;
		case "lastRecharge": {
			String last = null;
			for (Recharge rc : recharges.values()) {
				if (rc.user.mobile.equals(a[0])) {
					last = rc.name;
				}
			}
			return last;
		}
		default:
			throw new IllegalArgumentException("未知的钩子: " + name);
		}
	}

	private User hookUser(String mobile) {
		User u = userByMobile(mobile);
		if (u == null) {
			throw new IllegalArgumentException("没有这个用户: " + mobile);
		}
		return u;
	}
}
