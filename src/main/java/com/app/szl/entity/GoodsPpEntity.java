/*
 * Holds a message, an int status and a list of brand records; each inner BrandinfoEntity gives a
 * brand id, name and logo as strings. All fields are plain set-and-get.
 */
package com.app.szl.entity;

import java.util.List;

public class GoodsPpEntity {

	private String msg;
	private List<BrandinfoEntity> brandinfo;
	private int status;
	public void setMsg(String msg) {
	this.msg = msg;
	}
	public void setBrandinfo(List<BrandinfoEntity> brandinfo) {
	this.brandinfo = brandinfo;
	}
	public void setStatus(int status) {
	this.status = status;
	}
	public String getMsg() {
	return msg;
	}
	public List<BrandinfoEntity> getBrandinfo() {
	return brandinfo;
	}
	public int getStatus() {
	return status;
	}
	
/**
 * BrandinfoEntity is a non-static inner class, so one can only be created through an existing
 * GoodsPpEntity instance.
 */
public class BrandinfoEntity {
	
		private String brandid;
		private String brandname;
		private String brandlogo;
		public void setBrandid(String brandid) {
		this.brandid = brandid;
		}
		public void setBrandname(String brandname) {
		this.brandname = brandname;
		}
		public void setBrandlogo(String brandlogo) {
		this.brandlogo = brandlogo;
		}
		public String getBrandid() {
		return brandid;
		}
		public String getBrandname() {
		return brandname;
		}
		public String getBrandlogo() {
		return brandlogo;
		}
	}
}
