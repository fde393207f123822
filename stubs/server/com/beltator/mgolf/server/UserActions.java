// Stands in for the app's backend: accounts, codes, profile, addresses, friends, vouchers, transfers and the account ledger.
package com.beltator.mgolf.server;

import static com.beltator.mgolf.server.Req.fail;
import static com.beltator.mgolf.server.Req.need;
import static com.beltator.mgolf.server.Req.ok;
import static com.beltator.mgolf.server.Req.row;
import static com.beltator.mgolf.server.Store.is;
import static com.beltator.mgolf.server.Store.money;
import static com.beltator.mgolf.server.Store.n;
import static com.beltator.mgolf.server.Store.pick;
import static com.beltator.mgolf.server.Store.s;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class UserActions {
	static final SecureRandom RANDOM = new SecureRandom();
	static final String[] ADDRESS = {"id", "rid1", "rid2", "rid3", "rid4", "address", "mobile", "type", "zip", "consignee"};

	static void register(Map<String, Function<Req, JsonObject>> a) {
		a.put("UserInfo.sendcode", r -> {
			if (r.s("phone") == null || !r.s("phone").matches("1\\d{10}")) {
				return fail("请输入正确的手机号码");
			}
			r.db.codes.put(r.s("phone"), String.format("%06d", RANDOM.nextInt(1000000)));
			return ok("验证码已发送");
		});
		a.put("UserInfo.checkcode", r -> {
			if (r.s("code") == null || !r.s("code").equals(r.db.codes.get(r.s("phone")))) {
				return fail("验证码错误");
			}
			r.db.verified.add(r.s("phone"));
			return ok("验证成功");
		});
		// a new user with a recommender's mobile: both get the registration voucher
		a.put("UserInfo.regist", r -> {
			if (r.s("username") == null || r.s("password") == null) {
				return fail("请输入手机号和密码");
			}
			if (byName(r.db, r.s("username")) != null) {
				return fail("该手机号已注册");
			}
			r.db.verified.remove(r.s("username"));
			JsonObject u = r.db.addUser(r.s("username"), r.s("password")), friend = r.db.get("users", "mobile", r.s("recommend")), e = new JsonObject();
			if (friend == null || friend == u) {
				e.addProperty("regstatus", 1);
				e.addProperty("owninfo", "注册成功，欢迎使用");
			} else {
				String pack = s(r.db.app, "regpack");
				voucher(r.db, u, pack);
				voucher(r.db, friend, pack);
				e.addProperty("regstatus", 0);
				e.addProperty("owninfo", "恭喜您获得注册红包");
				e.addProperty("ownprice", pack);
				e.addProperty("otherinfo", "您的推荐人也获得了红包");
				e.addProperty("otherprice", pack);
			}
			return ok("注册成功", e);
		});
		a.put("UserInfo.registtype", r -> ok("", row("pack", s(r.db.app, "regpack"), "regist", s(r.db.app, "regist"))));
		a.put("UserInfo.login", r -> {
			JsonObject u = byName(r.db, r.s("username"));
			return u == null || !is(u, "password", r.s("password")) ? fail("用户名或密码错误") : ok("登录成功", out(r.db, u));
		});
		a.put("UserInfo.userinfo", r -> r.user() == null ? fail("用户不存在") : ok("", out(r.db, r.user())));
		a.put("UserInfo.updateinfo", r -> {
			JsonObject u = r.user();
			if (u == null) {
				return fail("用户不存在");
			}
			for (String k : new String[] {"nickname", "sex", "birthday", "summy"}) {
				u.addProperty(k, r.s(k) == null ? "" : r.s(k));
			}
			u.addProperty("ballage", String.valueOf(r.i("ballage", 0)));
			return ok("资料已保存");
		});
		a.put("UserInfo.updatepwd", r -> {
			JsonObject u = r.user();
			if (u == null || !is(u, "password", r.s("opassword")) || r.s("npassword") == null) {
				return fail("原密码错误");
			}
			u.addProperty("password", r.s("npassword"));
			return ok("密码修改成功");
		});
		a.put("UserInfo.resetpwd", r -> {
			JsonObject u = r.db.get("users", "mobile", r.s("phone"));
			if (u == null || r.s("npassword") == null || !r.db.verified.remove(r.s("phone"))) {
				return fail(u == null ? "该手机号未注册" : "请先验证手机号");
			}
			u.addProperty("password", r.s("npassword"));
			return ok("密码已重置");
		});
		a.put("UserInfo.bindMobile", r -> {
			JsonObject u = r.user(), other = r.db.get("users", "mobile", r.s("mobile"));
			if (u == null || other != null && other != u || !r.db.verified.remove(r.s("mobile"))) {
				return fail(u == null ? "用户不存在" : other != null && other != u ? "该手机号已被绑定" : "请先验证手机号");
			}
			u.addProperty("mobile", r.s("mobile"));
			return ok("手机号绑定成功");
		});
		a.put("UserInfo.bindUsername", r -> {
			JsonObject u = r.user(), other = byName(r.db, r.s("username"));
			if (u == null || r.s("username") == null || other != null && other != u) {
				return fail(u == null ? "用户不存在" : "该用户名已被使用");
			}
			u.addProperty("username", r.s("username"));
			return ok("用户名绑定成功");
		});
		a.put("UserInfo.useraddr", r -> ok("", r.db.all("addresses", "uid", r.s("uid")).stream().map(d -> pick(d, ADDRESS)).collect(Collectors.toList())));
		// a blank aid adds an address; type 1 makes it the default
		a.put("UserInfo.updateaddr", r -> {
			if (r.user() == null || r.s("address") == null || r.s("consignee") == null) {
				return fail(r.user() == null ? "用户不存在" : "请填写完整地址");
			}
			JsonObject d = r.s("aid") == null ? r.db.add("addresses", row("uid", r.s("uid"))) : r.db.get("addresses", "id", r.s("aid"));
			if (d == null || !is(d, "uid", r.s("uid"))) {
				return fail("地址不存在");
			}
			for (String k : ADDRESS) {
				if (!k.equals("id")) {
					d.addProperty(k, r.s(k) == null ? "" : r.s(k));
				}
			}
			if (is(d, "type", "1")) {
				r.db.all("addresses", "uid", r.s("uid")).stream().filter(x -> x != d).forEach(x -> x.addProperty("type", "0"));
			}
			return ok("保存成功");
		});
		a.put("UserFriends.friendsList", r -> ok("", r.db.all("friends", "uid", r.s("uid")).stream().map(f -> pick(f, "name")).collect(Collectors.toList())));
		a.put("UserFriends.friendsAdd", r -> {
			if (r.user() == null || r.s("name") == null || friend(r) != null) {
				return fail(r.user() == null ? "请先登录" : r.s("name") == null ? "请输入球友姓名" : "该球友已存在");
			}
			r.db.add("friends", row("uid", r.s("uid"), "name", r.s("name")));
			return ok("添加成功");
		});
		a.put("UserFriends.friendsDel", r -> r.db.list("friends").remove(friend(r)) ? ok("删除成功") : fail("球友不存在"));
		a.put("UploadImage.upload", r -> {
			if (r.user() == null || r.files.isEmpty()) {
				return fail(r.user() == null ? "用户不存在" : "没有收到图片");
			}
			r.user().addProperty("photo", r.db.upload(r.files.get(0)));
			return ok("上传成功", row("photo", s(r.user(), "photo")));
		});
		// sends a red packet from a paid order to a registered friend as a voucher
		a.put("RecommendFriend.verify", r -> {
			JsonObject self = r.db.get("users", "mobile", r.s("selfmobile")), friend = r.db.get("users", "mobile", r.s("sendmobile"));
			JsonObject pack = r.db.get("redpacks", "id", r.s("packsid"));
			if (self == null || pack == null || !is(pack, "uid", s(self, "id")) || is(pack, "status", "1")) {
				return fail("红包不存在或已发送");
			}
			if (friend == null || friend == self) {
				return fail(friend == null ? "该手机号尚未注册" : "不能发给自己");
			}
			voucher(r.db, friend, s(pack, "price"));
			pack.addProperty("status", "1");
			return ok("红包已发送给好友");
		});
		// the user's red packets from paid orders: status 0 not shared yet, 1 sent to a friend
		a.put("RecommendFriend.redPackList", r -> ok("", r.db.all("redpacks", "uid", r.s("uid")).stream().map(p -> {
			JsonObject o = pick(p, "id", "price", "status");
			o.addProperty("info", "订单" + s(p, "sn") + "红包");
			return o;
		}).collect(Collectors.toList())));
		// type 0: usable now; type 1: used
		a.put("Vouchers.vouchersList", r -> ok("", vouchers(r.db, r.s("uid"), r.i("type", 0) == 1).stream()
				.map(v -> pick(v, "id", "money", "sn", "begin_time", "end_time")).collect(Collectors.toList())));
		a.put("Vouchers.vouchersAdd", r -> {
			JsonObject v = r.db.get("vouchers", "sn", r.s("sn"));
			if (r.user() == null || v == null || n(v, "uid") != 0 || s(v, "end_time").compareTo(LocalDate.now().format(Store.DAY)) < 0) {
				return fail(v == null ? "代金券不存在" : n(v, "uid") != 0 ? "代金券已被领取" : "代金券不可用");
			}
			v.addProperty("uid", n(r.user(), "id"));
			return ok("代金券添加成功");
		});
		a.put("transfer.index", r -> {
			JsonObject u = r.user(), to = r.db.get("users", "mobile", r.s("mobile"));
			BigDecimal m = r.money("money");
			if (u == null || to == null || to == u || m.signum() <= 0 || money(s(u, "account")).compareTo(m) < 0) {
				return fail(to == null ? "对方账号不存在" : to == u ? "不能转给自己" : "余额不足");
			}
			String sn = r.db.sn();
			r.db.move(u, m.negate(), 5, "转出至" + s(to, "mobile"), sn);
			r.db.move(to, m, 5, "转入自" + s(u, "mobile"), sn);
			return ok("转账成功");
		});
		a.put("transfer.carryCash", r -> {
			JsonObject u = r.user();
			BigDecimal m = r.money("money");
			if (u == null || m.compareTo(new BigDecimal(50)) < 0 || money(s(u, "account")).compareTo(m) < 0 || r.s("bankCard") == null) {
				return fail(m.compareTo(new BigDecimal(50)) < 0 ? "提现金额不能少于50元" : r.s("bankCard") == null ? "请填写银行卡号" : "余额不足");
			}
			// bankId is the bank's place in the app's bank picker; bankName is the card holder
			JsonObject bank = r.db.get("banks", "id", r.s("bankId"));
			need(bank != null, "请选择银行");
			r.db.move(u, m.negate(), 4, "提现至" + s(bank, "name") + " " + r.s("bankCard") + " " + r.s("bankName"), r.db.sn());
			return ok("提现申请已提交，1-3个工作日到账");
		});
		// type 0 all, 1 recharge, 2 expense, 3 return, 4 withdraw, 5 transfer; newest first
		a.put("ConsumerDetail.index", r -> {
			List<JsonObject> rows = r.db.all("details", "uid", r.s("uid")).stream().filter(d -> r.i("type", 0) == 0 || is(d, "type", r.s("type")))
					.sorted(Comparator.comparing((JsonObject d) -> n(d, "id")).reversed())
					.map(d -> pick(d, "addtime", "money", "serial_number", "status", "trans_type", "type")).collect(Collectors.toList());
			return r.page("", rows, "serial_number");
		});
	}

	static JsonObject byName(Store db, String name) {
		return db.list("users").stream().filter(u -> is(u, "username", name) || is(u, "mobile", name)).findFirst().orElse(null);
	}

	/** A user as the app reads it: no password, uid, and the sum of the vouchers usable now. */
	static JsonObject out(Store db, JsonObject u) {
		JsonObject o = u.deepCopy();
		o.remove("password");
		o.remove("id");
		o.addProperty("uid", n(u, "id"));
		o.addProperty("vouchers", Store.fmt(vouchers(db, s(u, "id"), false).stream().map(v -> money(s(v, "money"))).reduce(BigDecimal.ZERO, BigDecimal::add)));
		return o;
	}

	static List<JsonObject> vouchers(Store db, String uid, boolean used) {
		String today = LocalDate.now().format(Store.DAY);
		return db.all("vouchers", "uid", uid).stream()
				.filter(v -> used ? is(v, "status", "1") : !is(v, "status", "1") && s(v, "end_time").compareTo(today) >= 0).collect(Collectors.toList());
	}

	static JsonObject voucher(Store db, JsonObject u, String money) {
		JsonObject v = row("sn", "V" + (db.seq + 1), "money", money, "begin_time", LocalDate.now().format(Store.DAY),
				"end_time", LocalDate.now().plusDays(180).format(Store.DAY), "status", "0");
		v.addProperty("uid", n(u, "id"));
		return db.add("vouchers", v);
	}

	static JsonObject friend(Req r) {
		return r.db.all("friends", "uid", r.s("uid")).stream().filter(f -> is(f, "name", r.s("name"))).findFirst().orElse(null);
	}
}
