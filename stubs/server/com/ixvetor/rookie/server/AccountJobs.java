package com.ixvetor.rookie.server;

import com.ixvetor.rookie.server.Store.Contact;
import com.ixvetor.rookie.server.Store.Kitchen;
import com.ixvetor.rookie.server.Store.Req;
import com.ixvetor.rookie.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身后台的账号和收货地址接口：登录、注册（验证码）、找回密码、微信登录和绑定、改手机号、改用户名、改密码、
 * 意见反馈、上传头像；收货地址的增删改查、默认地址、地址所属配送点；配送点列表、热门城市。
 */
final class AccountJobs {

	private AccountJobs() {
	}

	// ---------------------------------------------------------------- 登录、注册

	static Map<String, Object> login(Store s, Req r) {
		String name = r.s("loginname");
		String pwd = r.s("loginpwd");
		if (name.isEmpty() || pwd.isEmpty()) {
			throw Store.fail("请输入手机号和密码");
		}
		User u = s.userByMobile(name);
		if (u == null) {
			throw Store.fail("该手机号尚未注册");
		}
		if (!u.pwd.equals(pwd)) {
			throw new Store.Fail("401", "用户名或密码错误");
		}
		return s.userReply(u, "agentname", "登录成功");
	}

	/** 注册验证码：手机号未注册才发 */
	static Map<String, Object> registrationCode(Store s, Req r) {
		return sendRegistrationCode(s, r.s("mobile"));
	}

	private static Map<String, Object> sendRegistrationCode(Store s, String mobile) {
		if (!Store.isMobile(mobile)) {
			throw Store.fail("请输入正确的手机号码");
		}
		if (s.userByMobile(mobile) != null) {
			throw Store.fail("该手机号已注册");
		}
		s.issueCode("registration", mobile);
		return Store.ok("验证码发送成功");
	}

	/** 注册三步：1 发验证码，2 核对验证码，3 核对验证码并建账号（送注册优惠券） */
	static Map<String, Object> registration(Store s, Req r) {
		String step = r.s("step");
		String mobile = r.s("loginname");
		if ("1".equals(step)) {
			return sendRegistrationCode(s, mobile);
		}
		if (!Store.isMobile(mobile)) {
			throw Store.fail("请输入正确的手机号码");
		}
		if (s.userByMobile(mobile) != null) {
			throw Store.fail("该手机号已注册");
		}
		String code = r.s("verifycode");
		if ("2".equals(step)) {
			s.checkCode("registration", mobile, code, false);
			return Store.ok("验证码正确");
		}
		s.checkCode("registration", mobile, code, false);
		String pwd = r.s("loginpwd");
		String username = r.s("username");
		if (pwd.isEmpty()) {
			throw Store.fail("请设置密码");
		}
		if (username.isEmpty()) {
			throw Store.fail("请输入昵称");
		}
		s.checkCode("registration", mobile, code, true);
		s.newUser(mobile, pwd, username);
		return Store.ok("恭喜你，注册成功");
	}

	static Map<String, Object> forgetCode(Store s, Req r) {
		String mobile = r.s("loginname");
		if (!Store.isMobile(mobile)) {
			throw Store.fail("请输入正确的手机号码");
		}
		if (s.userByMobile(mobile) == null) {
			throw Store.fail("该手机号尚未注册");
		}
		s.issueCode("password_forget", mobile);
		return Store.ok("验证码发送成功");
	}

	static Map<String, Object> forget(Store s, Req r) {
		String mobile = r.s("loginname");
		User u = s.userByMobile(mobile);
		if (u == null) {
			throw Store.fail("该手机号尚未注册");
		}
		String pwd = r.s("newpassword");
		if (pwd.isEmpty()) {
			throw Store.fail("请输入新密码");
		}
		s.checkCode("password_forget", mobile, r.s("verifycode"), true);
		u.pwd = pwd;
		return Store.ok("密码修改成功");
	}

	// ---------------------------------------------------------------- 微信登录

	/** 没有微信后台：openid 由授权 code 算出，同一个 code 总是同一个微信用户 */
	static String openid(String code) {
		return "o" + Store.md5("weixin:" + code).substring(0, 27);
	}

	static Map<String, Object> loginWeixin(Store s, Req r) {
		String code = r.s("code");
		if (code.isEmpty()) {
			throw Store.fail("微信授权失败");
		}
		String openid = openid(code);
		for (User u : s.users) {
			if (openid.equals(u.openid)) {
				Map<String, Object> m = s.userReply(u, "loginname", "登录成功");
				m.put("logined", "200");
				m.put("loginpwd", u.pwd);
				return m;
			}
		}
		Map<String, Object> m = Store.ok("请绑定手机号");
		m.put("logined", "0");
		m.put("openid", openid);
		return m;
	}

	static Map<String, Object> weixinCode(Store s, Req r) {
		String mobile = r.s("mobile");
		if (!Store.isMobile(mobile)) {
			throw Store.fail("请输入正确的手机号码");
		}
		s.issueCode("login_weixin", mobile);
		return Store.ok("验证码发送成功");
	}

