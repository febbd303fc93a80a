/*
 * Holds a coupon's id, face value, lower limit amount and coupon type name as strings. These are
 * the same first four fields as MyAllCouponEntity, without the times and statuses. It is built
 * only through the four-argument constructor.
 */
package com.app.szl.entity;

public class MyCouponEntity {
	private String id, face_value, lower_limit_amount, coupon_type_name;

	public MyCouponEntity(String id, String face_value,
			String lower_limit_amount, String coupon_type_name) {
		super();
		this.id = id;
		this.face_value = face_value;
		this.lower_limit_amount = lower_limit_amount;
		this.coupon_type_name = coupon_type_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * face_value is text, so a caller that adds coupon values together must parse them first.
	 */
	public String getFace_value() {
		return face_value;
	}

	public void setFace_value(String face_value) {
		this.face_value = face_value;
	}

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

}
