/*
 * Posts files and text fields as one multipart/form-data request over HttpURLConnection and
 * returns the response body. Files are written first, each as its own part, then every name-value
 * pair, then the closing boundary; the reply is read back as UTF-8 after the body is flushed. On
 * IOException an empty string is returned, and the finally block closes the streams and
 * disconnects.
 */
package com.app.utils;

import android.util.Log;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpImageLoader {
	private static final String TAG = "AA";

	/**
	 * 上传多个文件及参数
	 * 
	 * @param Url
	 * @param fileList
	 * @param params
	 * @param mkey
	 * @return
	 */
	public static String MyUploadMultiFileSync(String Url, List<String> fileList, List<NameValuePair> params, String mkey) {
		// Stays empty unless the whole exchange succeeds.
		String reulstCode = "";
		HttpURLConnection con = null;
		DataOutputStream ds = null;
		InputStream is = null;
		
		try {

			String end = "\r\n";
			String twoHyphens = "--";
			// Each part starts with "--" plus this value, and the body ends with "--" plus this
			// value plus "--".
			String boundary = "--------boundary";
			URL url = new URL(Url);
			
			con = (HttpURLConnection) url.openConnection();

			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);

			con.setRequestMethod("POST");

			con.setRequestProperty("Connection", "Keep-Alive");

			con.setRequestProperty("Charset", "UTF-8");

			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			StringBuffer sb = new StringBuffer();
			ds = new DataOutputStream(con.getOutputStream());
			int index = 0;
			while (index < fileList.size()) {
				String file = fileList.get(index);
				// The part's filename is the text after the last '/', e.g. "/sdcard/pics/a.jpg"
				// gives "a.jpg"; a path without '/' is used whole.
				String filename = file.substring(file.lastIndexOf("/") + 1);
				Log.i(TAG, "filename= " + filename);
				StringBuilder fileBuilde = new StringBuilder();
				fileBuilde.append(twoHyphens);
				fileBuilde.append(boundary);
				fileBuilde.append(end);
				
				
				fileBuilde.append("Content-Disposition: form-data; ");
				// 字段名为 mkey[index]
				fileBuilde.append("name=\"" + mkey + "[" + index + "]\"" + ";filename=");
				
				fileBuilde.append("\"" + filename + "\"");
				fileBuilde.append(end);
				fileBuilde.append("Content-Type: ");
				// Every file is labelled image/jpeg, whatever its contents.
				fileBuilde.append("image/jpeg");
				fileBuilde.append(end);
				fileBuilde.append(end);
				ds.write(fileBuilde.toString().getBytes("UTF-8"));
				// File bytes are copied in 1024-byte chunks and the part ends with CRLF; the inner
				// finally closes the file even if a write fails.
				FileInputStream fStream = new FileInputStream(file);
				try {
					int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];
					int length = -1;
					while ((length = fStream.read(buffer)) != -1) {
						ds.write(buffer, 0, length);
					}
					ds.writeBytes(end);
				} finally {
					fStream.close();
				}
				index++;
			}

			StringBuilder stringBuilder = new StringBuilder();
			// Text fields follow the files, each as a named part without a filename; null or empty
			// params adds none.
			if (params != null && !params.isEmpty()) {
				for (NameValuePair entry : params) {
					stringBuilder.append(twoHyphens);
					stringBuilder.append(boundary);
					stringBuilder.append(end);
					
					stringBuilder.append("Content-Disposition: form-data; ");
					stringBuilder.append("name=\"");
					stringBuilder.append(entry.getName() + "\"");
					stringBuilder.append(end);
					stringBuilder.append(end);
					stringBuilder.append(entry.getValue());
					stringBuilder.append(end);
				}
			}

			// The closing delimiter is written even when no files or fields were added.
			stringBuilder.append(twoHyphens);
			stringBuilder.append(boundary);
			stringBuilder.append(twoHyphens);
			stringBuilder.append(end);

			ds.write(stringBuilder.toString().getBytes("UTF-8"));
			ds.flush();
			Log.i(TAG, "sb2:" + stringBuilder.toString());

			is = con.getInputStream();
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");
			StringBuffer b = new StringBuffer();
			// Reads the reply one char at a time; the result is trimmed of surrounding whitespace.
			for (int ch; (ch = reader.read()) != -1;) {
				b.append((char) ch);
			}
			reulstCode = b.toString().trim();
			ds.close();

		} catch (IOException e) {
			Log.i(TAG, "IOException: " + e);
			e.printStackTrace();
		} finally {
			closeQuietly(is);
			closeQuietly(ds);
			if (con != null) {
				con.disconnect();
			}
		}
		return reulstCode;
	}

	/**
	 * Closes a stream if present, logging instead of throwing so the remaining cleanup still runs.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				Log.i(TAG, "IOException: " + e);
			}
		}
	}

}