	/** 把微信 openid 绑到手机号的账号上；手机号还没注册就建一个（随机密码） */
	static Map<String, Object> weixinBind(Store s, Req r) {
		String mobile = r.s("mobile");
		String openid = r.s("openid");
		if (openid.isEmpty()) {
			throw Store.fail("微信授权已失效，请重新登录");
		}
		if (!Store.isMobile(mobile)) {
			throw Store.fail("请输入正确的手机号码");
		}
		s.checkCode("login_weixin", mobile, r.s("verifycode"), true);
		User u = s.userByMobile(mobile);
		if (u == null) {
			u = s.newUser(mobile, Store.md5(s.randomHex(16)), "用户" + mobile.substring(7));
		}
		for (User other : s.users) {
			if (openid.equals(other.openid)) {
				other.openid = "";
			}
		}
		u.openid = openid;
		Map<String, Object> m = Store.ok("绑定成功");
		m.put("loginname", u.mobile);
		m.put("loginpwd", u.pwd);
		return m;
	}

	// ---------------------------------------------------------------- 账号修改

	static Map<String, Object> changeMobileCode(Store s, Req r) {
		User u = s.auth(r);
		String old = r.s("mobile_old");
		String mobile = r.s("mobile");
		if (!old.isEmpty() && !old.equals(u.mobile)) {
			throw Store.fail("原手机号不正确");
		}
		checkNewMobile(s, u, mobile);
		s.issueCode("change_mobile", mobile);
		return Store.ok("验证码发送成功");
	}

	private static void checkNewMobile(Store s, User u, String mobile) {
		if (!Store.isMobile(mobile)) {
			throw Store.fail("请输入正确的新手机号码");
		}
		if (mobile.equals(u.mobile)) {
			throw Store.fail("新手机号与原手机号相同");
		}
		if (s.userByMobile(mobile) != null) {
			throw Store.fail("该手机号已注册");
		}
	}

	/** 改绑手机号 */
	static Map<String, Object> changeMobile(Store s, Req r) {
		User u = s.auth(r);
		String old = r.s("mobile_old");
		if (!old.isEmpty() && !old.equals(u.mobile)) {
			throw Store.fail("原手机号不正确");
		}
		String mobile = r.s("mobile_new");
		checkNewMobile(s, u, mobile);
		s.checkCode("change_mobile", mobile, r.s("verifycode"), true);
		u.mobile = mobile;
		return Store.ok("修改绑定手机号码成功");
	}

	static Map<String, Object> userNameChange(Store s, Req r) {
		User u = s.auth(r);
		String name = r.s("username");
		if (name.isEmpty()) {
			throw Store.fail("请输入用户名");
		}
		u.username = name;
		return Store.ok("修改用户名成功");
	}

	static Map<String, Object> passwordChange(Store s, Req r) {
		User u = s.auth(r);
		String pwd = r.s("newpassword");
		if (pwd.isEmpty()) {
			throw Store.fail("请输入新密码");
		}
		u.pwd = pwd;
		return Store.ok("修改密码成功,请重新登录");
	}

	/** 意见反馈：登录了就记在用户名下，没登录也收 */
	static Map<String, Object> feedback(Store s, Req r) {
		User u = r.s("loginname").isEmpty() ? null : s.auth(r);
		String content = r.s("content");
		if (content.isEmpty()) {
			throw Store.fail("请输入反馈内容");
		}
		Map<String, Object> f = new LinkedHashMap<String, Object>();
		f.put("user", u == null ? "" : u.mobile);
		f.put("contact", r.s("contact"));
		f.put("content", content);
		f.put("time", Store.fmt(s.now()));
		s.feedbacks.add(f);
		return Store.ok("提交成功");
	}

	/** 头像上传（multipart，文件在 filename 部分）：存在用户身上，从登录给出的 headerimages 地址取 */
	static Map<String, Object> uploadHeaderImage(Store s, Req r) {
		User u = s.auth(r);
		byte[] image = r.files.get("filename");
		if (image == null || image.length == 0) {
			throw Store.fail("请选择头像图片");
		}
		u.avatar = image;
		Map<String, Object> m = Store.ok("头像上传成功");
		m.put("headerimages", s.avatarUrl(u));
		return m;
	}

	// ---------------------------------------------------------------- 收货地址

