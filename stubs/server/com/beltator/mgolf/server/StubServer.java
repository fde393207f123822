// Stands in for the app's backend (m.php on the app's *.example hosts, its payment gateways, weather and images):
// an HTTP server on 127.0.0.1:80 in this JVM, started once, answering from the data in Store and serving the
// update apk from its data folder.
package com.beltator.mgolf.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StubServer {
	static final Map<String, Function<Req, JsonObject>> ACTIONS = new HashMap<>();
	static final Pattern IMAGE = Pattern.compile(".*?(?:_(\\d+)(?:_(\\d+))?)?\\.(?:jpe?g|png|gif)");
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Path DATA = Paths.get("stubs/server/data");
	static Store store;

	/** Loads stubs/server/data and serves on 127.0.0.1:80; later calls do nothing. The one HTTP server of the JVM is kept
	 * in the system properties, so a test sandbox that loads these classes again points it at its own data. */
	public static void start() {
		synchronized (System.getProperties()) {
			if (store != null) {
				return;
			}
			try {
				store = new Store(DATA);
				CatalogActions.register(ACTIONS);
				UserActions.register(ACTIONS);
				OrderActions.register(ACTIONS);
				HttpServer server = (HttpServer) System.getProperties().get(HttpServer.class.getName());
				if (server == null) {
					server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
					server.setExecutor(Executors.newCachedThreadPool(r -> {
						Thread t = new Thread(r, "stub-server");
						t.setDaemon(true);
						return t;
					}));
					server.start();
					System.getProperties().put(HttpServer.class.getName(), server);
				} else {
					server.removeContext("/");
				}
				server.createContext("/", StubServer::handle);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The server's data, for a test to read or add to. */
	public static Store data() {
		start();
		return store;
	}

	/** The last code sent to a mobile by UserInfo/sendcode. */
	public static String lastCode(String mobile) {
		return data().lastCode(mobile);
	}

	/** Pays an order's online part (a test's own call; nothing else does). */
	public static boolean pay(String sn) {
		return data().pay(sn);
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
		int code = 200;
		byte[] out;
		try {
			Req r = new Req(store, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
					ex.getRequestBody().readAllBytes());
			Matcher img = IMAGE.matcher(path);
			Path file = DATA.resolve(path.substring(path.lastIndexOf('/') + 1));
			JsonObject reply = answer(r, path);
			if (reply != null) {
				out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
			} else if (store.app.getAsJsonObject("pages").has(path.substring(1))) {
				type = "text/html; charset=utf-8";
				out = store.app.getAsJsonObject("pages").get(path.substring(1)).getAsString().getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith(".apk") && Files.exists(file)) {
				// the app update that app.json's verUrl names: a placeholder apk from the data folder
				type = "application/vnd.android.package-archive";
				out = Files.readAllBytes(file);
			} else if (img.matches()) {
				type = "image/png";
				out = store.uploads.containsKey(path) ? store.uploads.get(path) : png(img, path.hashCode());
			} else {
				code = 404;
				out = "{\"status\":0,\"info\":\"not found\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(out);
		}
	}

	/** The reply to an m.php action, the weather or a payment gateway; null for anything else. A refusal answers status 0. */
	static JsonObject answer(Req r, String path) {
		synchronized (store) {
			try {
				if (path.endsWith("m.php")) {
					Function<Req, JsonObject> action = ACTIONS.get(r.s("m") + "." + r.s("a"));
					return action == null ? Req.fail("no action " + r.s("m") + "/" + r.s("a")) : action.apply(r);
				}
				if (path.endsWith("/weather")) {
					return CatalogActions.weather(r);
				}
				return r.s("orderid") != null ? OrderActions.gateway(r) : null;
			} catch (IllegalArgumentException e) {
				return Req.fail(e.getMessage());
			}
		}
	}

	/** A plain one-colour placeholder, sized by the URL's "_W_H" suffix when it has one. */
	static byte[] png(Matcher size, int hash) throws IOException {
		int w = size.group(1) == null ? 320 : Math.max(1, Math.min(Integer.parseInt(size.group(1)), 1024));
		int h = Math.max(1, size.group(2) == null ? w * 5 / 8 : Math.min(Integer.parseInt(size.group(2)), 1024));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x2E7D32 ^ (hash & 0x3F3F3F)));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bytes);
		return bytes.toByteArray();
	}
}
