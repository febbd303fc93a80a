/*
 * Collects cart helpers: app version lookup, ID-number check-digit validation, QR bitmap
 * generation, and two ways of changing a cart line's quantity on the server. updateGoodsNumber
 * makes its request on the calling thread and reports through Handler messages. updateGoodsNumberN
 * makes its request in a TaskExecutor network task and then posts either updateSuccess or
 * updateError to the UI thread. updateSuccess reads and writes the CartEntity totals,
 * ShopCartActivity's static dialog and limits, and isShippingLimit. updateGoodsNumberN re-enables
 * the tapped button on every outcome: offline, accepted, rejected or failed.
 */
package com.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.application.MyApplication;
import com.app.szl.R;
import com.app.szl.activity.goods.ShopCartActivity;
import com.app.szl.adapter.ShopCartItemAdapter;
import com.app.szl.constant.Const;
import com.app.szl.entity.CartEntity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.math.BigDecimal;
import java.util.Hashtable;

import org.json.JSONObject;

public class ShopCartUtil {

	/**
	 * Weights for the first 17 digits of an 18-character ID number; each digit is multiplied by
	 * the weight at its position and the products are summed.
	 */
	private static final int[] SFZNum = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6,
			3, 7, 9, 10, 5, 8, 4, 2 };

	/**
	 * Check character for each remainder 0 to 10 of that weighted sum modulo 11; remainder 2 is
	 * handled in JudgeIDNumber as X.
	 */
	private static final int[] resultNum = new int[] { 1, 0, 88, 9, 8, 7, 6, 5,
			4, 3, 2 };

	/**
	 * Static flag shared across the process: updateSuccess sets it to true when the selected total
	 * goes over ShopCartActivity.shippingLimit, and to false otherwise.
	 */
	public static boolean isShippingLimit = false;

	/**
	 * Returns the versionCode of this app's own package, or 0 if the lookup throws.
	 */
	public static int getVersion(Context context) {
		int verCode = 0;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			verCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verCode;
	}

	/**
	 * 判断身份证是否合法
	 * 
	 * @param cardId
	 * @return 校验位是否正确
	 */
	public static boolean JudgeIDNumber(String cardId) {
		boolean valid = false;
		// Only 18-character input is checked and any other length returns false; cardId must not
		// be null, because length() is called on it.
		if (cardId.length() == 18) {
			String preCardID = cardId.substring(0, 17);
			System.out.println(preCardID);
			int total = 0;
			int[] numberArray = new int[17];
			for (int x = 0; x < preCardID.length(); x++) {
				// A non-digit anywhere among the first 17 characters returns false at once.
				try {
					numberArray[x] = Integer.parseInt(preCardID.substring(x,
							x + 1));
				} catch (NumberFormatException e) {
					return false;
				}
			}
			for (int m = 0; m < 17; m++) {
				total = total + SFZNum[m] * numberArray[m];
			}
			// Example: a weighted total of 190 gives 190 % 11 = 3, so the last character must be
			// resultNum[3], which is 9; a total of 189 gives remainder 2 and requires X.
			int checkCode = total % 11;
			String lastNum = "";
			if (checkCode == 2) {
				lastNum = "X";
			} else {
				lastNum = String.valueOf(resultNum[checkCode]);
			}
			// The comparison is case-sensitive, so a trailing lowercase x fails.
			if (cardId.substring(17, 18).equals(lastNum)) {
				valid = true;
			}
		}
		return valid;

	}

	/**
	 * 根据url生成二维码
	 * 
	 * @param url
	 * @return bitmap
	 */
	public static Bitmap createImage(String url) {
		try {
			QRCodeWriter writer = new QRCodeWriter();
			// Null or empty input returns null before any encoding.
			if (url == null || "".equals(url) || url.length() < 1) {
				return null;
			}
			// 把输入的文本转为二维码
			BitMatrix martix = writer.encode(url, BarcodeFormat.QR_CODE, 200,
					200);
			System.out.println("w:" + martix.getWidth() + "h:"
					+ martix.getHeight());
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// The UTF-8 hint makes characters outside Latin-1 keep their bytes in the code; this
			// second matrix is the one drawn into the bitmap.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer2 = new QRCodeWriter();
			BitMatrix bitMatrix = writer2.encode(url, BarcodeFormat.QR_CODE,
					200, 200, hints);
			int width = 200;
			int height = 200;
			// One ARGB int per pixel in row-major order: module (x, y) goes to index y * 200 + x,
			// so (3, 2) lands at 403. Set modules become opaque black and the others opaque white.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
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

	/**
	 * 更新商品数量
	 * 
	 * @param context
	 * @param handler
	 * @param goodsId
	 * @param recId
	 * @param psStyle
	 * @param goodsNumber
	 * @param succeed
	 * @param error
	 * @return 是否更新成功
	 */
	public static boolean updateGoodsNumber(Context context, Handler handler,
			final String goodsId, final String recId, final String psStyle,
			int goodsNumber, int succeed, int error) {
		boolean b = false;
		// With no handler supplied, a new Handler and the fixed codes 1 and 2 are used, overriding
		// the succeed and error arguments.
		if (handler == null) {
			handler = new Handler();
			succeed = 1;
			error = 2;
		}
		// Offline: a toast is shown, no message is sent and false is returned.
		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			FinalToast.netTimeOutMakeText(context);
		} else {
			try {
				String Url = Const.UrlUpdateGoodsNumber + "&goodsId=" + goodsId
						+ "&recId=" + recId + "&psStyle=" + psStyle
						+ "&goodsNumber=" + goodsNumber;
				// Json.doGet is called on the calling thread; the reply is parsed as JSON whose
				// status field is the string 0 on success.
				String date = Json.doGet(Url);
				JSONObject jsonObject = new JSONObject(date);
				String status = jsonObject.getString("status");

				if (status.equals("0")) {
					handler.sendEmptyMessage(succeed);
					b = true;
				} else {
					// Any other status sends the server's msg text as msg.obj under the error
					// code, and the method returns false.
					Message msg = new Message();
					msg.what = error;
					msg.obj = jsonObject.getString("msg");
					handler.sendMessage(msg);
				}

			} catch (Exception e) {
				// Parse or request failures are only printed; no message is sent and false is
				// returned.
				e.printStackTrace();
			}
		}
		return b;
	}

	public static void updateGoodsNumberN(Context context, final Button btnView,
			final String addOrcut, final TextView tvAddCartnum,
			final TextView cartItemTvNum, final TextView tvToatalPrice,
			final TextView tvRevenue, final TextView btnGopay,
			final TextView tvTishi, final boolean isSelect,
			final CartEntity cartEntity,
			final ShopCartItemAdapter shopCartItemAdapter, final int id) {

		if (NetworkUtil.isNetworkEnabled(context) == -1) {

			FinalToast.netTimeOutMakeText(context);
			btnView.setClickable(true);
		} else {
			
			if (ShopCartActivity.dialog != null
					&& !ShopCartActivity.dialog.isShowing()) {
				ShopCartActivity.dialog.cancel();
			}
			// The item lookup, request and parsing run as a TaskExecutor network task; view
			// updates for a server reply are posted back through updateSuccess or updateError.
			TaskExecutor.executeNetTask(new Runnable() {

				@Override
				public void run() {
					try {
						CartEntity.GoodsListEntity goodsListEntity = (CartEntity.GoodsListEntity) shopCartItemAdapter
								.getItem(id);
						// The new count is the adapter's stored count plus or minus one: a stored
						// 3 with add sends 4 and with cut sends 2, while any other addOrcut value
						// resends 3 unchanged.
						int num = Integer.parseInt(goodsListEntity
								.getGoodsNumber());
						if (addOrcut.equals("cut")) {
							num--;
						} else if (addOrcut.equals("add")) {
							num++;
						}

						String Url = Const.UrlUpdateGoodsNumber + "&goodsId="
								+ goodsListEntity.getGoodsId() + "&recId="
								+ goodsListEntity.getRecId() + "&psStyle="
								+ goodsListEntity.getPsStyle() + "&goodsNumber="
								+ num + "&userId="
								+ MySharedData.sharedata_ReadString(
										MyApplication.context, "user_id");

						String date = Json.doGet(Url);
						JSONObject jsonObject = new JSONObject(date);
						String status = jsonObject.getString("status");
						// The item's stored count changes only after the server accepts the
						// change, so a rejected change leaves the adapter data as it was.
						if (status.equals("0")) {
							goodsListEntity.setGoodsNumber(num+"");
							updateSuccess(isSelect, btnView, tvAddCartnum,
									num, addOrcut, Double
											.parseDouble(goodsListEntity.getGoodsPrice()),
									Double.parseDouble(goodsListEntity.getTaxFee()),
									cartItemTvNum, tvToatalPrice, tvRevenue,
									btnGopay, tvTishi, cartEntity);
						} else {
							updateError(btnView, jsonObject.getString("msg"));
						}
					} catch (Exception e) {
						e.printStackTrace();
						btnView.setClickable(true);
					}

				}
			});
		}
	}

	/**
	 * Called from the network task, so every effect is posted to the UI thread.
	 */
	private static void updateSuccess(final boolean isSelcte,
			final Button btnView, final TextView tvAddCartnum,
			final int goodsNumber, final String addOrcut,
			final double itemPrice, final double itemTaxFee,
			final TextView cartItemTvNum, final TextView tvToatalPrice,
			final TextView tvRevenue, final TextView btnGopay,
			final TextView tvTiShi, final CartEntity cartEntity) {
		TaskExecutor.runTaskOnUiThread(new Runnable() {

			@SuppressLint("NewApi")
			@Override
			public void run() {
				// The shared dialog is cancelled on every accepted reply, whether or not the line
				// is selected.
				if (ShopCartActivity.dialog != null) {
					ShopCartActivity.dialog.cancel();
				}
				int num = goodsNumber;
				int totalGoodNum = cartEntity.getTotalGoodsNum();
				double totalPrice = cartEntity.getTotalPrice();
				double totalTaxFee = cartEntity.getTotalTaxFee();
				tvAddCartnum.setText(num + "");
				cartItemTvNum.setText(num + "");

				// Cart-wide totals move only when this line is selected, and unselected lines just
				// show their new count. Each tap changes the totals by exactly one unit price and
				// one unit tax fee.
				if (isSelcte) {
					if (addOrcut.equals("cut")) {
						totalGoodNum--;
						totalPrice -= itemPrice;
						totalTaxFee -= itemTaxFee;
					} else if (addOrcut.equals("add")) {
						totalGoodNum++;
						totalPrice += itemPrice;
						totalTaxFee += itemTaxFee;
					}
					// The fraction is dropped before the comparison: a total of 500.9 against a
					// limit of 500 gives 500, which is not over the limit, so the tip is hidden.
					if ((int) totalPrice > ShopCartActivity.shippingLimit) {
						tvTiShi.setVisibility(View.VISIBLE);
						tvTiShi.setText(ShopCartActivity.shippingInfo);
						isShippingLimit = true;
						btnGopay.setClickable(false);
						btnGopay.setBackground(MyApplication.resources
								.getDrawable(R.drawable.cart_btn_no_enable_bg));
						btnGopay.setTextColor(MyApplication.resources
								.getColor(R.color.text_hui_9));
					} else {
						isShippingLimit = false;
						tvTiShi.setVisibility(View.GONE);
					}

					cartEntity.setTotalGoodsNum(totalGoodNum);
					// Both totals are rounded to two places, half up, before they are stored; for
					// example 10.126 becomes 10.13.
					totalTaxFee = new BigDecimal(totalTaxFee).setScale(2,
							BigDecimal.ROUND_HALF_UP).doubleValue();
					totalPrice = new BigDecimal(totalPrice).setScale(2,
							BigDecimal.ROUND_HALF_UP).doubleValue();
					cartEntity.setTotalPrice(totalPrice);
					cartEntity.setTotalTaxFee(totalTaxFee);

					String strTotalPrice = "";
					// Tax is added to the displayed total only when it is above
					// ShopCartActivity.taxLimit: with a limit of 50, a price of 300 and a tax of
					// 60 shows 360.0, while a tax of exactly 50 shows 300.0.
					boolean rel = judgeTaxFeeIsBeyond(totalTaxFee, tvRevenue);
					if (rel) {
						strTotalPrice = (cartEntity.getTotalPrice() + totalTaxFee)
								+ "";
					} else {
						strTotalPrice = cartEntity.getTotalPrice() + "";
					}
					tvToatalPrice.setText(strTotalPrice);
					btnGopay.setText("结算(" + cartEntity.getTotalGoodsNum()
							+ ")件");
				}
				// The tapped button is re-enabled whether or not the line was selected, so the
				// next tap is accepted.
				btnView.setClickable(true);
			}
		});
	}

	/**
	 * Sets tvRevenue as a side effect: the tax amount when it is strictly above the limit,
	 * otherwise ￥0. A tax exactly equal to the limit counts as not beyond and returns false.
	 */
	public static boolean judgeTaxFeeIsBeyond(double totalTaxFee,
			TextView tvRevenue) {
		double BeyondTaxFee = ShopCartActivity.taxLimit;
		if (totalTaxFee > BeyondTaxFee) {
			tvRevenue.setText("￥" + totalTaxFee);
		} else {
			tvRevenue.setText("￥0");
		}
		return totalTaxFee > BeyondTaxFee ? true : false;
	}

	/**
	 * Shows the server's message and re-enables the button on the UI thread, leaving the item
	 * count and the totals untouched.
	 */
	private static void updateError(final Button btnView, final String errorMsg) {
		TaskExecutor.runTaskOnUiThread(new Runnable() {

			@Override
			public void run() {
				FinalToast.ToastContent(MyApplication.context, errorMsg);
				btnView.setClickable(true);
			}
		});
	}
}
