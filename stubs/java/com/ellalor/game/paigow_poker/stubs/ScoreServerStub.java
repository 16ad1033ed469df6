package com.ellalor.game.paigow_poker.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain STAND-IN for the game's score server, which can't be had here and is not rebuilt.
 * It keeps in memory the form fields POSTed to .../receive_score and answers every request with a
 * list page of them. The app reaches it as its HTTP proxy (http.proxyHost=127.0.0.1,
 * http.proxyPort=its port), so requests arrive with Const.URL_SERVER's absolute URIs.
 * Alone: java stubs/java/com/ellalor/game/paigow_poker/stubs/ScoreServerStub.java [port]
 */
public class ScoreServerStub {
	public final List<Map<String, String>> scores = Collections.synchronizedList(new ArrayList<>());
	private final HttpServer server;

	public ScoreServerStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		if (ex.getRequestURI().getPath().endsWith("/receive_score")) {
			Map<String, String> fields = new LinkedHashMap<>();
			for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			scores.add(fields);
		}
		StringBuilder page = new StringBuilder("<html><body><table>");
		synchronized (scores) {
			for (Map<String, String> fields : scores) {
				page.append("<tr>");
				for (String value : fields.values()) {
					page.append("<td>").append(value.replace("&", "&amp;").replace("<", "&lt;")).append("</td>");
				}
				page.append("</tr>");
			}
		}
		byte[] bytes = page.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	public static void main(String[] args) throws IOException {
		ScoreServerStub stub = new ScoreServerStub(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Score server stand-in at 127.0.0.1:" + stub.port());
	}
}
