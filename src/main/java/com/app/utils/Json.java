/*
 * Blocking HTTP helpers on HttpURLConnection plus small text utilities. doGet, doGet2 and doPost2
 * all go through request, which escapes the URL, sets 15-second connect and read timeouts, writes
 * a form body for POST and reads the whole reply as UTF-8. Any exception there yields "". Except
 * for encode, the other helpers also turn failure into "" or the unchanged input.
 */
package com.app.utils;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;

/**
 * 网络请求与 JSON 工具。请求失败时返回 ""。
 */
public class Json {

	private static final int TIMEOUT = 15000;

	public static String doGet(String url) {
		return request(url, null);
	}

	public static String doGet2(String url) {
		return request(url, null);
	}

	public static String doPost2(String url, List<NameValuePair> params) {
		StringBuilder body = new StringBuilder();
		try {
			for (NameValuePair pair : params) {
				// '&' goes only between pairs: [(a,1),(b,"x y"),(c,null)] becomes "a=1&b=x+y&c=".
				if (body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
		} catch (Exception e) {
			// An encoding failure returns "" without sending anything.
			return "";
		}
		return request(url, body.toString());
	}

	/** 取 key 的值作文本；缺少该键或不是 JSON 时返回 "" */
	public static String jsonAnalyze(String json, String key) {
		try {
			Object value = new JSONObject(json).opt(key);
			// Non-string values come back as text, so {"status":1} gives "1", and a JSON null
			// gives "null".
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String MD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Unlike the other helpers here, this one passes encoding errors to the caller.
	 */
	public static String encode(String str) throws Exception {
		return URLEncoder.encode(str, "UTF-8");
	}

	public static String decoder(String str) {
		try {
			return URLDecoder.decode(str, "UTF-8");
		} catch (Exception e) {
			// Malformed input such as a lone "%" is returned unchanged.
			return str;
		}
	}

	private static String request(String url, String postBody) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(escape(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (postBody != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(postBody.getBytes("UTF-8"));
				out.close();
			}
			// For status 400 and above, the error stream is read so the server's error body is
			// still returned. That stream may be null, hence the check in the loop.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/** 地址中未编码的空格、中文等字符按 UTF-8 编码，已编码的部分保持不变 */
	private static String escape(String url) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (char c : url.toCharArray()) {
			// Printable ASCII is kept, including '%' so existing escapes survive, minus the listed
			// characters. Everything else is UTF-8 encoded: "a b" gives "a%20b" and "中" gives
			// "%E4%B8%AD".
			if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0)
				sb.append(c);
			else
				sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
		}
		return sb.toString();
	}
}
