/*
 * Holds the parsed cart. total and totalnum come from the response and can be overwritten through
 * their setters, and each row's number can change through setNumber. Nothing here recomputes the
 * totals from the rows.
 */
package com.app.szl.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车列表（Gson 解析 UrlGetCartList 的返回）：合计金额、合计件数和每行商品。
 */
public class ShoppingEntity {

	private double total;
	private int totalnum;
	private List<IteminfoBean> iteminfo;

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	public List<IteminfoBean> getIteminfo() {
		return iteminfo;
	}

	/**
	 * 购物车中的一行商品，结算时放进 Bundle 传给结算页面
	 */
	public static class IteminfoBean implements Serializable {
		private String id;// 购物车行 id
		private String itemname;
		private String itemimg;
		private String price;
		/**
		 * number and inventory are both text, so checking a quantity against stock means parsing
		 * both first, for example Integer.parseInt("3") <= Integer.parseInt("5").
		 */
		private String number;
		private String inventory;// 库存
		private String selval;// 规格
		private String bn;
		private String carriage;// 运费
		private String productid;

		public String getId() {
			return id;
		}

		public String getItemname() {
			return itemname;
		}

		public String getItemimg() {
			return itemimg;
		}

		public String getPrice() {
			return price;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getInventory() {
			return inventory;
		}

		public String getSelval() {
			return selval;
		}

		public String getBn() {
			return bn;
		}

		public String getCarriage() {
			return carriage;
		}

		public String getProductid() {
			return productid;
		}
	}
}
