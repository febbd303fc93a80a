/*
 * Carries one payment option as four strings: pay_name, pay_url, pay_img and pay_stype. The
 * constructor sets all four at once, and there is no no-argument constructor; each setter later
 * replaces one value without any check.
 */
package com.app.szl.entity;

public class SelectPayEntity {
	private String pay_name;
	private String pay_url;
	private String pay_img;
	private String pay_stype;
	public SelectPayEntity(String pay_name, String pay_url ,String pay_img,String pay_stype){
		this.pay_name=pay_name;
		this.pay_url=pay_url;
		this.pay_img=pay_img;
		this.pay_stype=pay_stype;
	}
	public String getPay_name() {
		return pay_name;
	}
	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}
	public String getPay_url() {
		return pay_url;
	}
	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}
	public String getPay_img() {
		return pay_img;
	}
	public void setPay_img(String pay_img) {
		this.pay_img = pay_img;
	}
	public String getPay_stype() {
		return pay_stype;
	}
	public void setPay_stype(String pay_stype) {
		this.pay_stype = pay_stype;
	}
}
