package com.app.utils;

import android.content.Context;

import com.app.szl.constant.Const;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传头像：以 multipart/form-data 提交用户ID（uid）和图片文件，返回服务器的应答文本。
 */
public class UploadUtil {

	private static final String BOUNDARY = "----szlFormBoundary";
	private static final String LINE_END = "\r\n";

	/**
	 * @param uid 用户ID
	 * @param file 图片文件
	 * @param key 图片所在的表单字段名
	 */
	public static String sendIcon(Context context, String uid, File file, String key) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(Const.UrlUploadIcon).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			// 用户ID
			out.write(("--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"uid\"" + LINE_END + LINE_END
					+ uid + LINE_END).getBytes("UTF-8"));
			// 图片
			out.write(("--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + file.getName() + "\"" + LINE_END
					+ "Content-Type: image/jpeg" + LINE_END + LINE_END).getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			out.write((LINE_END + "--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.close();
			// 读取应答
			InputStream response = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int n; response != null && (n = response.read(buf)) > 0;)
				bytes.write(buf, 0, n);
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
