/*
 * Cart helpers: a positive-price check, a tax-limit check handed to ShopCartUtil, and
 * updateGoodsNumberN. That method checks the network, computes the row's new count on a network
 * thread and calls the change-number URL. Back on the main thread it updates the row and, for a
 * selected row, the cart's item count and total. The pressed button is made clickable again on
 * every path.
 */
package com.app.utils;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.application.MyApplication;
import com.app.szl.constant.Const;
import com.app.szl.entity.ShoppingEntity;

import java.math.BigDecimal;

/**
 * 购物车（ShoppingEntity）用到的工具方法，与 ShopCartUtil 对应
 */
public class Util {

	/**
	 * 金额是否大于 0
	 */
	public static boolean priceCompareZero(String price) {
		try {
			// "0.01" gives true; "0", "-1", text that is not a number, or null (its NPE is caught)
			// give false.
			return new BigDecimal(price.trim()).compareTo(BigDecimal.ZERO) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 税费是否超出限额，同 ShopCartUtil.judgeTaxFeeIsBeyond
	 */
	public static boolean judgeTaxFeeIsBeyond(double totalTaxFee, TextView tvRevenue) {
		return ShopCartUtil.judgeTaxFeeIsBeyond(totalTaxFee, tvRevenue);
	}

	/**
	 * 修改购物车商品数量（加或减 1），成功后更新该行数量和已选商品的合计。
	 * cartItemAdapter 是该店铺的商品列表适配器（CartItemAdapter），id 为行号
	 */
	public static void updateGoodsNumberN(Context context, final Button btnView,
			final String addOrcut, final TextView tvAddCartnum,
			final TextView cartItemTvNum, final TextView tvToatalPrice,
			final TextView tvRevenue, final Button btnGopay,
			final TextView tvTishi, final boolean isSelect,
			final ShoppingEntity cartEntity,
			final BaseAdapter cartItemAdapter, final int id) {

		if (NetworkUtil.isNetworkEnabled(context) == -1) {
			FinalToast.netTimeOutMakeText(context);
			// The button is re-enabled on this early return too, matching the end of the UI
			// callback.
			btnView.setClickable(true);
			return;
		}
		TaskExecutor.executeNetTask(new Runnable() {

			@Override
			public void run() {
				final ShoppingEntity.IteminfoBean item = (ShoppingEntity.IteminfoBean) cartItemAdapter.getItem(id);
				// An addOrcut other than "add" or "cut" leaves the count unchanged and still sends
				// it.
				int num = Integer.parseInt(item.getNumber());
				if (addOrcut.equals("cut")) {
					num--;
				} else if (addOrcut.equals("add")) {
					num++;
				}
				final int goodsNumber = num;
				// For example, number "3" with "add" requests number=4 for that item id.
				final String result = Json.doGet(Const.UrlchangeNum + "?id=" + item.getId() + "&number=" + goodsNumber);
				TaskExecutor.runTaskOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Only status "1" changes local data. Any other reply, including "" after
						// a failed request, shows the server's msg, which is empty in that case.
						if (Json.jsonAnalyze(result, "status").equals("1")) {
							item.setNumber(goodsNumber + "");
							tvAddCartnum.setText(goodsNumber + "");
							cartItemTvNum.setText("x" + goodsNumber);
							if (isSelect) {
								int totalGoodsNum = cartEntity.getTotalnum();
								double totalPrice = cartEntity.getTotal();
								double itemPrice = Double.parseDouble(item.getPrice());
								if (addOrcut.equals("cut")) {
									totalGoodsNum--;
									// For example, total 10.5, price 3.2 and "add" give 13.7,
									// rounded half-up to two places below.
									totalPrice -= itemPrice;
								} else if (addOrcut.equals("add")) {
									totalGoodsNum++;
									totalPrice += itemPrice;
								}
								cartEntity.setTotalnum(totalGoodsNum);
								cartEntity.setTotal(new BigDecimal(totalPrice).setScale(2,
										BigDecimal.ROUND_HALF_UP).doubleValue());
								// 此购物车的商品没有税费
								judgeTaxFeeIsBeyond(0, tvRevenue);
								tvToatalPrice.setText(cartEntity.getTotal() + "");
								btnGopay.setText("结算(" + cartEntity.getTotalnum() + "件)");
							}
						} else {
							FinalToast.ToastContent(MyApplication.context, Json.jsonAnalyze(result, "msg"));
						}
						btnView.setClickable(true);
					}
				});
			}
		});
	}
}
