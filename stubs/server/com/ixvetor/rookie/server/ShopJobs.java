/*
 * Every handler takes the shared Store and a Req and returns a reply map built from Store.ok or
 * Store.failReply, or throws Store.fail. Handlers that change state act on the Store directly:
 * they adjust product stock, set a coupon's usedBy, add orders, change balances and mark lines
 * reviewed. food validates the cart, prices it and creates an order in state 9, then hands it to
 * pay; payUnpaid reuses pay for orders still in state 9. orderCancel gives back the stock and
 * coupon that food took. foodScore and unrated only act on orders in state 3.
 */
package com.ixvetor.rookie.server;

import com.ixvetor.rookie.server.Store.Coupon;
import com.ixvetor.rookie.server.Store.Kitchen;
import com.ixvetor.rookie.server.Store.Line;
import com.ixvetor.rookie.server.Store.Order;
import com.ixvetor.rookie.server.Store.Product;
import com.ixvetor.rookie.server.Store.Req;
import com.ixvetor.rookie.server.Store.Review;
import com.ixvetor.rookie.server.Store.User;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身后台的首页、商品和订单接口：广告、首页板块和客服信息、启动图、营业开关、版本、服务器时间、分享内容；
 * 分类商品、热销、商品详情、套餐优惠、商品评价；优惠券、支付方式优惠；下单（按提交的购物车计价、用券、
 * 余额付款）、待付订单去付款、订单列表、详情、取消、删除、待评价商品、提交评价；崩溃报告。
 * 支付宝和微信付款只给出支付参数，订单保持未支付（9），直到测试钩子 payOrder 说已付。
 */
final class ShopJobs {

	private ShopJobs() {
	}

	// ---------------------------------------------------------------- 首页、配置

