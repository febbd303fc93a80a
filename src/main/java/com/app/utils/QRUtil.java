/*
 * Renders text as a black-on-white QR code bitmap of the requested size with ZXing. The UTF-8 hint
 * lets non-ASCII text encode.
 */
package com.app.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具
 */
public class QRUtil {

	/**
	 * 根据内容生成二维码
	 * 
	 * @param content
	 * @param width
	 * @param height
	 * @return bitmap，生成失败时为 null
	 */
	public static Bitmap generateBitmap(String content, int width, int height) {
		try {
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix bitMatrix = new QRCodeWriter().encode(content,
					BarcodeFormat.QR_CODE, width, height, hints);
			// Pixels are stored row by row at y*width+x. For example, width 200 puts (x=5, y=2) at
			// index 405.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Set modules become opaque black and the rest opaque white, so the result has
					// no transparent pixels.
					if (bitMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
