/*
 * Describes one coupon by its id, face value, lower limit amount, coupon type name, start and end
 * times, real status and type name, all as strings. It is built through the eight-argument
 * constructor and then adjusted through setters.
 */
package com.app.szl.entity;

public class MyAllCouponEntity {
	private String  id, face_value, lower_limit_amount, coupon_type_name,
			start_time, end_time, status_real, type_name;

	/**
	 * There is no no-argument constructor, so every instance needs all eight values in this order.
	 * start_time and end_time are adjacent Strings, so swapping them still compiles.
	 */
	public MyAllCouponEntity(String id, String face_value,
			String lower_limit_amount, String coupon_type_name,
			String start_time, String end_time, String status_real, String type_name) {
		super();
		this.id = id;
		this.face_value = face_value;
		this.lower_limit_amount = lower_limit_amount;
		this.coupon_type_name = coupon_type_name;
		this.start_time = start_time;
		this.end_time = end_time;
		this.status_real = status_real;
		this.type_name = type_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFace_value() {
		return face_value;
	}

	public void setFace_value(String face_value) {
		this.face_value = face_value;
	}

	/**
	 * The lower limit amount and the face value are text, so comparing a total against the limit
	 * needs parsing: as strings, "50" is greater than "100".
	 */
	public String getLower_limit_amount() {
		return lower_limit_amount;
	}

	public void setLower_limit_amount(String lower_limit_amount) {
		this.lower_limit_amount = lower_limit_amount;
	}

	public String getCoupon_type_name() {
		return coupon_type_name;
	}

	public void setCoupon_type_name(String coupon_type_name) {
		this.coupon_type_name = coupon_type_name;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	/**
	 * end_time is kept as given; nothing here compares it with start_time or with the current
	 * time.
	 */
	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getStatus_real() {
		return status_real;
	}

	public void setStatus_real(String status_real) {
		this.status_real = status_real;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	
}
