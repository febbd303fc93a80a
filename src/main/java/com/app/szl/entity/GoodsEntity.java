/*
 * Mirrors the goods-detail response field for field: Gson matches each JSON key to the field of
 * the same name, so renaming a field such as store_name or iscollect stops that value from being
 * filled. There are no setters. Prices, grades and stock arrive as text that callers must parse. A
 * key missing from the response leaves its field null, including the lists.
 */
package com.app.szl.entity;

import java.util.List;

/**
 * 商品详情（UrlGetGoodsDetail 的整个返回，Gson 填充）：店铺、属性、商品信息、规格。
 */
public class GoodsEntity {
	private StoreinfoBean storeinfo;// 店铺信息，可为空
	private List<ItemAttrBean> itemAttr;// 商品属性
	private IteminfoBean iteminfo;// 商品信息
	private List<ProductspcBean> productspc;// 规格

	public StoreinfoBean getStoreinfo() {
		return storeinfo;
	}

	public List<ItemAttrBean> getItemAttr() {
		return itemAttr;
	}

	public IteminfoBean getIteminfo() {
		return iteminfo;
	}

	public List<ProductspcBean> getProductspc() {
		return productspc;
	}

	/**
	 * 店铺：名称、头像（相对路径）、三项评分（数字文本）、电话。
	 */
	public static class StoreinfoBean {
		/**
		 * head_pic holds a relative path, so it must be joined with a base address before it can
		 * be loaded.
		 */
		private String store_name;
		private String head_pic;
		private String comment_grade;
		private String logistics_grade;
		private String service_grade;
		private String store_user;

		public String getStore_name() {
			return store_name;
		}

		public String getHead_pic() {
			return head_pic;
		}

		public String getComment_grade() {
			return comment_grade;
		}

		public String getLogistics_grade() {
			return logistics_grade;
		}

		public String getService_grade() {
			return service_grade;
		}

		public String getStore_user() {
			return store_user;
		}
	}

	/**
	 * 一条商品属性：名称和值。
	 */
	public static class ItemAttrBean {
		private String attrname;
		private String attrvalue;

		public String getAttrname() {
			return attrname;
		}

		public String getAttrvalue() {
			return attrvalue;
		}
	}

	/**
	 * 商品信息。inventory 为库存数字文本，iscollect 为 "1" 时已收藏。
	 */
	public static class IteminfoBean {
		private String itemimg;
		private String itemname;
		private String bn;
		private String price;
		private String carriage;
		private String inventory;
		/**
		 * Compare it as text, for example "1".equals(iscollect), since it is a String and may be
		 * null.
		 */
		private String iscollect;
		private String carriagenote;

		public String getItemimg() {
			return itemimg;
		}

		public String getItemname() {
			return itemname;
		}

		public String getBn() {
			return bn;
		}

		public String getPrice() {
			return price;
		}

		public String getCarriage() {
			return carriage;
		}

		public String getInventory() {
			return inventory;
		}

		public String getIscollect() {
			return iscollect;
		}

		public String getCarriagenote() {
			return carriagenote;
		}
	}

	/**
	 * 一个规格：名称、价格、库存、产品 id。
	 */
	public static class ProductspcBean {
		private String selval;
		private String price;
		private String inventory;
		private String productid;

		public String getSelval() {
			return selval;
		}

		public String getPrice() {
			return price;
		}

		public String getInventory() {
			return inventory;
		}

		public String getProductid() {
			return productid;
		}
	}
}
