/*
 * Each handler takes the shared Store and a Req, authenticates the caller through Store.auth where
 * the data is per user, and returns a Store.ok map with results under "data", or throws Store.fail
 * to reject input. Exchange checks the item, the score and the type-specific fields before it
 * deducts points, then logs the spend newest first in pointsOut and in Store.exchanges. Recharge
 * only files a pending order in Store.recharges and never changes the balance here.
 */
package com.ixvetor.rookie.server;

import com.ixvetor.rookie.server.Store.Recharge;
import com.ixvetor.rookie.server.Store.Req;
import com.ixvetor.rookie.server.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身后台的积分和钱包接口：积分获得和使用记录、积分商城（推荐、分类列表、游戏区服、兑换）、
 * 充值下单（支付宝、微信，付款由测试钩子 payOrder 通知）、余额收入和支出记录。
 */
final class WalletJobs {

	private WalletJobs() {
	}

	// ---------------------------------------------------------------- 积分记录

	static Map<String, Object> scoreHistory(Store s, Req r) {
		User u = s.auth(r);
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", s.pageNumber(u.pointsIn, r.s("page")));
		return m;
	}

	static Map<String, Object> scoreUseHistory(Store s, Req r) {
		User u = s.auth(r);
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", s.pageNumber(u.pointsOut, r.s("page")));
		return m;
	}

	// ---------------------------------------------------------------- 积分商城

	private static Map<String, Object> itemJson(Store s, Map<String, Object> item, boolean withType) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", Store.str(item, "id"));
		m.put("images", s.image(Store.str(item, "image")));
		m.put("imagesa", s.image(Store.str(item, "imageDetail")));
		m.put("title", Store.str(item, "title"));
		m.put("score", Store.str(item, "score"));
		if (withType) {
			m.put("type", Store.str(item, "type"));
		}
		m.put("description", Store.str(item, "description"));
		return m;
	}

	static Map<String, Object> hotExchange(Store s, Req r) {
		List<Object> data = new ArrayList<Object>();
		for (Map<String, Object> item : s.exchangeItems.values()) {
			if (Boolean.TRUE.equals(item.get("hot"))) {
				data.add(itemJson(s, item, true));
			}
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		return m;
	}

	static Map<String, Object> exchangeList(Store s, Req r) {
		String type = r.s("type");
		List<Object> data = new ArrayList<Object>();
		for (Map<String, Object> item : s.exchangeItems.values()) {
			if (type.equals(Store.str(item, "type"))) {
				data.add(itemJson(s, item, false));
			}
		}
		Map<String, Object> m = Store.ok(data.isEmpty() ? "暂无可兑换的商品" : "获取成功");
		m.put("count", String.valueOf(data.size()));
		m.put("data", data);
		return m;
	}

	static Map<String, Object> gameAreas(Store s, Req r) {
		Map<String, Object> item = s.exchangeItems.get(r.s("tid"));
		if (item == null) {
			throw Store.fail("该兑换商品不存在");
		}
		List<Object> areas = Store.list(item.get("areas"));
		if (areas.isEmpty()) {
			throw Store.fail("该游戏无分区");
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", areas);
		return m;
	}

	/** 兑换：积分够才换；话费要手机号，游戏要账号（有分区的还要区和服），优惠券直接发到账上 */
	static Map<String, Object> exchange(Store s, Req r) {
		User u = s.auth(r);
		Map<String, Object> item = s.exchangeItems.get(r.s("tid"));
		if (item == null) {
			throw Store.fail("该兑换商品不存在");
		}
		int cost = Integer.parseInt(Store.str(item, "score"));
		if (u.score < cost) {
			throw Store.fail("积分不足");
		}
		String type = Store.str(item, "type");
		Map<String, Object> rec = new LinkedHashMap<String, Object>();
		if ("mobile".equals(type)) {
			if (!Store.isMobile(r.s("moblie"))) {
				throw Store.fail("请输入正确的手机号码");
			}
			rec.put("mobile", r.s("moblie"));
		} else if ("game".equals(type)) {
			if (r.s("game_userid").isEmpty()) {
				throw Store.fail("请输入游戏账号");
			}
			List<Object> areas = Store.list(item.get("areas"));
			if (!areas.isEmpty() && !hasServer(areas, r.s("game_area"), r.s("game_server"))) {
				throw Store.fail("请选择游戏分区和服务器");
			}
			rec.put("game_userid", r.s("game_userid"));
			rec.put("game_area", r.s("game_area"));
			rec.put("game_server", r.s("game_server"));
		} else if ("coupon".equals(type)) {
			s.giveCoupon(u, Store.str(item, "coupon"));
		}
		u.score -= cost;
		String name = s.newOrderName("DH");
		Map<String, Object> use = new LinkedHashMap<String, Object>();
		use.put("id", String.valueOf(s.newId()));
		use.put("ordername", name);
		use.put("score", String.valueOf(-cost));
		use.put("time", Store.fmt(s.now()));
		use.put("else", Store.str(item, "title"));
		u.pointsOut.add(0, use);
		rec.put("ordername", name);
		rec.put("user", u.mobile);
		rec.put("tid", Store.str(item, "id"));
		rec.put("time", use.get("time"));
		s.exchanges.add(rec);
		return Store.ok("兑换成功");
	}

	private static boolean hasServer(List<Object> areas, String area, String server) {
		for (Object o : areas) {
			Map<String, Object> a = Store.map(o);
			if (area.equals(Store.str(a, "area"))) {
				for (Object sv : Store.list(a.get("server"))) {
					if (server.equals(sv.toString())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- 充值、收支记录

	/** 充值下单：给出支付宝订单串或微信支付参数；到账要等付款通知（测试钩子 payOrder） */
	static Map<String, Object> rechargeAdd(Store s, Req r) {
		User u = s.auth(r);
		String way = r.s("type");
		if (!Arrays.asList("Alipay", "Weixin").contains(way)
				|| !Arrays.asList(s.setting("openRechargePaytype").split(",")).contains(way)) {
			throw Store.fail("不支持的充值方式");
		}
		BigDecimal money = Store.dec(r.s("money"));
		if (money == null || money.signum() <= 0 || money.scale() > 2) {
			throw Store.fail("请输入正确的充值金额");
		}
		Recharge rc = new Recharge();
		rc.name = s.newOrderName("CZ");
		rc.user = u;
		rc.money = money;
		rc.way = way;
		rc.time = s.now();
		s.recharges.put(rc.name, rc);
		Map<String, Object> m = Store.ok("充值订单已生成");
		m.put("ordername", rc.name);
		if ("Alipay".equals(way)) {
			m.put("str", ShopJobs.alipayString(s, rc.name, "菜鸟送账户充值", money));
		} else {
			m.putAll(ShopJobs.weixinParams(s));
		}
		return m;
	}

	static Map<String, Object> moneyIn(Store s, Req r) {
		User u = s.auth(r);
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", s.pageAfter(u.moneyIn, r.s("lastid")));
		return m;
	}

	static Map<String, Object> moneyOut(Store s, Req r) {
		User u = s.auth(r);
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", s.pageAfter(u.moneyOut, r.s("lastid")));
		return m;
	}
}
