/*
 * Holds one order line as strings: quantity, thumbnail, goods id, short and full names, a price
 * and a formatted price. It is built only through the seven-argument constructor. It implements
 * Serializable, so instances can go wherever Java serialization is used.
 */
package com.app.szl.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * renaming a field changes that value, and copies serialized before the change will no longer read
 * back.
 */
public class OrderListItemEntity implements Serializable {
	private String list_goods_number, // 数量
			list_goods_thumb, list_goods_id, list_goods_short_name, // 商品名称
			list_goods_price, // 商品价格
			list_goods_name, list_goods_price_format; // 价格字符串

	/**
	 * The arguments follow the field order, with the number first. All seven are Strings, so
	 * swapping list_goods_price and list_goods_price_format compiles without any error.
	 */
	public OrderListItemEntity(String list_goods_number,
			String list_goods_thumb, String list_goods_id,
			String list_goods_short_name, String list_goods_price,
			String list_goods_name, String list_goods_price_format) {
		super();
		this.list_goods_number = list_goods_number;
		this.list_goods_thumb = list_goods_thumb;
		this.list_goods_id = list_goods_id;
		this.list_goods_short_name = list_goods_short_name;
		this.list_goods_price = list_goods_price;
		this.list_goods_name = list_goods_name;
		this.list_goods_price_format = list_goods_price_format;
	}

	public String getList_goods_number() {
		return list_goods_number;
	}

	public void setList_goods_number(String list_goods_number) {
		this.list_goods_number = list_goods_number;
	}

	public String getList_goods_thumb() {
		return list_goods_thumb;
	}

	public void setList_goods_thumb(String list_goods_thumb) {
		this.list_goods_thumb = list_goods_thumb;
	}

	public String getList_goods_id() {
		return list_goods_id;
	}

	public void setList_goods_id(String list_goods_id) {
		this.list_goods_id = list_goods_id;
	}

	public String getList_goods_short_name() {
		return list_goods_short_name;
	}

	public void setList_goods_short_name(String list_goods_short_name) {
		this.list_goods_short_name = list_goods_short_name;
	}

	/**
	 * list_goods_price and list_goods_price_format are stored separately; changing one through its
	 * setter does not update the other.
	 */
	public String getList_goods_price() {
		return list_goods_price;
	}

	public void setList_goods_price(String list_goods_price) {
		this.list_goods_price = list_goods_price;
	}

	public String getList_goods_name() {
		return list_goods_name;
	}

	public void setList_goods_name(String list_goods_name) {
		this.list_goods_name = list_goods_name;
	}

	public String getList_goods_price_format() {
		return list_goods_price_format;
	}

	public void setList_goods_price_format(String list_goods_price_format) {
		this.list_goods_price_format = list_goods_price_format;
	}

}
