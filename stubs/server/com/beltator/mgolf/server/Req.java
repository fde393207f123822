// Stands in for the app's backend: one request to the stand-in server (query, form or multipart fields) and the reply shapes.
package com.beltator.mgolf.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Req {
	static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), DATE = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})(?: (\\d{1,2}:\\d{2}))?.*");

	final Store db;
	final Map<String, List<String>> params = new LinkedHashMap<>();
	final List<byte[]> files = new ArrayList<>();

	Req(Store db, String query, String type, byte[] body) {
		this.db = db;
		form(query);
		if (type != null && type.startsWith("multipart/")) {
			multipart(new String(body, ISO_8859_1), type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
		} else {
			form(new String(body, UTF_8));
		}
	}

	void form(String q) {
		if (q == null || q.isEmpty()) {
			return;
		}
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	void multipart(String body, String boundary) {
		for (String part : body.split("--" + Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = NAME.matcher(head < 0 ? "" : part.substring(0, head));
			if (!name.find()) {
				continue;
			}
			String value = part.substring(head + 4, Math.max(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()));
			if (part.substring(0, head).contains("filename=")) {
				files.add(value.getBytes(ISO_8859_1));
			} else {
				put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
			}
		}
	}

	void put(String k, String v) {
		params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
	}

	/** A field, null when absent, empty or "null". */
	String s(String k) {
		List<String> v = params.get(k);
		String s = v == null ? null : v.get(0).trim();
		return s == null || s.isEmpty() || s.equals("null") ? null : s;
	}

	int i(String k, int def) {
		String v = s(k);
		return v == null || !v.matches("-?\\d+(\\.\\d+)?") ? def : new BigDecimal(v).intValue();
	}

	BigDecimal money(String k) {
		return Store.money(s(k));
	}

	JsonObject user() {
		return db.get("users", "id", s("uid"));
	}

	/** The day and time asked for ("yyyy-MM-dd[ HH:mm[:ss]]"), by default tomorrow at 09:30. */
	LocalDateTime when(String k) {
		Matcher m = DATE.matcher(s(k) == null ? "" : s(k));
		LocalDate d = m.matches() ? LocalDate.parse(m.group(1)) : LocalDate.now().plusDays(1);
		return d.atTime(m.matches() && m.group(2) != null ? LocalTime.parse(m.group(2).length() == 4 ? "0" + m.group(2) : m.group(2)) : LocalTime.of(9, 30));
	}

	/** Kilometres from the latitude/longitude sent to a row's, one decimal; 0 when none was sent. */
	double distance(JsonObject row) {
		double la = Store.money(s("latitude")).doubleValue(), lo = Store.money(s("longitude")).doubleValue();
		if (la == 0 && lo == 0) {
			return 0;
		}
		double la2 = Store.money(Store.s(row, "latitude")).doubleValue(), lo2 = Store.money(Store.s(row, "longitude")).doubleValue();
		double a = Math.pow(Math.sin(Math.toRadians(la2 - la) / 2), 2)
				+ Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(Math.toRadians(lo2 - lo) / 2), 2);
		return Math.round(12742 * Math.asin(Math.sqrt(a)) * 10) / 10.0;
	}

	/** One page of rows: by page/number (page 1 first), or after the row whose idKey is lastid (size rows). */
	JsonObject page(String info, List<JsonObject> rows, String idKey) {
		int size = Math.max(1, i("number", i("size", 10))), from = (i("page", 1) - 1) * size;
		if (s("lastid") != null) {
			from = 0;
			for (int k = 0; k < rows.size(); k++) {
				if (Store.s(rows.get(k), idKey).equals(s("lastid"))) {
					from = k + 1;
				}
			}
		}
		JsonObject r = ok(info, rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from, 0) + size, rows.size())));
		JsonObject p = new JsonObject();
		p.addProperty("totalPages", (rows.size() + size - 1) / size);
		p.addProperty("page", from / size + 1);
		p.addProperty("number", size);
		p.addProperty("totalRows", rows.size());
		JsonArray a = new JsonArray();
		a.add(p);
		r.add("pageinfo", a);
		return r;
	}

	static JsonObject reply(int status, String info, Collection<JsonObject> rows) {
		JsonObject r = new JsonObject();
		r.addProperty("status", status);
		r.addProperty("info", info);
		JsonArray a = new JsonArray();
		rows.forEach(a::add);
		r.add("data", a);
		return r;
	}

	static JsonObject ok(String info, Collection<JsonObject> rows) {
		return reply(1, info, rows);
	}

	static JsonObject ok(String info, JsonObject row) {
		return reply(1, info, List.of(row));
	}

	static JsonObject ok(String info) {
		return reply(1, info, List.of());
	}

	static JsonObject fail(String info) {
		return reply(0, info, List.of());
	}

	/** Refuses the request with info (the server answers status 0 with it) unless ok. */
	static void need(boolean ok, String info) {
		if (!ok) {
			throw new IllegalArgumentException(info);
		}
	}

	/** A one-row reply: ok(info, row("sn", sn)). */
	static JsonObject row(String... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			o.addProperty(kv[k], kv[k + 1] == null ? "" : kv[k + 1]);
		}
		return o;
	}
}
