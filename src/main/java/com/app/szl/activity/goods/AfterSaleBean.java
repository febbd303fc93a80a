/*
 * Read-only holder for an after-sale list response: the top level holds records, and each record
 * holds its goods. There are only getters, and every value stays a string, including the status
 * and type codes.
 */
package com.app.szl.activity.goods;

import java.util.List;

/**
 * 售后记录列表（UrlAfterSaleList 返回）
 */
public class AfterSaleBean {

	/**
	 * This stays null when nothing fills it, since no constructor or setter here sets it.
	 */
	private List<ListsBean> lists;

	public List<ListsBean> getLists() {
		return lists;
	}

	/**
	 * 一条售后记录
	 */
	public static class ListsBean {
		private String id;
		private String orderid;
		private String order_sn;
		private String status;// 0待审核 1待买家发货 2待卖家收货 3退款成功 -1申请驳回 -2买家撤销
		private String type;// 1退货 2退款
		/**
		 * These are the goods of this one record, each with a name, an image, a price and a
		 * quantity, all as strings.
		 */
		private List<IteminfoBean> iteminfo;

		public String getId() {
			return id;
		}

		public String getOrderid() {
			return orderid;
		}

		public String getOrder_sn() {
			return order_sn;
		}

		public String getStatus() {
			return status;
		}

		public String getType() {
			return type;
		}

		public List<IteminfoBean> getIteminfo() {
			return iteminfo;
		}

		/**
		 * 售后订单中的商品
		 */
		public static class IteminfoBean {
			private String itemname;
			private String img;
			private String price;
			private String number;

			public String getItemname() {
				return itemname;
			}

			public String getImg() {
				return img;
			}

			public String getPrice() {
				return price;
			}

			public String getNumber() {
				return number;
			}
		}
	}
}
