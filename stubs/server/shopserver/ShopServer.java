package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the shop's HTTP backend (the JDK's com.sun.net.httpserver) on 127.0.0.1. The
 * address is the system property szl.domain, which also points the app's Const at it. Every
 * reply is computed from the state in {@link Store}; the endpoints are registered by the *Api
 * classes of this package. An uploaded file is served back from its path "uploads/<name>"; any other
 * path that ends in an image extension gets a placeholder image.
 *
 * The app sends parameters in several shapes ("path?k=v", "path&k=v", "path?a=1?b=2"), so the
 * path ends at the first "?" or "&" and each later "?" also starts a parameter.
 */
public class ShopServer {

	public interface Api {
		/** The reply: JSON text, or HTML when it starts with "<". */
		String handle(Req req) throws Exception;
	}

	private static final Map<String, Api> apis = new HashMap<String, Api>();
	private static HttpServer server;

	public static String domain() {
		return System.getProperty("szl.domain", "http://127.0.0.1:8123/");
	}

	/** Starts the server once per JVM, and in any case gives it a fresh state. */
	public static synchronized void start() throws Exception {
		Store.reset();
		if (server != null)
			return;
		HomeApi.routes();
		GoodsApi.routes();
		DetailApi.routes();
		CartApi.routes();
		OrderApi.routes();
		UserApi.routes();
		WalletApi.routes();
		FriendsApi.routes();
		URI uri = new URI(domain());
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
		} catch (BindException e) {
			throw new IllegalStateException("port " + uri.getPort() + " is taken: " + e.getMessage());
		}
		server.createContext("/", ShopServer::serve);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	static void register(String path, Api api) {
		apis.put(path, api);
	}

	/** A plain HTML page headed by its title. */
	public static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\" />"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" /><title>" + title
				+ "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	/** {"status": status, key1: value1, ...} */
	public static String reply(String status, Object... keysAndValues) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("status", status);
		for (int i = 0; i < keysAndValues.length; i += 2)
			json.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return json.toString();
	}

	private static void serve(HttpExchange exchange) {
		try {
			String raw = exchange.getRequestURI().getRawPath().substring(1);
			if (exchange.getRequestURI().getRawQuery() != null)
				raw += "?" + exchange.getRequestURI().getRawQuery();
			int cut = raw.length();
			for (char c : new char[] { '?', '&' })
				if (raw.indexOf(c) >= 0)
					cut = Math.min(cut, raw.indexOf(c));
			Req req = new Req(URLDecoder.decode(raw.substring(0, cut), "UTF-8"));
			parseForm(req, raw.substring(cut).replace('?', '&'));
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data"))
				parseMultipart(req, body, type.substring(type.indexOf("boundary=") + 9));
			else
				parseForm(req, new String(body, StandardCharsets.UTF_8));

			Api api = apis.get(req.path);
			if (api != null) {
				String reply = api.handle(req);
				send(exchange, 200, reply.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
						reply.getBytes(StandardCharsets.UTF_8));
			} else if (req.path.startsWith("uploads/") && !req.path.contains("..") && new File("target", req.path).isFile()) {
				// an uploaded file (kept under target/uploads) is served back as it was sent
				send(exchange, 200, "image/jpeg", Files.readAllBytes(new File("target", req.path).toPath()));
			} else if (req.path.matches("(?i).*\\.(png|jpe?g|gif)$")) {
				send(exchange, 200, "image/png", readAll(ShopServer.class.getResourceAsStream("/placeholder.png")));
			} else {
				send(exchange, 404, "text/plain", ("no such path: " + req.path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				send(exchange, 500, "application/json", reply("0", "msg", "服务器错误: " + e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		}
	}

	private static void parseForm(Req req, String form) throws Exception {
		for (String pair : form.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			req.params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static void parseMultipart(Req req, byte[] body, String boundary) throws Exception {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0)
				continue;
			String headers = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName == null) {
				req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			} else {
				File dir = new File("target/uploads");
				dir.mkdirs();
				File file = new File(dir, Store.nextId() + "_" + new File(fileName).getName());
				try (FileOutputStream out = new FileOutputStream(file)) {
					out.write(content.getBytes(StandardCharsets.ISO_8859_1));
				}
				req.files.put(name, file);
			}
		}
	}

	private static String attribute(String headers, String name) {
		int at = headers.indexOf(" " + name + "=\"");
		if (at < 0)
			at = headers.indexOf(";" + name + "=\"");
		if (at < 0)
			return null;
		int start = at + name.length() + 3;
		return headers.substring(start, headers.indexOf('"', start));
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