	static Map<String, Object> contacts(Store s, Req r) {
		User u = s.auth(r);
		if (u.contacts.isEmpty()) {
			throw Store.fail("暂无记录");
		}
		List<Object> data = new ArrayList<Object>();
		if (u.defaultContact != null) {
			data.add(Store.contactJson(u.defaultContact));
		}
		for (int i = u.contacts.size() - 1; i >= 0; i--) {
			if (u.contacts.get(i) != u.defaultContact) {
				data.add(Store.contactJson(u.contacts.get(i)));
			}
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		return m;
	}

	static Map<String, Object> contactAdd(Store s, Req r) {
		User u = s.auth(r);
		Contact c = new Contact();
		fillContact(s, r, c);
		c.id = s.newId();
		c.added = s.now();
		u.contacts.add(c);
		if (u.defaultContact == null) {
			u.defaultContact = c;
			u.kid = c.kitchen.kid;
		}
		Map<String, Object> m = Store.ok("添加成功");
		m.putAll(Store.contactJson(c));
		m.put("kid", c.kitchen.kid);
		return m;
	}

	static Map<String, Object> contactChange(Store s, Req r) {
		User u = s.auth(r);
		Contact c = s.contact(u, r.s("id"));
		Contact edited = new Contact();
		fillContact(s, r, edited);
		c.username = edited.username;
		c.mobile = edited.mobile;
		c.address = edited.address;
		c.lon = edited.lon;
		c.lat = edited.lat;
		c.kitchen = edited.kitchen;
		if (u.defaultContact == c) {
			u.kid = c.kitchen.kid;
		}
		Map<String, Object> m = Store.ok("修改成功");
		m.putAll(Store.contactJson(c));
		m.put("kid", c.kitchen.kid);
		return m;
	}

	private static void fillContact(Store s, Req r, Contact c) {
		c.username = r.s("username");
		c.mobile = r.s("mobile");
		c.address = r.s("address");
		c.lon = r.s("lon");
		c.lat = r.s("lat");
		if (c.username.isEmpty() || c.mobile.isEmpty() || c.address.isEmpty()) {
			throw Store.fail("请填写完整的收货信息");
		}
		c.kitchen = s.kitchenAt(c.lon, c.lat);
		if (c.kitchen == null) {
			throw Store.fail("对不起,你添加的地址不在配送范围之内!");
		}
	}

	/** 地址由哪个配送点送：按配送点的营业范围多边形 */
	static Map<String, Object> contactCheck(Store s, Req r) {
		User u = s.auth(r);
		Contact c = s.contact(u, r.s("id"));
		Kitchen k = s.kitchenAt(c.lon, c.lat);
		if (k == null) {
			throw Store.fail("对不起,该地址不在配送范围之内");
		}
		c.kitchen = k;
		u.kid = k.kid;
		Map<String, Object> m = Store.ok("该地址由" + k.name + "配送");
		m.put("kid", k.kid);
		return m;
	}

	static Map<String, Object> contactSetDefault(Store s, Req r) {
		User u = s.auth(r);
		Contact c = s.contact(u, r.s("id"));
		u.defaultContact = c;
		u.kid = c.kitchen.kid;
		return Store.ok("设置成功");
	}

	static Map<String, Object> contactDelete(Store s, Req r) {
		User u = s.auth(r);
		Contact c = s.contact(u, r.s("id"));
		u.contacts.remove(c);
		if (u.defaultContact == c) {
			u.defaultContact = u.contacts.isEmpty() ? null : u.contacts.get(u.contacts.size() - 1);
		}
		return Store.ok("地址删除成功");
	}

	// ---------------------------------------------------------------- 配送点、城市

	/** 配送点按 省 → 市 → 区 → 配送点 四层给出；open_area 为 "经度,纬度;经度,纬度;…" */
	static Map<String, Object> kitchens(Store s, Req r) {
		Map<String, Map<String, Map<String, List<Object>>>> tree = new LinkedHashMap<String, Map<String, Map<String, List<Object>>>>();
		for (Kitchen k : s.kitchens) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("name", k.name);
			m.put("lat", k.lat);
			m.put("lon", k.lon);
			m.put("range", k.range);
			m.put("open_area", k.openArea());
			tree.computeIfAbsent(k.province, x -> new LinkedHashMap<String, Map<String, List<Object>>>())
					.computeIfAbsent(k.city, x -> new LinkedHashMap<String, List<Object>>())
					.computeIfAbsent(k.area, x -> new ArrayList<Object>()).add(m);
		}
		List<Object> data = new ArrayList<Object>();
		for (Map.Entry<String, Map<String, Map<String, List<Object>>>> p : tree.entrySet()) {
			List<Object> cities = new ArrayList<Object>();
			for (Map.Entry<String, Map<String, List<Object>>> c : p.getValue().entrySet()) {
				List<Object> areas = new ArrayList<Object>();
				for (Map.Entry<String, List<Object>> a : c.getValue().entrySet()) {
					areas.add(node(a.getKey(), a.getValue()));
				}
				cities.add(node(c.getKey(), areas));
			}
			data.add(node(p.getKey(), cities));
		}
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		return m;
	}

	private static Map<String, Object> node(String name, List<Object> content) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("name", name);
		m.put("content", content);
		return m;
	}

	static Map<String, Object> hotCity(Store s, Req r) {
		Map<String, Object> cities = Store.map(s.seed.get("hotcities"));
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("hot", cities.get("hot"));
		data.putAll(Store.map(cities.get("letters")));
		Map<String, Object> m = Store.ok("获取成功");
		m.put("data", data);
		return m;
	}
}
