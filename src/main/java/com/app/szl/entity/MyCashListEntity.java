/*
 * Holds one page of earnings records plus the page count. Nothing here has a setter or
 * constructor, so parsing is the only way the fields are filled.
 */
package com.app.szl.entity;

import java.util.List;

/**
 * 奖金明细
 */
public class MyCashListEntity {

	private PagearrBean pagearr;
	private List<LogsBean> logs;

	public PagearrBean getPagearr() {
		return pagearr;
	}

	public List<LogsBean> getLogs() {
		return logs;
	}

	public static class PagearrBean {
		/**
		 * Stays 0 when the key is absent, because it is an int.
		 */
		private int pagetotal;

		public int getPagetotal() {
			return pagetotal;
		}
	}

	public static class LogsBean {
		private String itemimg;
		private String itemname;
		private String specvale;
		private String orderstatus;// 1 已付款 2 已结算 3 已退货
		/**
		 * price and money are text, so any totals need parsing first.
		 */
		private String price;// 订单金额
		private String money;// 预估收入
		private String addtime;
		private String distrtime;// 结算时间

		public String getItemimg() {
			return itemimg;
		}

		public String getItemname() {
			return itemname;
		}

		public String getSpecvale() {
			return specvale;
		}

		public String getOrderstatus() {
			return orderstatus;
		}

		public String getPrice() {
			return price;
		}

		public String getMoney() {
			return money;
		}

		public String getAddtime() {
			return addtime;
		}

		public String getDistrtime() {
			return distrtime;
		}
	}
}
