/*
 * Sends text fields and files to a URL as one multipart/form-data POST and returns the reply body
 * as UTF-8 text. Text parts are written first, then file parts, each opened by the boundary line,
 * and the body ends with the closing boundary. The reply is read from the normal stream below
 * status 400 and from the error stream otherwise. The connection is disconnected on every exit,
 * and any I/O or HTTP failure is thrown to the caller.
 */
package com.app.view.choosepicture.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 以 multipart/form-data 上传文字参数和文件，返回服务器的回复
 */
public class UploaderUtil {

	private static final String BOUNDARY = "----szlUploaderBoundary";
	private static final String LINE_END = "\r\n";

	/**
	 * Both maps must be non-null; two empty maps give a body holding only the closing boundary.
	 */
	public static String post(String url, Map<String, String> params, Map<String, File> files) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		try {
			try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
				// 文字参数
				for (Map.Entry<String, String> entry : params.entrySet()) {
					out.write(("--" + BOUNDARY + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END)
							.getBytes("UTF-8"));
					out.write(entry.getValue().getBytes("UTF-8"));
					out.write(LINE_END.getBytes("UTF-8"));
				}
				// 文件
				for (Map.Entry<String, File> entry : files.entrySet()) {
					out.write(("--" + BOUNDARY + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
							+ entry.getValue().getName() + "\"" + LINE_END).getBytes("UTF-8"));
					// Every file part is labelled image/jpeg, whatever the file holds.
					out.write(("Content-Type: image/jpeg" + LINE_END + LINE_END).getBytes("UTF-8"));
					try (InputStream in = new FileInputStream(entry.getValue())) {
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0;) {
							out.write(buf, 0, n);
						}
					}
					out.write(LINE_END.getBytes("UTF-8"));
				}
				out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
				out.flush();
			}
			// 读取回复
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The error stream can be null, hence the null check in the loop; try-with-resources
			// accepts a null resource and simply does not close it.
			try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				byte[] buf = new byte[4096];
				for (int n; in != null && (n = in.read(buf)) > 0;) {
					bytes.write(buf, 0, n);
				}
			}
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
