/*
 * Models one page of the my-order list: totalpage gives the page count and lists holds the orders,
 * each with its goods in iteminfo. The order and goods beans are Serializable, so a single order
 * can be handed on whole; OrderEntity itself is not Serializable.
 */
package com.app.szl.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单列表（UrlMyOrder 返回）
 */
public class OrderEntity {

	/**
	 * An int, so an absent key reads as 0 pages.
	 */
	private int totalpage;// 总页数
	private List<ListsBean> lists;

	public int getTotalpage() {
		return totalpage;
	}

	public List<ListsBean> getLists() {
		return lists;
	}

	/**
	 * 一个订单
	 */
	public static class ListsBean implements Serializable {
		private String orderid;
		/**
		 * order_status and orderstatus are separate keys with separate values; the codes listed on
		 * orderstatus apply to that field only.
		 */
		private String order_status;
		private String orderstatus;// 0/1待付款 2已取消 3/6待发货 4已退货 8待收货 9已完成
		private String order_sn;
		private String order_amount;
		private String refund;// 0未申请 1申请退货中 2申请驳回 3退货成功
		private String consignee;
		private String mobile;
		private String address;
		private List<IteminfoBean> iteminfo;

		public String getOrderid() {
			return orderid;
		}

		public String getOrder_status() {
			return order_status;
		}

		public String getOrderstatus() {
			return orderstatus;
		}

		public String getOrder_sn() {
			return order_sn;
		}

		public String getOrder_amount() {
			return order_amount;
		}

		public String getRefund() {
			return refund;
		}

		public String getConsignee() {
			return consignee;
		}

		public String getMobile() {
			return mobile;
		}

		public String getAddress() {
			return address;
		}

		public List<IteminfoBean> getIteminfo() {
			return iteminfo;
		}

		/**
		 * 订单中的一件商品
		 */
		public static class IteminfoBean implements Serializable {
			/**
			 * This class must stay Serializable too, because serialising a ListsBean writes its
			 * iteminfo list and every element in it.
			 */
			private String itemid;
			private String itemname;
			private String img;
			private String specvale;
			private String price;
			private String number;
			private String carriage;// 运费
			private String iscomment;// 0未评价

			public String getItemid() {
				return itemid;
			}

			public String getItemname() {
				return itemname;
			}

			public String getImg() {
				return img;
			}

			public String getSpecvale() {
				return specvale;
			}

			public String getPrice() {
				return price;
			}

			public String getNumber() {
				return number;
			}

			public String getCarriage() {
				return carriage;
			}

			public String getIscomment() {
				return iscomment;
			}
		}
	}
}
