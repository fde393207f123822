// Stands in for the app's backend: orders of every kind, their payment (balance, voucher, online) and refunds,
// membership, recharge, group-buy tickets and the payment gateways (tn, WeChat prepay, order status).
package com.beltator.mgolf.server;

import static com.beltator.mgolf.server.Req.fail;
import static com.beltator.mgolf.server.Req.need;
import static com.beltator.mgolf.server.Req.ok;
import static com.beltator.mgolf.server.Req.row;
import static com.beltator.mgolf.server.Store.first;
import static com.beltator.mgolf.server.Store.fmt;
import static com.beltator.mgolf.server.Store.is;
import static com.beltator.mgolf.server.Store.money;
import static com.beltator.mgolf.server.Store.n;
import static com.beltator.mgolf.server.Store.pick;
import static com.beltator.mgolf.server.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class OrderActions {

	static void register(Map<String, Function<Req, JsonObject>> a) {
		a.put("OrderBall.orBallAdd", r -> {
			JsonObject c = r.db.get("courses", "id", r.s("ballid")), d = c == null ? null : item(c, "distributors", r.s("proid"));
			need(d != null, "球场报价不存在");
			java.time.LocalDateTime when = r.when("atime");
			int n = Math.max(r.i("npeople", 1), 1);
			JsonObject o = create(r, "ball", BigDecimal.valueOf((long) CatalogActions.preprice(c, d, when) * n), s(c, "ballname"), "ballid", s(c, "id"),
					"ballname", s(c, "ballname"), "service", s(d, "dname"), "atime", when.format(Store.TIME), "npeople", String.valueOf(n));
			// nothing to pay online: booked, the course confirms
			if (money(s(o, "pamount")).signum() == 0) {
				o.addProperty("status", "2");
			}
			return ok("预订已提交", row("sn", s(o, "sn")));
		});
		a.put("OrderBall.orBallUpdate", r -> {
			JsonObject o = mine(r, r.s("orderid"));
			need(is(o, "status", "1"), "订单已不能支付");
			price(r, o, r.user(), money(s(o, "oamount")));
			o.addProperty("payment", r.s("payment") == null ? "0" : r.s("payment"));
			return ok("订单已更新");
		});
		a.put("OrderBall.orBallList", r -> list(r, "ball", "sn", "service", "status", "ballname", "atime", "npeople"));
		// the money of a paid order goes back to the balance; an unpaid one took nothing
		a.put("OrderBall.orBallReturnMoney", r -> {
			JsonObject o = r.db.order(r.s("orderid"));
			need(o != null, "订单不存在");
			if (!is(o, "status", "3")) {
				return ok("订单未扣款");
			}
			r.db.move(r.db.get("users", "id", s(o, "uid")), money(s(o, "samount")).add(money(s(o, "pamount"))), 3, "订单退款", s(o, "sn"));
			o.addProperty("status", "8");
			return ok("已退款到账户余额");
		});
		a.put("OrderPackage.orPackageAdd", r -> {
			JsonObject p = r.db.get("packages", "id", r.s("proid"));
			need(p != null, "套餐不存在");
			String type = r.s("protype") == null ? "" : r.s("protype");
			JsonObject price = p.getAsJsonArray("price").asList().stream().map(JsonElement::getAsJsonObject).filter(e -> type.startsWith(s(e, "key")))
					.findFirst().orElse(p.getAsJsonArray("price").get(0).getAsJsonObject());
			int n = Math.max(r.i("number", 1), 1);
			BigDecimal total = money(s(price, "value")).multiply(BigDecimal.valueOf(n));
			JsonObject o = create(r, "package", total, s(p, "title"), "ballid", s(p, "ballid"), "ballname", s(r.db.get("courses", "id", s(p, "ballid")), "ballname"),
					"consumer_num", String.valueOf(n), "order_amount", fmt(total), "product_type", s(price, "key"), "atime", r.s("atime"));
			return ok("下单成功", row("sn", s(o, "sn")));
		});
		a.put("OrderPackage.orPackageList", r -> list(r, "package", "ballname", "consumer_num", "order_amount", "product_type", "sn", "status", "atime"));
		a.put("OrderRange.orRangeAdd", r -> {
			JsonObject g = r.db.get("ranges", "id", r.s("rangeid")), d = g == null ? null : item(g, "distributors", r.s("proid"));
			need(d != null && !is(d, "type", "0"), "练习场报价不存在");
			int n = Math.max(r.i("npeople", 1), 1);
			BigDecimal total = money(s(d, "price")).multiply(BigDecimal.valueOf(n));
			JsonObject o = create(r, "range", total, s(g, "rgname"), "rgname", s(g, "rgname"), "consumer_name", r.s("cusname"), "consumer_num", String.valueOf(n),
					"price", fmt(total), "ball_count", s(d, "ballcount"), "date_count", s(d, "datecount"), "time_count", s(d, "timecount"), "type", s(d, "type"),
					"atime", r.s("atime"));
			return ok("下单成功", row("sn", s(o, "sn")));
		});
		a.put("OrderRange.orRangeList", r -> list(r, "range", "book", "ball_count", "consumer_name", "consumer_num", "date_count", "price", "rgname", "sn",
				"status", "time_count", "type"));
		a.put("OrderGoods.orGoodsAdd", r -> {
			JsonObject p = r.db.get("products", "id", r.s("proid"));
			need(p != null, "商品不存在");
			String color = r.s("procolor") == null ? "" : r.s("procolor"), size = r.s("prosize") == null ? "" : r.s("prosize");
			int n = Math.max(r.i("number", 1), 1);
			need(n <= n(p, "user_max_bought"), "每人限购" + n(p, "user_max_bought") + "件");
			need(n <= CatalogActions.stock(p, color + size), "库存不足");
			BigDecimal total = money(s(p, "pronprice")).multiply(BigDecimal.valueOf(n));
			JsonObject o = create(r, "goods", total, s(p, "proname"), "proid", s(p, "id"), "img", first(s(p, "proimg")), "num_consumer", String.valueOf(n),
					"price", fmt(total), "product_color", color, "product_size", size, "attr_str", (color + " " + size).trim(), "address", r.s("address"), "zip", r.s("zip"));
			return ok("下单成功", row("sn", s(o, "sn")));
		});
		a.put("OrderGoods.orGoodsList", r -> list(r, "goods", "address", "attr_str", "img", "mobile", "name", "num_consumer", "price", "product_color",
				"product_size", "sn", "status"));
		a.put("OrderEvent.orEventAdd", r -> {
			JsonObject e = r.db.get("events", "id", r.s("eid"));
			need(e != null, "活动不存在");
			need(s(e, "btime").compareTo(LocalDateTime.now().format(Store.TIME)) > 0, "活动报名已截止");
			int n = Math.max(r.i("npeople", 1), 1);
			JsonObject o = create(r, "event", money(s(e, "price")).multiply(BigDecimal.valueOf(n)), s(e, "title"), "proid", s(e, "id"), "title", s(e, "title"),
					"atime", s(e, "btime"), "npeople", String.valueOf(n), "sex", r.s("sex"), "option", r.s("option"));
			return ok("报名已提交", row("sn", s(o, "sn")));
		});
		a.put("OrderEvent.orEventList", r -> list(r, "event", "atime", "npeople", "sn", "status", "title"));
		// joining an event that takes no sign-up form or payment
		a.put("OrderEvent.orEventJoin", r -> {
			JsonObject u = r.user(), e = r.db.get("events", "id", r.s("eid"));
			need(u != null, "请先登录");
			need(e != null, "活动不存在");
			need(r.db.all("persons", "eventid", s(e, "id")).stream().noneMatch(p -> is(p, "uid", s(u, "id"))), "您已报名此活动");
			r.db.add("persons", row("eventid", s(e, "id"), "uid", s(u, "id"), "name", s(u, "nickname").isEmpty() ? s(u, "mobile") : s(u, "nickname"),
					"sex", s(u, "sex"), "mobile", r.s("mobile") == null ? s(u, "mobile") : r.s("mobile"), "number", "1"));
			return ok("报名成功");
		});
		a.put("OrderCourtVip.vipLevel", r -> ok("", r.db.list("viplevels")));
		a.put("OrderCourtVip.register", r -> {
			JsonObject l = r.db.get("viplevels", "id", r.s("vipid"));
			need(l != null, "会员等级不存在");
			JsonObject o = create(r, "vip", money(s(l, "price")), s(l, "name"), "vipid", s(l, "id"));
			return ok("下单成功", row("sn", s(o, "sn")));
		});
		a.put("OrderCourtVip.vipIntroduce", r -> {
			JsonObject l = r.db.get("viplevels", "id", s(r.user(), "vipid"));
			return ok("", pick(l == null ? r.db.list("viplevels").get(0) : l, "name", "introduce"));
		});
		// a member's visit to a range, paid with visits from the membership
		a.put("OrderCourtVip.vipRange", r -> {
			JsonObject u = r.user(), g = r.db.list("ranges").stream().filter(x -> item(x, "distributors", r.s("vid")) != null).findFirst().orElse(null);
			need(u != null && g != null, "练习场报价不存在");
			int n = Math.max(r.i("number", 1), 1), left = n(u, "vipcount") - n;
			need(is(u, "vip", "0") && left >= 0, "扣减次数不足，请到会员中心购买");
			u.addProperty("vipcount", String.valueOf(left));
			r.db.add("consumes", row("uid", s(u, "id"), "rname", s(g, "rgname"), "info", "预订" + s(g, "rgname") + "，扣减" + n + "次",
					"playtime", LocalDateTime.now().format(Store.TIME)));
			return ok("预订成功，已扣减" + n + "次，剩余" + left + "次");
		});
		a.put("OrderCourtVip.vipConsumeDetailList", r -> r.page("", r.db.all("consumes", "uid", r.s("uid")).stream()
				.sorted(Comparator.comparing((JsonObject c) -> n(c, "id")).reversed()).map(c -> pick(c, "info", "playtime", "rname")).collect(Collectors.toList()), "playtime"));
		a.put("OrderList.orDetail", r -> {
			JsonObject o = r.db.order(r.s("ordersn"));
			need(o != null, "订单不存在");
			JsonObject d = pick(fresh(o), "name", "oamount", "pamount", "sn", "status", "payment");
			long left = is(o, "status", "1") ? Duration.between(LocalDateTime.now(), LocalDateTime.parse(s(o, "addtime"), Store.TIME).plusMinutes(60)).toMinutes() : 0;
			d.addProperty("timecount", String.valueOf(left));
			d.addProperty("cancelmsg", left > 0 ? String.valueOf(left) : "");
			d.addProperty("proid", n(o, "proid"));
			d.addProperty("single_time", s(o, "atime"));
			return ok("", d);
		});
		a.put("OrderPayment.pay", r -> confirm(r, "支付成功"));
		a.put("Gold.index", r -> {
			need(r.money("money").signum() > 0, "请输入充值金额");
			return ok("", row("sn", s(create(r, "gold", r.money("money"), "账户充值"), "sn")));
		});
		a.put("Gold.recharge", r -> confirm(r, "充值成功"));
		// type 1 unused, 0 used, 2 expired
		a.put("GoodsTickets.myTickets", r -> {
			String today = LocalDate.now().format(Store.DAY);
			return r.page("", r.db.all("tickets", "uid", r.s("uid")).stream().filter(t -> r.i("type", 1) == 0 ? is(t, "used", "1")
					: !is(t, "used", "1") && (s(t, "etime").compareTo(today) >= 0) == (r.i("type", 1) == 1))
					.map(t -> pick(t, "sname", "name", "img", "sn", "etime", "did", "ordersn", "ordid")).collect(Collectors.toList()), "sn");
		});
	}

	/** A new order of the user's, to pay (status 1); the online part is what the balance and voucher leave. */
	static JsonObject create(Req r, String kind, BigDecimal total, String name, String... fields) {
		JsonObject u = r.user(), o = row(fields);
		need(u != null, "请先登录");
		o.addProperty("kind", kind);
		o.addProperty("uid", n(u, "id"));
		o.addProperty("sn", r.db.sn());
		o.addProperty("name", name);
		o.addProperty("oamount", fmt(total));
		o.addProperty("payment", r.s("payment") == null ? "0" : r.s("payment"));
		o.addProperty("addtime", LocalDateTime.now().format(Store.TIME));
		for (String k : new String[] {"cusname", "mobile", "book"}) {
			o.addProperty(k, r.s(k) == null ? "" : r.s(k));
		}
		price(r, o, u, total);
		return r.db.add("orders", o);
	}

	/** The voucher (its code sent as sn, kept as sncode) and the balance offered (samount, at most what the user has) come off the total. */
	static void price(Req r, JsonObject o, JsonObject u, BigDecimal total) {
		BigDecimal v = BigDecimal.ZERO;
		o.addProperty("sncode", "");
		if (r.money("vamount").signum() > 0 || r.s("sn") != null) {
			JsonObject voucher = UserActions.vouchers(r.db, s(u, "id"), false).stream().filter(x -> is(x, "sn", r.s("sn"))).findFirst().orElse(null);
			need(voucher != null, "代金券不可用");
			v = money(s(voucher, "money")).min(total);
			o.addProperty("sncode", s(voucher, "sn"));
		}
		BigDecimal b = r.money("samount").min(money(s(u, "account"))).min(total.subtract(v)).max(BigDecimal.ZERO);
		o.addProperty("vamount", fmt(v));
		o.addProperty("samount", fmt(b));
		o.addProperty("pamount", fmt(total.subtract(v).subtract(b)));
		o.addProperty("status", "1");
	}

	/** Pays an order: the balance and voucher are taken, and what was bought is handed over. */
	static boolean complete(Store db, JsonObject o) {
		if (is(o, "status", "3")) {
			return true;
		}
		JsonObject u = db.get("users", "id", s(o, "uid")), v = db.get("vouchers", "sn", s(o, "sncode"));
		BigDecimal b = money(s(o, "samount"));
		if (!is(fresh(o), "status", "1") || u == null || money(s(u, "account")).compareTo(b) < 0 || v != null && is(v, "status", "1")) {
			return false;
		}
		if (b.signum() > 0) {
			db.move(u, b.negate(), 2, "支付：" + s(o, "name"), s(o, "sn"));
		}
		if (v != null) {
			v.addProperty("status", "1");
		}
		o.addProperty("status", "3");
		String kind = s(o, "kind");
		if (kind.equals("gold")) {
			db.move(u, money(s(o, "oamount")), 1, "账户充值", s(o, "sn"));
		} else if (kind.equals("vip")) {
			u.addProperty("vip", "0");
			u.addProperty("vipid", s(o, "vipid"));
			u.addProperty("vipcount", String.valueOf(n(u, "vipcount") + n(db.get("viplevels", "id", s(o, "vipid")), "count")));
		} else if (kind.equals("event")) {
			db.add("persons", row("eventid", s(o, "proid"), "uid", s(u, "id"), "name", s(o, "cusname"), "sex", s(o, "sex"), "mobile", s(o, "mobile"), "number", s(o, "npeople")));
		} else if (kind.equals("goods")) {
			JsonObject p = db.get("products", "id", s(o, "proid"));
			String key = s(o, "product_color") + s(o, "product_size");
			int n = n(o, "num_consumer");
			if (p.has("stock") && p.getAsJsonObject("stock").has(key)) {
				p.getAsJsonObject("stock").addProperty(key, n(p.getAsJsonObject("stock"), key) - n);
			}
			p.addProperty("lave", n(p, "lave") - n);
			p.addProperty("procount", n(p, "procount") + n);
			for (int i = 0; i < n; i++) {
				db.add("tickets", row("uid", s(u, "id"), "did", s(p, "id"), "name", s(p, "proname"), "sname", s(p, "sname"), "img", first(s(p, "proimg")),
						"sn", "T" + (db.seq + 1), "etime", LocalDate.now().plusDays(90).format(Store.DAY), "used", "0", "ordersn", s(o, "sn"), "ordid", s(o, "id")));
			}
		}
		// a red packet to share with a friend, for what was bought
		if (!kind.equals("gold") && !kind.equals("vip")) {
			db.add("redpacks", row("uid", s(u, "id"), "sn", s(o, "sn"), "price", s(db.app, "redpack"), "type", "0", "status", "0"));
		}
		return true;
	}

	/** The app's check after a payment: an order with nothing left to pay online is paid here; otherwise it must be paid already. */
	static JsonObject confirm(Req r, String info) {
		JsonObject o = r.db.order(r.s("orderid"));
		need(o != null, "订单不存在");
		if (money(s(o, "pamount")).signum() == 0) {
			complete(r.db, o);
		}
		boolean paid = is(o, "status", "3");
		return paid ? ok(info, r.db.all("redpacks", "sn", s(o, "sn")).stream().filter(p -> is(p, "status", "0"))
				.map(p -> pick(p, "price", "type", "id")).collect(Collectors.toList())) : fail("订单尚未支付");
	}

	/** The payment gateways outside m.php, told apart by their fields: orderid+money+uid is the WeChat prepay, orderid+money the UnionPay tn, orderid alone the order's status. */
	static JsonObject gateway(Req r) {
		JsonObject o = r.db.order(r.s("orderid"));
		need(o != null, "订单不存在");
		if (r.s("money") == null) {
			return is(o, "status", "3") ? ok("订单已支付") : fail("订单未支付");
		}
		need(is(fresh(o), "status", "1"), "订单已不能支付");
		if (r.s("uid") == null) {
			return ok("", row("tn", "TN" + s(o, "sn")));
		}
		// The sign is only the hash code of the sn, not the signature WeChat Pay's app payment
		// makes over these fields with the merchant key.
		JsonObject w = row("appid", "wx-stub", "noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())), "prepayid", "wx" + s(o, "sn"), "retmsg", "ok",
				"sign", Integer.toHexString(s(o, "sn").hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
		w.addProperty("retcode", 0);
		return ok("", w);
	}

	/** An unpaid order closes an hour after it was made. */
	static JsonObject fresh(JsonObject o) {
		if (is(o, "status", "1") && LocalDateTime.parse(s(o, "addtime"), Store.TIME).plusMinutes(60).isBefore(LocalDateTime.now())) {
			o.addProperty("status", "7");
		}
		return o;
	}

	static JsonObject mine(Req r, String sn) {
		JsonObject o = r.db.order(sn);
		need(o != null && is(o, "uid", r.s("uid")), "订单不存在");
		return fresh(o);
	}

	static JsonObject list(Req r, String kind, String... keys) {
		List<JsonObject> rows = r.db.all("orders", "uid", r.s("uid")).stream().filter(o -> is(o, "kind", kind))
				.sorted(Comparator.comparing((JsonObject o) -> n(o, "id")).reversed()).map(o -> pick(fresh(o), keys)).collect(Collectors.toList());
		return r.page("", rows, "sn");
	}

	static JsonObject item(JsonObject parent, String array, String id) {
		for (JsonElement e : parent.getAsJsonArray(array)) {
			if (is(e.getAsJsonObject(), "id", id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
