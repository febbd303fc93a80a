/*
 * Holds a paged product list: a status code, a message, a total page count and a list of
 * ItemsEntity rows, each row keeping id, image, name, price and bn as plain strings. Every member
 * is a bare setter or getter, so nothing is checked or converted, and price stays text.
 */
package com.app.szl.entity;

import java.util.List;

public class ProductsEntity {

	private String msg;
	private int totalpage;
	private List<ItemsEntity> items;
	private int status;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}

	public void setItems(List<ItemsEntity> items) {
		this.items = items;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public int getTotalpage() {
		return totalpage;
	}

	public List<ItemsEntity> getItems() {
		return items;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Non-static inner class, so each row needs an enclosing ProductsEntity and is created as
	 * outer.new ItemsEntity().
	 */
	public class ItemsEntity {
		private String itemid;
		private String itemimg;
		private String itemname;
		private String price;
		private String bn;

		public void setItemid(String itemid) {
			this.itemid = itemid;
		}

		public void setItemimg(String itemimg) {
			this.itemimg = itemimg;
		}

		public void setItemname(String itemname) {
			this.itemname = itemname;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setBn(String bn) {
			this.bn = bn;
		}

		public String getItemid() {
			return itemid;
		}

		public String getItemimg() {
			return itemimg;
		}

		public String getItemname() {
			return itemname;
		}

		public String getPrice() {
			return price;
		}

		public String getBn() {
			return bn;
		}
	}
	
}