	static Map<String, Object> advert(Store s, Req r) {
		List<Object> data = new ArrayList<Object>();
		for (Object o : Store.list(s.seed.get("adverts"))) {
			Map<String, Object> a = Store.map(o);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("contents", Store.str(a, "contents"));
			m.put("imagesurl", s.image(Store.str(a, "image")));
			m.put("beizhu", Store.str(a, "beizhu"));
			m.put("title", Store.str(a, "title"));
			m.put("url", s.page(Store.str(a, "page")));
			m.put("lessmin", Store.str(a, "lessmin"));
			m.put("month", Store.str(a, "month"));
			data.add(m);
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		return m;
	}

	static Map<String, Object> advertIndexNews(Store s, Req r) {
		List<Object> data = new ArrayList<Object>();
		for (Object o : Store.list(s.seed.get("news"))) {
			Map<String, Object> a = Store.map(o);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("title", Store.str(a, "title"));
			m.put("title_1", Store.str(a, "title_1"));
			m.put("width", Store.str(a, "width"));
			m.put("height", Store.str(a, "height"));
			m.put("imagesurl", s.image(Store.str(a, "image")));
			m.put("url", s.page(Store.str(a, "page")));
			data.add(m);
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		m.put("service", s.seed.get("service"));
		return m;
	}

	static Map<String, Object> welcome(Store s, Req r) {
		Map<String, Object> m = Store.ok("获取成功");
		m.put("url", s.image(s.setting("welcome")));
		return m;
	}

	static Map<String, Object> getSwitch(Store s, Req r) {
		Map<String, Object> m = Store.ok("获取成功");
		for (String key : new String[] { "title", "status", "content", "starttime", "endtime" }) {
			m.put(key, Store.str(s.switchInfo, key));
		}
		return m;
	}

	static Map<String, Object> versionCheck(Store s, Req r) {
		Map<String, Object> v = Store.map(s.seed.get("version"));
		Map<String, Object> m = Store.ok("获取成功");
		m.put("version", Store.str(v, "version"));
		m.put("downloadurl", s.setting("downloadBase") + Store.str(v, "apk"));
		return m;
	}

	static Map<String, Object> serverTime(Store s, Req r) {
		Map<String, Object> m = Store.ok("获取成功");
		m.put("time", Store.fmt(s.now()));
		return m;
	}

	static Map<String, Object> share(Store s, Req r) {
		Map<String, Object> v = Store.map(s.seed.get("share"));
		Map<String, Object> m = Store.ok("获取成功");
		m.put("share_content", Store.str(v, "share_content"));
		m.put("share_images", s.image(Store.str(v, "share_images")));
		m.put("share_title", Store.str(v, "share_title"));
		m.put("share_url", Store.str(v, "share_url"));
		return m;
	}

	// ---------------------------------------------------------------- 商品

	/** 配送点的全部商品，按分类；分类 id 放在 count 里 */
	static Map<String, Object> getList(Store s, Req r) {
		String kid = r.s("kid");
		List<Object> data = new ArrayList<Object>();
		for (Object o : Store.list(s.seed.get("categories"))) {
			Map<String, Object> cat = Store.map(o);
			List<Object> goods = new ArrayList<Object>();
			for (Product p : s.products.values()) {
				if (p.cat.equals(Store.str(cat, "id")) && s.soldAt(p, kid)) {
					goods.add(s.productJson(p));
				}
			}
			if (!goods.isEmpty()) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("name", Store.str(cat, "name"));
				m.put("count", Store.str(cat, "id"));
				m.put("data", goods);
				data.add(m);
			}
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		return m;
	}

	static Map<String, Object> getListHot(Store s, Req r) {
		String kid = r.s("kid");
		List<Object> data = new ArrayList<Object>();
		for (Object o : Store.list(s.seed.get("hotGroups"))) {
			Map<String, Object> group = Store.map(o);
			List<Object> goods = new ArrayList<Object>();
			for (Object id : Store.list(group.get("products"))) {
				Product p = s.products.get(id.toString());
				if (p != null && s.soldAt(p, kid)) {
					goods.add(s.productJson(p));
				}
			}
			if (!goods.isEmpty()) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("type", Store.str(group, "type"));
				m.put("data", goods);
				data.add(m);
			}
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		return m;
	}

	static Map<String, Object> getContent(Store s, Req r) {
		Product p = s.products.get(r.s("id"));
		if (p == null) {
			throw Store.fail("该商品不存在");
		}
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("content", p.f("content"));
		d.put("id", p.id);
		d.put("name", p.f("name"));
		d.put("defaultprice", p.f("defaultprice"));
		d.put("saleprice", p.f("saleprice"));
		d.put("images", Arrays.asList(s.image("goods-" + p.id + "_640x400.png")));
		d.put("score", Store.averageScore(p));
		d.put("stock", String.valueOf(p.stock));
		d.put("praise", p.f("praise"));
		d.put("scorenum", String.valueOf(p.reviews.size()));
		d.put("showurl", s.page("goods-" + p.id + ".html"));
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", d);
		return m;
	}

	/**
	 * 套餐优惠：全部的组。App 只请求一次并缓存，再按当时的购物车金额自己藏起不够门槛（min_amount）的组，
	 * 所以这里不按请求的 money 筛；门槛在下单时核对。
	 */
	static Map<String, Object> compound(Store s, Req r) {
		List<Object> data = new ArrayList<Object>();
		for (Object o : Store.list(s.seed.get("compounds"))) {
			Map<String, Object> g = Store.map(o);
			List<Object> items = new ArrayList<Object>();
			for (Object i : Store.list(g.get("items"))) {
				Map<String, Object> item = Store.map(i);
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				for (String key : new String[] { "id", "name", "defaultprice", "saleprice" }) {
					m.put(key, Store.str(item, key));
				}
				items.add(m);
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("id", Store.str(g, "id"));
			m.put("count", String.valueOf(items.size()));
			m.put("name", Store.str(g, "name"));
			m.put("min_amount", Store.str(g, "min_amount"));
			m.put("max_num", Store.str(g, "max_num"));
			m.put("data", items);
			data.add(m);
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		return m;
	}

	static Map<String, Object> foodScoreShow(Store s, Req r) {
		Product p = s.products.get(r.s("id"));
		if (p == null) {
			throw Store.fail("该商品不存在");
		}
		List<Object> data = new ArrayList<Object>();
		for (Review rv : p.reviews) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("id", rv.user);
			m.put("score", rv.score + ".0");
			m.put("content", rv.content);
			m.put("time", Store.fmt(rv.time));
			data.add(m);
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("score", Store.averageScore(p));
		m.put("scorenum", String.valueOf(p.reviews.size()));
		m.put("data", data);
		return m;
	}

	// ---------------------------------------------------------------- 优惠券、支付方式

	static Map<String, Object> coupons(Store s, Req r) {
		User u = s.auth(r);
		List<Object> data = new ArrayList<Object>();
		for (Coupon c : s.usableCoupons(u)) {
			data.add(couponJson(c));
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		return m;
	}

	static Map<String, Object> couponJson(Coupon c) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", String.valueOf(c.id));
		m.put("title", c.title);
		m.put("money", Store.money(c.money));
		m.put("time_add", Store.fmt(c.added));
		m.put("time_start", Store.fmt(c.start));
		m.put("time_end", Store.fmt(c.end));
		m.put("min_money", c.min.signum() == 0 ? "0" : Store.money(c.min));
		return m;
	}

	static Map<String, Object> payTypeOffers(Store s, Req r) {
		s.auth(r);
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", s.seed.get("payTypeOffers"));
		return m;
	}

	// ---------------------------------------------------------------- 下单、付款

	/**
	 * 下单：购物车各行 data[i][id] / data[i][num] / data[i][is_compound]，收货信息，优惠券，付款方式。
	 * 核对地址在配送范围、商品在售和库存、套餐门槛和数量、优惠券；计价后扣库存、占用优惠券，
	 * 建未支付订单（9），再按付款方式付款（余额）或给出支付参数（支付宝、微信）。
	 */
	static Map<String, Object> food(Store s, Req r) {
		User u = s.auth(r);
		if (!"1".equals(Store.str(s.switchInfo, "status"))) {
			throw Store.fail(Store.str(s.switchInfo, "closedInfo"));
		}
		String paytype = r.s("paytype");
		checkPaytype(s, paytype);
		// 地址
		Kitchen at = s.kitchenAt(r.s("lon"), r.s("lat"));
		Kitchen k = s.kitchen(r.s("kid"));
		if (at == null || (k != null && k != at)) {
			throw Store.fail("对不起,该地址不在配送范围之内");
		}
		if (r.s("username").isEmpty() || r.s("mobile").isEmpty() || r.s("address").isEmpty()) {
			throw Store.fail("请选择收货地址");
		}
		// 商品
		List<Line> lines = new ArrayList<Line>();
		List<String> closed = new ArrayList<String>();
		List<String> noStock = new ArrayList<String>();
		Map<Object, Integer> groupNums = new LinkedHashMap<Object, Integer>();
		BigDecimal total = Store.ZERO;
		for (int i = 0; r.has("data[" + i + "][id]"); i++) {
			String id = r.s("data[" + i + "][id]");
			int num;
			try {
				num = Integer.parseInt(r.s("data[" + i + "][num]"));
			} catch (NumberFormatException e) {
				num = 0;
			}
			if (num <= 0) {
				throw Store.fail("商品数量不正确");
			}
			Line line = new Line();
			line.id = s.newId();
			line.num = num;
			line.compound = "1".equals(r.s("data[" + i + "][is_compound]"));
			if (line.compound) {
				Map<String, Object> item = s.compoundItems.get(id);
				if (item == null) {
					closed.add(id);
					continue;
				}
				line.productId = id;
				line.name = Store.str(item, "name");
				line.unit = "份";
				line.image = s.image("compound-" + id + "_200x200.png");
				line.defaultprice = new BigDecimal(Store.str(item, "defaultprice"));
				line.saleprice = new BigDecimal(Store.str(item, "saleprice"));
				Object group = item.get("group");
				groupNums.put(group, groupNums.getOrDefault(group, 0) + num);
			} else {
				Product p = s.products.get(id);
				if (p == null || !s.soldAt(p, at.kid)) {
					closed.add(id);
					continue;
				}
				if (p.stock < num) {
					noStock.add(id);
					continue;
				}
				line.productId = id;
				line.name = p.f("name");
				line.unit = p.f("unit");
				line.image = s.image("goods-" + p.id + "_200x200.png");
				line.defaultprice = new BigDecimal(p.f("defaultprice"));
				line.saleprice = new BigDecimal(p.f("saleprice"));
			}
			total = total.add(line.saleprice.multiply(new BigDecimal(num)));
			lines.add(line);
		}
		if (!closed.isEmpty()) {
			Map<String, Object> m = Store.failReply("部分商品已下架，请重新选择");
			m.put("productidclose", String.join(",", closed));
			return m;
		}
		if (!noStock.isEmpty()) {
			Map<String, Object> m = Store.failReply("部分商品库存不足");
			m.put("productidnostock", String.join(",", noStock));
			return m;
		}
		if (lines.isEmpty()) {
			throw Store.fail("购物车是空的");
		}
		// 套餐门槛与 App 购物车一样按各行合计算（套餐行也算在内）
		for (Map.Entry<Object, Integer> e : groupNums.entrySet()) {
			Map<String, Object> g = Store.map(e.getKey());
			if (e.getValue() > Integer.parseInt(Store.str(g, "max_num"))) {
				throw Store.fail(Store.str(g, "name") + "最多选" + Store.str(g, "max_num") + "份");
			}
			if (total.compareTo(new BigDecimal(Store.str(g, "min_amount"))) < 0) {
				throw Store.fail(Store.str(g, "name") + "需满" + Store.str(g, "min_amount") + "元");
			}
		}
		// 优惠券
		Coupon coupon = null;
		if ("1".equals(r.s("iscoupon"))) {
			for (Coupon c : s.usableCoupons(u)) {
				if (String.valueOf(c.id).equals(r.s("couponnum"))) {
					coupon = c;
				}
			}
			if (coupon == null) {
				throw Store.fail("该优惠券不可用");
			}
			if (coupon.min.compareTo(total) > 0) {
				throw Store.fail("订单满" + Store.money(coupon.min) + "元才能使用该优惠券");
			}
			total = total.subtract(coupon.money);
			if (total.signum() < 0) {
				total = Store.ZERO;
			}
		}
		// 建单
		LocalDateTime t = s.now();
		Order o = new Order();
		o.name = s.newOrderName("");
		o.user = u;
		o.kid = at.kid;
		o.contactId = r.s("common_contact_id");
		o.username = r.s("username");
		o.mobile = r.s("mobile");
		o.address = r.s("address");
		o.lon = r.s("lon");
		o.lat = r.s("lat");
		o.arrivetime = r.s("arrivetime");
		o.sendtime = at.sendtime;
		o.remark = r.s("remark");
		o.state = "9";
		o.total = total;
		o.time = t;
		o.lines.addAll(lines);
		if (coupon != null) {
			o.coupon = coupon;
			coupon.usedBy = o;
		}
		for (Line line : lines) {
			if (!line.compound) {
				s.products.get(line.productId).stock -= line.num;
			}
		}
		Store.track(o, "订单已提交", t);
		s.orders.put(o.name, o);
		return pay(s, o, paytype, "下单成功");
	}

	private static void checkPaytype(Store s, String paytype) {
		if (!Arrays.asList("Balance", "Alipay", "Weixin").contains(paytype)
				|| !Arrays.asList(s.setting("openOrderPaytype").split(",")).contains(paytype)) {
			throw Store.fail("不支持的付款方式");
		}
	}

	/** 付款：余额够就扣款到账；支付宝、微信给出支付参数，订单留在未支付 */
	static Map<String, Object> pay(Store s, Order o, String paytype, String info) {
		o.paytype = paytype;
		User u = o.user;
		if ("Balance".equals(paytype)) {
			if (u.balance.compareTo(o.total) < 0) {
				Map<String, Object> m = Store.failReply("账户余额不足，请充值或选择其他付款方式");
				m.put("ordername_show", o.name);
				return m;
			}
			u.balance = u.balance.subtract(o.total);
			Map<String, Object> rec = new LinkedHashMap<String, Object>();
			rec.put("id", String.valueOf(s.newId()));
			rec.put("way", "Balance");
			rec.put("money", Store.money(o.total));
			rec.put("ordername", o.name);
			rec.put("time", Store.fmt(s.now()));
			rec.put("else", "订单" + o.name + "余额支付");
			u.moneyOut.add(0, rec);
			s.settle(o);
			Map<String, Object> m = Store.ok(info);
			m.put("ordername_show", o.name);
			m.put("ordername", o.name);
			m.put("alltotal", Store.money(o.total));
			return m;
		}
		Map<String, Object> m = Store.ok(info);
		m.put("ordername_show", o.name);
		m.put("ordername", o.name);
		m.put("alltotal", Store.money(o.total));
		if ("Alipay".equals(paytype)) {
			m.put("str", alipayString(s, o.name, "菜鸟送订单" + o.name, o.total));
		} else {
			m.putAll(weixinParams(s));
		}
		return m;
	}

	/** 交给支付宝 SDK 的订单串（替身：格式如常，签名是 MD5） */
	static String alipayString(Store s, String orderName, String subject, BigDecimal money) {
		Map<String, Object> a = Store.map(s.settings.get("alipay"));
		String body = "partner=\"" + Store.str(a, "partner") + "\"&seller_id=\"" + Store.str(a, "seller")
				+ "\"&out_trade_no=\"" + orderName + "\"&subject=\"" + subject + "\"&body=\"" + subject
				+ "\"&total_fee=\"" + Store.money(money) + "\"&notify_url=\"" + Store.str(a, "notify")
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		return body + "&sign=\"" + Store.md5(body) + "\"&sign_type=\"MD5\"";
	}

	/** 交给微信 PayReq 的参数（替身：预支付单号随机，签名按微信的规则用 MD5） */
	static Map<String, Object> weixinParams(Store s) {
		Map<String, Object> w = Store.map(s.settings.get("weixin"));
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("appid", Store.str(w, "appid"));
		m.put("noncestr", s.randomHex(32));
		m.put("package", "Sign=WXPay");
		m.put("partnerid", Store.str(w, "partnerid"));
		m.put("prepayid", "wx" + Store.STAMP.format(s.now()) + s.randomHex(16));
		m.put("timestamp", String.valueOf(s.now().atZone(ZoneId.systemDefault()).toEpochSecond()));
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : m.entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append("key=").append(Store.str(w, "key"));
		m.put("sign", Store.md5(sb.toString()).toUpperCase());
		return m;
	}

	static Map<String, Object> payUnpaid(Store s, Req r) {
		User u = s.auth(r);
		Order o = s.order(u, r.s("ordername"));
		if (!"9".equals(o.state)) {
			throw Store.fail("该订单不是待支付订单");
		}
		String paytype = r.s("paytype");
		checkPaytype(s, paytype);
		return pay(s, o, paytype, "提交成功");
	}

	// ---------------------------------------------------------------- 订单

	static String stateTitle(String state) {
		switch (state) {
		case "0": return "支付成功，等待商家处理";
		case "1": return "商家已接单，正在处理";
		case "2": return "订单配送中";
		case "3": return "配餐完成，订单已送达";
		case "4": return "订单失败";
		case "7": return "订单已取消";
		case "8": return "订单已失效";
		case "9": return "订单待支付";
		case "10": return "订单已退货";
		default: return "订单状态更新";
		}
	}

	/** 时间段：month 近一个月，halfyear 近半年，halfyearago 半年前；其他为全部 */
	static boolean inSlot(Store s, LocalDateTime t, String slot) {
		LocalDateTime now = s.now();
		switch (slot) {
		case "month": return t.isAfter(now.minusMonths(1));
		case "halfyear": return t.isAfter(now.minusMonths(6));
		case "halfyearago": return !t.isAfter(now.minusMonths(6));
		default: return true;
		}
	}

	static Map<String, Object> orderList(Store s, Req r) {
		User u = s.auth(r);
		String slot = r.s("timesolt");
		List<Order> mine = new ArrayList<Order>();
		for (Order o : s.orders.values()) {
			if (o.user == u && !o.deleted && inSlot(s, o.time, slot)) {
				mine.add(0, o);
			}
		}
		String last = r.s("lastordername");
		int start = 0;
		if (!last.isEmpty()) {
			start = mine.size();
			for (int i = 0; i < mine.size(); i++) {
				if (mine.get(i).name.equals(last)) {
					start = i + 1;
				}
			}
		}
		int size = Integer.parseInt(s.setting("pageSize"));
		List<Object> data = new ArrayList<Object>();
		for (Order o : mine.subList(start, Math.min(mine.size(), start + size))) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("address", o.address);
			m.put("alltotal", Store.money(o.total));
			m.put("mobile", o.mobile);
			m.put("ordername", o.name);
			m.put("paytime", Store.fmt(o.paytime));
			m.put("paytype", o.paytype);
			m.put("state", o.state);
			m.put("time", Store.fmt(o.time));
			m.put("username", o.username);
			data.add(m);
		}
		Map<String, Object> m = Store.ok(data.isEmpty() ? (last.isEmpty() ? "当前还没有订单" : "没有更多订单") : "获取成功");
		m.put("count", String.valueOf(data.size()));
		m.put("data", data);
		return m;
	}

	static Map<String, Object> orderContent(Store s, Req r) {
		User u = s.auth(r);
		Order o = s.order(u, r.s("ordername"));
		Map<String, Object> m = Store.ok("获取成功");
		m.put("ordername", o.name);
		m.put("alltotal", Store.money(o.total));
		m.put("username", o.username);
		m.put("mobile", o.mobile);
		m.put("address", o.address);
		m.put("time", Store.fmt(o.time));
		m.put("paytype", o.paytype);
		m.put("paytime", Store.fmt(o.paytime));
		m.put("state", o.state);
		m.put("remark", o.remark);
		List<Object> data = new ArrayList<Object>();
		for (Line line : o.lines) {
			Map<String, Object> l = new LinkedHashMap<String, Object>();
			l.put("name", line.name);
			l.put("id", line.productId);
			l.put("num", String.valueOf(line.num));
			l.put("unit", line.unit);
			l.put("defaultprice", Store.money(line.defaultprice));
			l.put("saleprice", Store.money(line.saleprice));
			l.put("isscore", line.reviewed ? "1" : "0");
			data.add(l);
		}
		m.put("data", data);
		List<Object> track = new ArrayList<Object>();
		for (int i = o.track.size() - 1; i >= 0; i--) {
			Map<String, Object> g = new LinkedHashMap<String, Object>();
			g.put("title", o.track.get(i)[0]);
			g.put("time", o.track.get(i)[1]);
			track.add(g);
		}
		m.put("genzong", track);
		m.put("arrivetime", o.arrivetime);
		m.put("sendtime", o.sendtime);
		return m;
	}

	/** 取消未支付订单：退回优惠券和库存 */
	static Map<String, Object> orderCancel(Store s, Req r) {
		User u = s.auth(r);
		Order o = s.order(u, r.s("ordername"));
		if (!"9".equals(o.state)) {
			throw Store.fail("该订单不能取消");
		}
		o.state = "7";
		Store.track(o, stateTitle("7"), s.now());
		if (o.coupon != null) {
			o.coupon.usedBy = null;
		}
		for (Line line : o.lines) {
			if (!line.compound) {
				s.products.get(line.productId).stock += line.num;
			}
		}
		return Store.ok("订单已取消");
	}

	static Map<String, Object> orderDelete(Store s, Req r) {
		User u = s.auth(r);
		Order o = s.order(u, r.s("ordername"));
		if (!Arrays.asList("3", "4", "7", "8", "10").contains(o.state)) {
			throw Store.fail("该订单不能删除");
		}
		o.deleted = true;
		return Store.ok("订单已删除");
	}

	/** 待评价：配餐完成（3）的订单里还没评价的商品，每行一条，id 为订单行 id */
	static Map<String, Object> unrated(Store s, Req r) {
		User u = s.auth(r);
		String slot = r.s("timesolt");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Order o : s.orders.values()) {
			if (o.user != u || !"3".equals(o.state) || !inSlot(s, o.time, slot)) {
				continue;
			}
			for (Line line : o.lines) {
				if (line.compound || line.reviewed) {
					continue;
				}
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("id", String.valueOf(line.id));
				m.put("ordername", o.name);
				m.put("productid", line.productId);
				m.put("productname", line.name);
				m.put("saleprice", Store.money(line.saleprice.multiply(new BigDecimal(line.num))));
				m.put("num", String.valueOf(line.num));
				m.put("images", line.image);
				rows.add(0, m);
			}
		}
		List<Map<String, Object>> page = s.pageAfter(rows, r.s("lastid"));
		Map<String, Object> m = Store.ok(page.isEmpty() ? "暂无待评价的商品" : "获取成功");
		m.put("count", String.valueOf(page.size()));
		m.put("data", page);
		return m;
	}

	/** 评价：订单完成后，每个商品评一次；评分 1 到 5 */
	static Map<String, Object> foodScore(Store s, Req r) {
		User u = s.auth(r);
		Order o = s.order(u, r.s("ordername"));
		if (!"3".equals(o.state)) {
			throw Store.fail("订单完成后才能评价");
		}
		Line target = null;
		for (Line line : o.lines) {
			if (!line.compound && line.productId.equals(r.s("id")) && !line.reviewed) {
				target = line;
			}
		}
		if (target == null) {
			throw Store.fail("该商品已评价");
		}
		int score;
		try {
			score = Integer.parseInt(r.s("score"));
		} catch (NumberFormatException e) {
			score = 0;
		}
		if (score < 1 || score > 5) {
			throw Store.fail("请选择评分");
		}
		Review rv = new Review();
		rv.user = Store.maskMobile(u.mobile);
		rv.score = score;
		rv.content = r.s("content");
		rv.time = s.now();
		Product p = s.products.get(target.productId);
		if (p != null) {
			p.reviews.add(0, rv);
		}
		target.reviewed = true;
		return Store.ok("评价成功");
	}

	// ---------------------------------------------------------------- 崩溃报告

	static Map<String, Object> debug(Store s, Req r) {
		String content = r.s("content");
		s.debugReports.add(content);
		String first = content.split("\n", 2)[0];
		StandInServer.log("崩溃报告 (" + content.length() + " 字): " + first);
		return Store.ok("ok");
	}
}
