/*
 * Holds one delivery address, either complete with ids and names or with only the three region
 * names. It is Serializable, so it can be written with Java serialization, for example into a
 * Bundle. Only the names, consignee, mobile, address and addressId have getters.
 */
package com.app.szl.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressEntity implements Serializable {

	/**
	 * Fixed at 1 so serialised copies stay readable after compatible changes to the class, instead
	 * of depending on a computed version id.
	 */
	private static final long serialVersionUID = 1L;

	private String addressId;// 地址id
	private String consignee;// 收货人
	private String tel;// 固定电话
	private String mobile;// 手机号码
	private String province;// 省id
	private String province_name;
	private String city;// 市id
	private String city_name;
	private String district;// 区/县id
	private String district_name;
	private String address;// 详细地址

	public AddressEntity(String addressId, String consignee, String tel, String mobile, String province, String province_name,
			String city, String city_name, String district, String district_name, String address) {
		this.addressId = addressId;
		this.consignee = consignee;
		this.tel = tel;
		this.mobile = mobile;
		this.province = province;
		this.province_name = province_name;
		this.city = city;
		this.city_name = city_name;
		this.district = district;
		this.district_name = district_name;
		this.address = address;
	}

	/**
	 * 只有省市区名称（定位结果）
	 */
	public AddressEntity(String province_name, String city_name, String district_name) {
		// Every other field, including addressId, consignee and address, stays null, so callers of
		// those getters must allow for null.
		this.province_name = province_name;
		this.city_name = city_name;
		this.district_name = district_name;
	}

	public String getAddressId() {
		return addressId;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public String getProvince_name() {
		return province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public String getAddress() {
		return address;
	}
}
