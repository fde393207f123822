// Stands in for the app's backend: courses, specials, packages, ranges, academy, events, shop, comments and app pages.
package com.beltator.mgolf.server;

import static com.beltator.mgolf.server.Req.fail;
import static com.beltator.mgolf.server.Req.ok;
import static com.beltator.mgolf.server.Req.row;
import static com.beltator.mgolf.server.Store.first;
import static com.beltator.mgolf.server.Store.is;
import static com.beltator.mgolf.server.Store.money;
import static com.beltator.mgolf.server.Store.n;
import static com.beltator.mgolf.server.Store.pick;
import static com.beltator.mgolf.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class CatalogActions {
	static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

	static void register(Map<String, Function<Req, JsonObject>> a) {
		a.put("Ball.ballsearch", r -> ok("", balls(r, c -> is(c, "cityid", r.s("cityid")) && (r.s("ballname") == null || s(c, "ballname").contains(r.s("ballname"))))));
		a.put("Ball.ballinfo", CatalogActions::ballInfo);
		a.put("Ball.groupprice", CatalogActions::groupPrice);
		a.put("Ball.special", CatalogActions::special);
		a.put("Ball.balldetail", r -> {
			JsonObject c = r.db.get("courses", "id", r.s("ballid"));
			if (c == null) {
				return fail("球场不存在");
			}
			JsonObject d = pick(c.getAsJsonObject("detail"), "model", "createtime", "area", "fairwaylen", "desinger", "grasstype", "holetype", "fwgtype",
					"bkdata", "related", "phone", "summy");
			d.addProperty("ballimg", s(c, "ballimg"));
			return ok("", d);
		});
		a.put("Ball.findBallList", r -> ok("", r.db.list("courses").stream().filter(c -> r.s("ballname") == null || s(c, "ballname").contains(r.s("ballname")))
				.map(c -> row("ballname", s(c, "ballname"), "cityname", s(r.db.get("cities", "id", s(c, "cityid")), "name"), "id", s(c, "id"))).collect(Collectors.toList())));
		a.put("Ball.ballCityList", r -> ok("", row("name", r.db.list("cities").stream().filter(city -> r.db.get("courses", "cityid", s(city, "id")) != null)
				.map(city -> s(city, "name")).collect(Collectors.joining(",")))));
		// courses of the user's own tee-time orders, newest first
		a.put("BallHistory.userHistory", r -> {
			List<JsonObject> orders = r.db.all("orders", "uid", r.s("uid"));
			java.util.Collections.reverse(orders);
			List<String> ids = orders.stream().filter(o -> is(o, "kind", "ball")).map(o -> s(o, "ballid")).distinct().collect(Collectors.toList());
			List<JsonObject> rows = balls(r, c -> ids.contains(s(c, "id")));
			rows.sort(Comparator.comparing(b -> ids.indexOf(s(b, "id"))));
			return ok("", rows);
		});
		a.put("Packages.packSearch", r -> r.page("", packs(r, p -> is(r.db.get("courses", "id", s(p, "ballid")), "cityid", r.s("cityid"))), "id"));
		a.put("Packages.packList", r -> ok("", packs(r, p -> is(p, "ballid", r.s("ballid")))));
		a.put("Packages.packDetail", r -> {
			JsonObject p = r.db.get("packages", "id", r.s("packid")), c = p == null ? null : r.db.get("courses", "id", s(p, "ballid"));
			if (c == null) {
				return fail("套餐不存在");
			}
			JsonObject d = pick(p, "title", "cid", "btime", "etime", "supname", "ballid", "include", "unclude", "stroke", "book", "price");
			d.addProperty("ballimg", first(s(c, "ballimg")));
			d.addProperty("ballname", s(c, "ballname"));
			return ok("", d);
		});
		a.put("Range.rgsearch", r -> ok("", r.db.list("ranges").stream()
				.filter(g -> is(g, "cityid", r.s("cityid")) && (r.s("rgname") == null || s(g, "rgname").contains(r.s("rgname")))).map(g -> {
					JsonObject o = pick(g, "rgaddr", "rgname", "rgtname", "rglogo", "latitude", "longitude", "book");
					o.addProperty("rgid", n(g, "id"));
					o.addProperty("distance", String.valueOf(r.distance(g)));
					return o;
				}).sorted(Comparator.comparing(o -> Double.valueOf(s(o, "distance")))).collect(Collectors.toList())));
		a.put("Range.rginfo", r -> {
			JsonObject g = r.db.get("ranges", "id", r.s("rgid"));
			if (g == null) {
				return fail("练习场不存在");
			}
			JsonObject o = pick(g, "rgimg", "rgname", "rgaddr", "rgtag", "mobile", "stime", "latitude", "longitude", "distributors");
			o.addProperty("rid", n(g, "id"));
			o.add("address", g.get("rgaddr"));
			o.add("city", g.get("cityid"));
			return ok("", o);
		});
		a.put("Range.rgdetail", r -> {
			JsonObject g = r.db.get("ranges", "id", r.s("rgid"));
			if (g == null) {
				return fail("练习场不存在");
			}
			JsonObject o = pick(g.getAsJsonObject("detail"), "teenum", "teeflo", "teebun", "teegre", "vip", "lights", "putgre", "type", "supporting", "summy");
			for (String k : new String[] {"mobile", "rgimg", "longitude", "latitude"}) {
				o.add(k, g.get(k));
			}
			return ok("", o);
		});
		a.put("Coach.CollegeList", r -> r.page("", r.db.list("colleges").stream().map(c -> {
			JsonObject o = pick(c, "name", "address", "photo");
			o.addProperty("collegeid", n(c, "id"));
			o.addProperty("coachnumber", String.valueOf(r.db.all("coaches", "collegeid", s(c, "id")).size()));
			o.addProperty("distance", String.valueOf(r.distance(c)));
			return o;
		}).sorted(Comparator.comparing(o -> Double.valueOf(s(o, "distance")))).collect(Collectors.toList()), "collegeid"));
		a.put("Coach.College", r -> {
			JsonObject c = r.db.get("colleges", "id", r.s("collegeid"));
			if (c == null) {
				return fail("学院不存在");
			}
			JsonObject o = pick(c, "name", "address", "mobile", "introduce", "picture");
			JsonArray coach = new JsonArray();
			r.db.all("coaches", "collegeid", s(c, "id")).forEach(t -> coach.add(row("coachid", s(t, "id"), "coachname", s(t, "username"), "coachphoto", s(t, "photo"))));
			o.addProperty("coachnumber", String.valueOf(coach.size()));
			o.add("coach", coach);
			return ok("", o);
		});
		a.put("Coach.CoachList", r -> r.page("", r.db.list("coaches").stream()
				.filter(t -> (r.s("collegeid") == null || is(t, "collegeid", r.s("collegeid"))) && (r.i("rangeid", 0) == 0 || is(t, "rangeid", r.s("rangeid")))).map(t -> {
					JsonObject o = pick(t, "username", "photo", "ballage", "price", "praise", "belong", "sex");
					o.addProperty("coachid", s(t, "id"));
					o.addProperty("distance", String.valueOf(r.distance(t)));
					return o;
				}).sorted(Comparator.comparing(o -> Double.valueOf(s(o, "distance")))).collect(Collectors.toList()), "coachid"));
		a.put("Coach.Coach", r -> {
			JsonObject t = r.db.get("coaches", "id", r.s("coachid"));
			if (t == null) {
				return fail("教练不存在");
			}
			JsonObject o = pick(t, "ballage", "username", "mobile", "coachfield", "belong", "photo", "age", "sex", "praise", "bestmark", "badges", "picture", "price", "collegeid");
			o.addProperty("isPraise", liked(r, t) ? "1" : "0");
			return ok("", o);
		});
		a.put("Coach.Praise", r -> {
			JsonObject t = r.db.get("coaches", "id", r.s("coachid"));
			if (t == null || r.user() == null || liked(r, t)) {
				return fail(t == null ? "教练不存在" : r.user() == null ? "请先登录" : "您已赞过");
			}
			t.addProperty("praise", n(t, "praise") + 1);
			r.db.add("likes", row("coachid", r.s("coachid"), "uid", r.s("uid")));
			return ok("点赞成功");
		});
		// type 5 is the whole feed; newest first, paged by lastid/size
		a.put("Information.knowledge", r -> r.page("", r.db.list("knowledge").stream().filter(k -> r.i("type", 5) == 5 || is(k, "type", r.s("type")))
				.sorted(Comparator.comparing((JsonObject k) -> n(k, "id")).reversed()).map(k -> pick(k, "id", "logo", "title", "type", "brief", "videoimg"))
				.collect(Collectors.toList()), "id"));
		a.put("Information.infoDetail", r -> {
			JsonObject k = r.db.get("knowledge", "id", r.s("knowid"));
			return k == null ? fail("文章不存在") : ok("", pick(k, "title", "content", "img", "type", "video", "videoimg", "tag", "addtime"));
		});
		a.put("EventPro.eventlist", r -> r.page("", r.db.list("events").stream().filter(e -> is(e, "audit", 1) && (r.i("recommend", 0) == 0 || is(e, "recommend", 1)))
				.sorted(Comparator.comparing((JsonObject e) -> s(e, "btime")).reversed()).map(e -> {
					JsonObject o = pick(e, "id", "title", "btime", "etime", "logo", "address");
					o.addProperty("price", s(e, "price"));
					o.addProperty("submit", s(e, "btime").compareTo(LocalDateTime.now().format(Store.TIME)) > 0 ? 1 : 0);
					o.addProperty("pranum", joined(r.db, e));
					return o;
				}).collect(Collectors.toList()), "id"));
		a.put("EventPro.eventdetail", r -> {
			JsonObject e = r.db.get("events", "id", r.s("eveid"));
			return e == null ? fail("活动不存在") : ok("", pick(e, "id", "cid", "title", "name", "brief", "btime", "etime", "address", "price", "person",
					"contact", "mobile", "content", "writesign"));
		});
		a.put("EventPublish.getOptionsKeys", r -> ok("", r.db.list("options")));
		a.put("EventPublish.getOptionsValues", r -> {
			JsonObject e = r.db.get("events", "id", r.s("eventid"));
			List<JsonObject> opts = new ArrayList<>();
			if (e != null && e.has("options")) {
				e.getAsJsonArray("options").forEach(id -> opts.add(r.db.get("options", "id", id.getAsString())));
			}
			return ok("", opts);
		});
		a.put("EventPublish.joinEventList", r -> r.page("", r.db.all("persons", "eventid", r.s("eventid")).stream()
				.map(p -> pick(p, "name", "sex", "mobile", "number")).collect(Collectors.toList()), "id"));
		// a published event waits for the staff's review (audit 0) before it is listed
		a.put("EventPublish.publish", r -> {
			if (r.user() == null || r.s("eventname") == null) {
				return fail(r.user() == null ? "请先登录" : "请填写活动名称");
			}
			JsonObject e = row("title", r.s("eventname"), "name", s(r.user(), "nickname"), "brief", r.s("introduce"), "content", r.s("introduce"), "btime", r.s("btime"),
					"etime", r.s("etime"), "address", r.s("address"), "person", r.s("number"), "contact", s(r.user(), "nickname"), "mobile", s(r.user(), "mobile"),
					"logo", r.s("logo"), "uid", r.s("uid"));
			e.addProperty("price", r.i("price", 0));
			e.addProperty("cid", 0);
			e.addProperty("writesign", 0);
			e.addProperty("audit", 0);
			JsonArray opts = new JsonArray();
			for (String id : (r.s("option") == null ? "" : r.s("option")).split(",")) {
				if (!id.isEmpty()) {
					opts.add(id);
				}
			}
			e.add("options", opts);
			r.db.add("events", e);
			return ok("活动已提交，等待审核");
		});
		a.put("EventBetaLoad.add", r -> {
			JsonObject b = new JsonObject();
			r.params.forEach((k, v) -> b.addProperty(k, v.get(0)));
			r.db.add("betas", b);
			return ok("提交成功，感谢您的参与");
		});
		a.put("ProductType.index", r -> r.page("", products(r, p -> r.i("type", 6) == 6 ? is(p, "hot", 1) : is(p, "type", r.s("type"))), "proid"));
		a.put("GoodsSearch.search", r -> {
			JsonObject res = r.page("", products(r, p -> r.s("name") == null || s(p, "proname").contains(r.s("name"))), "proid");
			if (res.getAsJsonArray("data").size() == 0) {
				res.addProperty("status", -1);
				res.addProperty("info", "没有相关数据");
			}
			return res;
		});
		a.put("Customer.infopro", CatalogActions::infoPro);
		a.put("Customer.attrpro", r -> {
			JsonObject p = r.db.get("products", "id", r.s("proid"));
			if (p == null) {
				return fail("商品不存在");
			}
			JsonObject o = new JsonObject();
			o.addProperty("lave", stock(p, r.s("proattr")));
			o.addProperty("user_max_bought", n(p, "user_max_bought"));
			return ok("", o);
		});
		a.put("Customer.proImgDetail", r -> {
			JsonObject p = r.db.get("products", "id", r.s("proid"));
			return p == null ? fail("商品不存在") : ok("", pick(p, "imgdetail"));
		});
		a.put("Comment.evapro", r -> r.page("", comments(r.db, r.s("reltab"), r.s("proid")), "id"));
		a.put("Comment.addcomment", r -> {
			JsonObject u = r.user();
			if (u == null || r.s("content") == null) {
				return fail(u == null ? "请先登录" : "评论内容不能为空");
			}
			List<String> imgs = r.files.stream().map(r.db::upload).collect(Collectors.toList());
			r.db.add("comments", row("reltab", r.s("reltab"), "proid", r.s("proid"), "uid", r.s("uid"), "content", r.s("content"),
					"level", r.s("point") == null ? "5" : r.s("point"),
					"username", s(u, "nickname").isEmpty() ? s(u, "mobile").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2") : s(u, "nickname"),
					"userimg", s(u, "photo"), "addtime", LocalDateTime.now().format(Store.TIME), "comimg", String.join(",", imgs), "vip", is(u, "vip", "0") ? "1" : "0"));
			return ok("评论成功");
		});
		a.put("Comment.eventLogoUpload", r -> r.files.isEmpty() ? fail("没有收到图片") : ok("上传成功", row("logo", r.db.upload(r.files.get(0)))));
		a.put("About.index", r -> {
			JsonObject p = r.db.get("about", "type", r.i("type", 0));
			return p == null ? fail("暂无数据") : ok("", pick(p, "content"));
		});
		a.put("About.suggesstion", r -> {
			if (r.s("content") == null) {
				return fail("内容不能为空");
			}
			r.db.add("feedback", row("uid", r.s("uid"), "content", r.s("content"), "addtime", LocalDateTime.now().format(Store.TIME)));
			return ok("感谢您的反馈");
		});
		a.put("PhoneVersion.index", r -> ok("", r.db.app.getAsJsonObject("version")));
		a.put("Advert.index", r -> ok("", r.db.list("ads")));
	}

	/** The forecast of a city (GET /weather?city=) for four days from today, the same for a city and day on every call. */
	static JsonObject weather(Req r) {
		String[][] kinds = {{"晴", "a_0.gif"}, {"多云", "a_1.gif"}, {"阴", "a_2.gif"}, {"阵雨", "a_3.gif"}};
		String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
		JsonObject city = r.db.get("cities", "name", r.s("city") == null ? "" : r.s("city").replace("市", ""));
		int base = city == null ? 20 : 40 - (int) money(s(city, "latitude")).doubleValue() / 2;
		List<JsonObject> days = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			LocalDate d = LocalDate.now().plusDays(i);
			// The forecast is made up from a hash of city name and date rather than taken from a
			// weather service.
			int h = Math.abs((r.s("city") + d).hashCode());
			String[] k = kinds[h % kinds.length];
			days.add(row("date", week[d.getDayOfWeek().getValue() - 1] + " " + d.format(DateTimeFormatter.ofPattern("MM月dd日")), "weather", k[0], "pic", k[1],
					"templer", (base - 6 + h % 3) + "~" + (base + h % 5) + "℃", "wind", (h % 2 == 0 ? "东南风" : "北风") + (1 + h % 3) + "级"));
		}
		JsonObject res = ok("", days);
		res.addProperty("city", city == null ? r.s("city") : s(city, "name"));
		return res;
	}

	/** A distributor's green fee on a day at a time: the course's period for that time (weekend price on Saturday and Sunday) plus the distributor's add. */
	static int fee(JsonObject course, JsonObject d, LocalDateTime when) {
		String t = when.format(HM);
		JsonObject period = null;
		for (JsonElement e : course.getAsJsonArray("periods")) {
			if (period == null || t.compareTo(s(e.getAsJsonObject(), "btime")) >= 0) {
				period = e.getAsJsonObject();
			}
		}
		return n(period, when.getDayOfWeek().getValue() >= 6 ? "weekend" : "price") + n(d, "add");
	}

	/** The deposit paid online per player: the whole fee for full payment (type 3). */
	static int preprice(JsonObject course, JsonObject d, LocalDateTime when) {
		return n(d, "pricetype") == 3 ? fee(course, d, when) : n(d, "preprice");
	}

	static List<JsonObject> balls(Req r, Predicate<JsonObject> which) {
		LocalDateTime when = r.when("date");
		return r.db.list("courses").stream().filter(which).map(c -> {
			JsonObject o = pick(c, "id", "ballname", "tbname", "address", "latitude", "longitude", "courtdata");
			o.addProperty("ballimg", first(s(c, "ballimg")));
			o.addProperty("distance", r.distance(c));
			o.addProperty("price", c.getAsJsonArray("distributors").asList().stream().mapToInt(d -> fee(c, d.getAsJsonObject(), when)).min().orElse(0));
			return o;
		}).sorted(Comparator.comparing((JsonObject o) -> o.get("distance").getAsDouble()).thenComparing(o -> n(o, "price"))).collect(Collectors.toList());
	}

	static JsonObject ballInfo(Req r) {
		JsonObject c = r.db.get("courses", "id", r.s("ballid"));
		if (c == null) {
			return fail("球场不存在");
		}
		LocalDateTime when = r.when("date");
		JsonObject o = pick(c, "ballname", "ballimg", "address", "balltag", "latitude", "longitude", "book");
		o.addProperty("city", s(c, "cityid"));
		o.addProperty("packages", String.valueOf(r.db.all("packages", "ballid", s(c, "id")).size()));
		List<JsonObject> sp = specials(r.db, when.toLocalDate(), c2 -> c2 == c);
		o.addProperty("specilcount", sp.size());
		if (!sp.isEmpty()) {
			o.addProperty("specilbtime", s(sp.get(0), "time").split("~")[0]);
			o.addProperty("speciletime", s(sp.get(sp.size() - 1), "time").split("~")[1]);
			o.addProperty("specilprice", sp.stream().mapToInt(x -> n(x, "price")).min().getAsInt());
		}
		JsonArray ds = new JsonArray();
		for (JsonElement e : c.getAsJsonArray("distributors")) {
			JsonObject d = pick(e.getAsJsonObject(), "id", "cid", "dname", "service", "book", "cancelbook", "pricetype");
			d.addProperty("price", fee(c, e.getAsJsonObject(), when));
			d.addProperty("preprice", String.valueOf(preprice(c, e.getAsJsonObject(), when)));
			ds.add(d);
		}
		o.add("distributors", ds);
		return ok("", o);
	}

	/** The course's price periods on a day, each with its tee times every half hour. */
	static JsonObject groupPrice(Req r) {
		JsonObject c = r.db.get("courses", "id", r.s("ballid"));
		if (c == null || c.getAsJsonArray("periods").isEmpty()) {
			return fail("暂无分时段价格");
		}
		boolean weekend = r.when("date").getDayOfWeek().getValue() >= 6;
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : c.getAsJsonArray("periods")) {
			JsonObject p = e.getAsJsonObject();
			JsonArray times = new JsonArray();
			for (java.time.LocalTime t = java.time.LocalTime.parse(s(p, "btime")); !t.isAfter(java.time.LocalTime.parse(s(p, "etime"))); t = t.plusMinutes(30)) {
				times.add(t.format(HM));
			}
			rows.add(row("btime", s(p, "btime"), "etime", s(p, "etime"), "type", weekend ? "2" : "1", "time", times.toString(), "price", s(p, weekend ? "weekend" : "price")));
		}
		return ok("", rows);
	}

	/** Special tee times of a city's courses (or of one course) on a day; a special without "week" runs every day. */
	static JsonObject special(Req r) {
		LocalDate day = r.when("date").toLocalDate();
		return ok("", specials(r.db, day, c -> r.s("ballid") != null ? is(c, "id", r.s("ballid")) : is(c, "cityid", r.s("cityid"))));
	}

	static List<JsonObject> specials(Store db, LocalDate day, Predicate<JsonObject> course) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject sp : db.list("specials")) {
			JsonObject c = db.get("courses", "id", s(sp, "courtid"));
			if (c != null && course.test(c) && (!sp.has("week") || sp.getAsJsonArray("week").asList().stream().anyMatch(w -> w.getAsInt() == day.getDayOfWeek().getValue()))) {
				JsonObject o = pick(sp, "book", "courtid", "time", "tbname", "price", "oprice");
				o.addProperty("date", day.format(Store.DAY));
				o.add("latitude", c.get("latitude"));
				o.add("longitude", c.get("longitude"));
				out.add(o);
			}
		}
		out.sort(Comparator.comparing((JsonObject o) -> s(o, "time")));
		return out;
	}

	static List<JsonObject> packs(Req r, Predicate<JsonObject> which) {
		return r.db.list("packages").stream().filter(which).map(p -> {
			JsonObject o = pick(p, "id", "title", "ballid", "supname");
			o.addProperty("ballimg", first(s(r.db.get("courses", "id", s(p, "ballid")), "ballimg")));
			o.addProperty("price", p.getAsJsonArray("price").asList().stream().map(v -> money(s(v.getAsJsonObject(), "value")))
					.min(Comparator.naturalOrder()).map(Store::fmt).orElse("0"));
			return o;
		}).collect(Collectors.toList());
	}

	/** Products, sorted by price (sort 0) or discount (sort 1), rule 1 from the highest. */
	static List<JsonObject> products(Req r, Predicate<JsonObject> which) {
		Comparator<JsonObject> by = Comparator.comparing(p -> r.i("sort", 0) == 1 ? money(s(p, "pronprice")).doubleValue() / money(s(p, "prooprice")).doubleValue()
				: money(s(p, "pronprice")).doubleValue());
		return r.db.list("products").stream().filter(which).sorted(r.i("rule", 0) == 1 ? by.reversed() : by).map(p -> {
			JsonObject o = pick(p, "proname", "prooprice", "pronprice", "prodis", "procount");
			o.addProperty("proid", n(p, "id"));
			o.addProperty("proimg", first(s(p, "proimg")));
			return o;
		}).collect(Collectors.toList());
	}

	static JsonObject infoPro(Req r) {
		JsonObject p = r.db.get("products", "id", r.s("proid"));
		if (p == null) {
			return fail("商品不存在");
		}
		JsonObject o = pick(p, "cid", "proname", "proimg", "prooprice", "prodis", "procount", "prodetail", "lave", "user_max_bought");
		o.addProperty("proid", n(p, "id"));
		o.addProperty("pronprice", money(s(p, "pronprice")));
		o.addProperty("pranum", n(p, "pranum"));
		List<JsonObject> cs = comments(r.db, "deal", s(p, "id"));
		o.addProperty("comnum", cs.size());
		JsonArray latest = new JsonArray();
		cs.stream().limit(3).forEach(latest::add);
		o.addProperty("comcontent", latest.toString());
		long minutes = s(p, "endtime").isEmpty() ? 0 : java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(s(p, "endtime") + " 23:59", Store.TIME)).toMinutes();
		o.addProperty("timecount", String.valueOf(Math.max(minutes, 0)));
		JsonArray attrs = new JsonArray();
		for (JsonElement e : p.has("attrs") ? p.getAsJsonArray("attrs") : new JsonArray()) {
			JsonObject at = row("id", s(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name"));
			at.addProperty(String.valueOf(attrs.size()), "[" + e.getAsJsonObject().getAsJsonArray("values").asList().stream().map(JsonElement::getAsString)
					.collect(Collectors.joining(",")) + "]");
			attrs.add(at);
		}
		o.add("proattr", attrs);
		return ok("", o);
	}

	/** Stock of a product for the colour and size chosen (written together, "黑色R"). */
	static int stock(JsonObject p, String attr) {
		String key = attr == null ? "" : attr.replaceAll("[\"\\s]", "");
		return p.has("stock") && p.getAsJsonObject("stock").has(key) ? n(p.getAsJsonObject("stock"), key) : n(p, "lave");
	}

	static List<JsonObject> comments(Store db, String reltab, String proid) {
		return db.list("comments").stream().filter(c -> is(c, "reltab", reltab == null ? "deal" : reltab) && is(c, "proid", proid))
				.sorted(Comparator.comparing((JsonObject c) -> s(c, "addtime")).reversed())
				.map(c -> pick(c, "id", "username", "userimg", "content", "level", "addtime", "comimg", "vip")).collect(Collectors.toList());
	}

	static int joined(Store db, JsonObject e) {
		return db.all("persons", "eventid", s(e, "id")).stream().mapToInt(p -> Math.max(n(p, "number"), 1)).sum();
	}

	static boolean liked(Req r, JsonObject coach) {
		return r.db.all("likes", "coachid", s(coach, "id")).stream().anyMatch(l -> is(l, "uid", r.s("uid")));
	}
}
