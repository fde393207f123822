// Stands in for the app's backend: its data, loaded from stubs/server/data at start and kept in memory.
package com.beltator.mgolf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Tables of JSON rows (keys as the app reads them), the codes sent, the uploads; one lock for all. */
public class Store {
	static final String IMG = "http://www.app-server.example/upload/";
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
			TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	// "+3d 08:00" in the data is a date counted from the day the server starts
	static final Pattern REL = Pattern.compile("([+-]\\d+)d(.*)");

	final Map<String, List<JsonObject>> tables = new HashMap<>();
	final JsonObject app = new JsonObject();
	final Map<String, String> codes = new HashMap<>();
	final Set<String> verified = new HashSet<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	int seq = 1000;

	Store(Path dir) {
		try (Stream<Path> files = Files.list(dir)) {
			for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json")).sorted()::iterator) {
				JsonObject o = (JsonObject) dates(JsonParser.parseString(Files.readString(f)));
				for (String table : o.keySet()) {
					if (o.get(table).isJsonArray()) {
						o.getAsJsonArray(table).forEach(e -> list(table).add(e.getAsJsonObject()));
					} else {
						app.add(table, o.get(table));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static JsonElement dates(JsonElement e) {
		if (e.isJsonObject()) {
			e.getAsJsonObject().entrySet().forEach(en -> en.setValue(dates(en.getValue())));
		} else if (e.isJsonArray()) {
			JsonArray a = e.getAsJsonArray();
			for (int i = 0; i < a.size(); i++) {
				a.set(i, dates(a.get(i)));
			}
		} else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			Matcher m = REL.matcher(e.getAsString());
			if (m.matches()) {
				return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(m.group(1))).format(DAY) + m.group(2));
			}
		}
		return e;
	}

	/** The rows of a table (cities, courses, users, orders, vouchers, ...), live. */
	public synchronized List<JsonObject> list(String table) {
		return tables.computeIfAbsent(table, t -> new ArrayList<>());
	}

	/** Adds a row; one without "id" gets the next id. */
	public synchronized JsonObject add(String table, JsonObject row) {
		if (!row.has("id")) {
			row.addProperty("id", ++seq);
		}
		list(table).add(row);
		return row;
	}

	/** A user as registration makes one; the password as the app sends it. */
	public synchronized JsonObject addUser(String mobile, String password) {
		JsonObject u = new JsonObject();
		for (String k : new String[] {"nickname", "photo", "sex", "summy", "birthday", "realname"}) {
			u.addProperty(k, "");
		}
		u.addProperty("mobile", mobile);
		u.addProperty("username", mobile);
		u.addProperty("password", password);
		u.addProperty("ballage", "0");
		u.addProperty("account", "0");
		u.addProperty("integration", "0");
		u.addProperty("vip", "1");
		u.addProperty("vipcount", "0");
		return add("users", u);
	}

	/** The last code sent to a mobile, or null. */
	public synchronized String lastCode(String mobile) {
		return codes.get(mobile);
	}

	public synchronized JsonObject order(String sn) {
		return get("orders", "sn", sn);
	}

	/** Pays an order's online part, as the payment provider's notice would; false if it can't be paid. */
	public synchronized boolean pay(String sn) {
		JsonObject o = order(sn);
		return o != null && OrderActions.complete(this, o);
	}

	JsonObject get(String table, String key, Object value) {
		return value == null ? null : list(table).stream().filter(r -> is(r, key, value)).findFirst().orElse(null);
	}

	List<JsonObject> all(String table, String key, Object value) {
		return list(table).stream().filter(r -> is(r, key, value)).collect(java.util.stream.Collectors.toList());
	}

	String upload(byte[] bytes) {
		String name = "u" + ++seq + ".jpg";
		uploads.put("/upload/" + name, bytes);
		return IMG + name;
	}

	String sn() {
		return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + ++seq;
	}

	/** Moves money on a user's balance and writes the line the account details list shows. */
	void move(JsonObject u, BigDecimal amount, int type, String text, String sn) {
		u.addProperty("account", fmt(money(s(u, "account")).add(amount)));
		JsonObject d = new JsonObject();
		d.addProperty("uid", n(u, "id"));
		d.addProperty("addtime", LocalDateTime.now().format(TIME));
		d.addProperty("money", fmt(amount));
		d.addProperty("serial_number", sn);
		d.addProperty("status", type == 4 ? "0" : "1");
		d.addProperty("trans_type", text);
		d.addProperty("type", String.valueOf(type));
		add("details", d);
	}

	// helpers on rows

	static boolean is(JsonObject r, String key, Object value) {
		return r.has(key) && !r.get(key).isJsonNull() && r.get(key).getAsString().equals(String.valueOf(value));
	}

	static String s(JsonObject o, String k) {
		return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
	}

	static int n(JsonObject o, String k) {
		String v = s(o, k);
		return v.isEmpty() ? 0 : new BigDecimal(v).intValue();
	}

	static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys) {
			r.add(k, o.has(k) ? o.get(k) : new JsonPrimitive(""));
		}
		return r;
	}

	static String first(String csv) {
		return csv.split(",")[0];
	}

	/** An amount as the app writes it ("￥80", "80.00", ""). */
	static BigDecimal money(String v) {
		String d = v == null ? "" : v.replaceAll("[^0-9.-]", "");
		return d.isEmpty() ? BigDecimal.ZERO : new BigDecimal(d);
	}

	static String fmt(BigDecimal v) {
		return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
	}
}
