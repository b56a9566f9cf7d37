/*
 * Stand-in for the game's WeChat order server, which is not part of this program. A run starts
 * it on 127.0.0.1; create_order takes the order's form fields and answers with the WeChat order
 * made from them (prepayid, noncestr, timestamp, sign, partnerid), or with an error when the
 * request has no paycode.
 */
package com.velnenor.orderserver;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class OrderServer {

	public static final String PATH = "/api/opy/weixin/create_order.ashx";

	private final HttpServer server;
	private int orders;

	private OrderServer(HttpServer server) {
		this.server = server;
	}

	/** Starts on the given port of 127.0.0.1, or on a free one for port 0. */
	public static OrderServer start(int port) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		final OrderServer orderServer = new OrderServer(http);
		http.createContext(PATH, exchange -> orderServer.createOrder(exchange));
		http.start();
		return orderServer;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private void createOrder(HttpExchange exchange) throws java.io.IOException {
		String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> fields = parse(query == null ? body : query + "&" + body);
		String paycode = fields.get("paycode");
		String answer;
		int status;
		if (paycode == null || paycode.isEmpty()) {
			status = 400;
			answer = "{\"err\":\"paycode missing\"}";
		} else {
			synchronized (this) {
				orders++;
			}
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			String noncestr = md5(fields + timestamp + orders).substring(0, 16);
			String prepayid = "wx" + md5(fields.get("appId") + paycode + fields.get("imei") + noncestr).substring(0, 28);
			String partnerid = String.valueOf(fields.get("channelId"));
			String sign = md5("appid=" + fields.get("appId") + "&noncestr=" + noncestr + "&package=Sign=WXPay&partnerid="
					+ partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp).toUpperCase();
			status = 200;
			answer = "{\"prepayid\":\"" + prepayid + "\",\"noncestr\":\"" + noncestr + "\",\"timestamp\":\"" + timestamp
					+ "\",\"sign\":\"" + sign + "\",\"partnerid\":\"" + partnerid + "\"}";
		}
		Log.i("OrderServer", status + " " + fields + " -> " + answer);
		byte[] bytes = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parse(String form) throws java.io.IOException {
		Map<String, String> fields = new TreeMap<String, String>();
		for (String pair : form.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
