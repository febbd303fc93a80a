/*
 * Holds a response made of a message, a code, an int status and a list of item records. Each inner
 * ListsEntity describes one item by its uid, item id, image, name, collect id, price, bn and url,
 * all as strings. Values only go in through setters and come back out through getters, with no
 * checks.
 */
package com.app.szl.entity;

import java.util.List;

public class CollectionEntity {

	private String msg;
	private String code;
	private List<ListsEntity> lists;
	private int status;
	public void setMsg(String msg) {
	this.msg = msg;
	}
	public void setCode(String code) {
	this.code = code;
	}
	public void setLists(List<ListsEntity> lists) {
	this.lists = lists;
	}
	public void setStatus(int status) {
	this.status = status;
	}
	public String getMsg() {
	return msg;
	}
	public String getCode() {
	return code;
	}
	public List<ListsEntity> getLists() {
	return lists;
	}
	public int getStatus() {
	return status;
	}
	
/**
 * Because ListsEntity is a non-static inner class, creating one needs an enclosing
 * CollectionEntity instance, as in outer.new ListsEntity().
 */
public class ListsEntity {
	
		private String uid;
		private String itemid;
		private String itemimg;
		private String itemname;
		private String collectid;
		/**
		 * The price is kept as text, so a caller must parse it before doing any arithmetic.
		 */
		private String price;
		private String bn;
		private String url;
		public void setUid(String uid) {
		this.uid = uid;
		}
		public void setItemid(String itemid) {
		this.itemid = itemid;
		}
		public void setItemimg(String itemimg) {
		this.itemimg = itemimg;
		}
		public void setItemname(String itemname) {
		this.itemname = itemname;
		}
		public void setCollectid(String collectid) {
		this.collectid = collectid;
		}
		public void setPrice(String price) {
		this.price = price;
		}
		public void setBn(String bn) {
		this.bn = bn;
		}
		public void setUrl(String url) {
		this.url = url;
		}
		public String getUid() {
		return uid;
		}
		public String getItemid() {
		return itemid;
		}
		public String getItemimg() {
		return itemimg;
		}
		public String getItemname() {
		return itemname;
		}
		public String getCollectid() {
		return collectid;
		}
		public String getPrice() {
		return price;
		}
		public String getBn() {
		return bn;
		}
		public String getUrl() {
		return url;
		}
}
}
