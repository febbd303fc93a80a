package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK: the address parts of a location.
 */
public class Address {
	public String country, countryCode, province, city, cityCode, district, address, street, streetNumber;
}
