/*
 * One order from the older list response, filled by parsing with no setters. Its goods are split
 * over parallel lists, so goods i is described by goods_id.get(i), goods_name.get(i),
 * goods_price.get(i) and the other lists at the same index.
 */
package com.app.szl.entity;

import java.util.List;

/**
 * 订单列表中的一个订单（旧接口），商品信息为按下标对应的几个列表
 */
public class OrderListEntity {

	/**
	 * All amounts and status codes are text, so compare codes with equals, for example
	 * "1".equals(order_status).
	 */
	private String order_id, order_sn, order_amount;
	private String pay_status;// 3 不显示售后
	private String ps_name;
	private String order_status;// 1待付款 2已发货 3已完成 4已关闭 5已付款
	private String after_sale_status;// 售后状态，空为无
	private String comment_status;// 1 已评价
	private String add_time;
	/**
	 * Reading by index assumes every list has the same length; a shorter list throws
	 * IndexOutOfBoundsException at its first missing index.
	 */
	private List<String> goods_id, goods_number, goods_thumb, goods_short_name, goods_price, goods_name,
			goods_price_format;

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public String getPay_status() {
		return pay_status;
	}

	public String getPs_name() {
		return ps_name;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getAfter_sale_status() {
		return after_sale_status;
	}

	public String getComment_status() {
		return comment_status;
	}

	public String getAdd_time() {
		return add_time;
	}

	public List<String> getGoods_id() {
		return goods_id;
	}

	public List<String> getGoods_number() {
		return goods_number;
	}

	public List<String> getGoods_thumb() {
		return goods_thumb;
	}

	public List<String> getGoods_short_name() {
		return goods_short_name;
	}

	public List<String> getGoods_price() {
		return goods_price;
	}

	public List<String> getGoods_name() {
		return goods_name;
	}

	public List<String> getGoods_price_format() {
		return goods_price_format;
	}
}
