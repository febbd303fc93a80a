/*
 * Wraps one order detail response: a message, an int status and a single OrderEntity. The inner
 * OrderEntity flattens an order into twenty-three string fields: item and product ids, name,
 * prices, number and spec value; payment, status and settlement fields; and the delivery contact
 * and address. Instances start empty, are filled only through setters and are read through
 * getters. Nothing here validates or derives any value.
 */
package com.app.szl.entity;

public class MyOrderDetailEntity {

	private String msg;
	private int status;
	/**
	 * Holds one order, not a list; it stays null until setOrder is called.
	 */
	private OrderEntity order;
	public void setMsg(String msg) {
	this.msg = msg;
	}
	public void setStatus(int status) {
	this.status = status;
	}
	public void setOrder(OrderEntity order) {
	this.order = order;
	}
	public String getMsg() {
	return msg;
	}
	public int getStatus() {
	return status;
	}
	public OrderEntity getOrder() {
	return order;
	}
	
/**
 * OrderEntity is a non-static inner class, so it is created through an existing
 * MyOrderDetailEntity, as in detail.new OrderEntity().
 */
public class OrderEntity {
	
		/**
		 * All amounts and counts here are strings, so arithmetic on number, price, activprice,
		 * carriage or order_amount needs parsing first. Nothing checks that order_amount agrees
		 * with the other values.
		 */
		private String number;
		private String orderid;
		private String carriage;
		private String settlestatus;
		private String supperid;
		private String deviceid;
		/**
		 * orderstatus and settlestatus are kept as raw strings; this class defines no set of
		 * allowed values, so callers decide how to read them.
		 */
		private String orderstatus;
		private String productid;
		private String price;
		private String itemid;
		private String itemname;
		private String activprice;
		/**
		 * Property names follow the field names exactly as written, so a key such as create_time
		 * pairs with setCreate_time and getCreate_time, while orderid pairs with setOrderid.
		 */
		private String create_time;
		private String pay_type;
		private String order_amount;
		private String specvale;
		/**
		 * order_sn and orderid are separate fields, stored independently; nothing here links them.
		 */
		private String order_sn;
		/**
		 * The delivery contact and address are split across consignee, province, city, district,
		 * mobile and address; callers must join them to build a full address line.
		 */
		private String consignee;
		private String province;
		private String city;
		private String district;
		private String mobile;
		private String address;
		public void setNumber(String number) {
		this.number = number;
		}
		public void setOrderid(String orderid) {
		this.orderid = orderid;
		}
		public void setCarriage(String carriage) {
		this.carriage = carriage;
		}
		public void setSettlestatus(String settlestatus) {
		this.settlestatus = settlestatus;
		}
		public void setSupperid(String supperid) {
		this.supperid = supperid;
		}
		public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
		}
		public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
		}
		public void setProductid(String productid) {
		this.productid = productid;
		}
		public void setPrice(String price) {
		this.price = price;
		}
		public void setItemid(String itemid) {
		this.itemid = itemid;
		}
		public void setItemname(String itemname) {
		this.itemname = itemname;
		}
		public void setActivprice(String activprice) {
		this.activprice = activprice;
		}
		public void setCreate_time(String create_time) {
		this.create_time = create_time;
		}
		public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
		}
		public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
		}
		public void setSpecvale(String specvale) {
		this.specvale = specvale;
		}
		public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
		}
		public void setConsignee(String consignee) {
		this.consignee = consignee;
		}
		public void setProvince(String province) {
		this.province = province;
		}
		public void setCity(String city) {
		this.city = city;
		}
		public void setDistrict(String district) {
		this.district = district;
		}
		public void setMobile(String mobile) {
		this.mobile = mobile;
		}
		public void setAddress(String address) {
		this.address = address;
		}
		public String getNumber() {
		return number;
		}
		public String getOrderid() {
		return orderid;
		}
		public String getCarriage() {
		return carriage;
		}
		public String getSettlestatus() {
		return settlestatus;
		}
		public String getSupperid() {
		return supperid;
		}
		public String getDeviceid() {
		return deviceid;
		}
		public String getOrderstatus() {
		return orderstatus;
		}
		public String getProductid() {
		return productid;
		}
		public String getPrice() {
		return price;
		}
		public String getItemid() {
		return itemid;
		}
		public String getItemname() {
		return itemname;
		}
		public String getActivprice() {
		return activprice;
		}
		public String getCreate_time() {
		return create_time;
		}
		public String getPay_type() {
		return pay_type;
		}
		public String getOrder_amount() {
		return order_amount;
		}
		public String getSpecvale() {
		return specvale;
		}
		public String getOrder_sn() {
		return order_sn;
		}
		public String getConsignee() {
		return consignee;
		}
		public String getProvince() {
		return province;
		}
		public String getCity() {
		return city;
		}
		public String getDistrict() {
		return district;
		}
		public String getMobile() {
		return mobile;
		}
		public String getAddress() {
		return address;
		}
	}
}
