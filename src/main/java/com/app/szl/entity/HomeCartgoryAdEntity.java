/*
 * Models a three-level result. The outer object holds a message, an int status and a list of typed
 * groups. Each ListsEntity pairs a type id and name with one AdListsEntity, which carries the ad's
 * ids, image url, activity, creation time, status and jump url. Data only flows in through setters
 * and back out through getters.
 */
package com.app.szl.entity;

import java.util.List;

public class HomeCartgoryAdEntity {

	private String msg;
	private List<ListsEntity> lists;
	private int status;
	public void setMsg(String msg) {
	this.msg = msg;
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
	public List<ListsEntity> getLists() {
	return lists;
	}
	public int getStatus() {
	return status;
	}
	
/**
 * The lists field of this group holds a single AdListsEntity object, not a collection.
 */
public class ListsEntity {
	
		private AdListsEntity lists;
		private String typeid;
		private String typename;
		public void setLists(AdListsEntity lists) {
		this.lists = lists;
		}
		public void setTypeid(String typeid) {
		this.typeid = typeid;
		}
		public void setTypename(String typename) {
		this.typename = typename;
		}
		public AdListsEntity getLists() {
		return lists;
		}
		public String getTypeid() {
		return typeid;
		}
		public String getTypename() {
		return typename;
		}
	
	/**
	 * AdListsEntity sits inside the non-static ListsEntity, so creating one needs a ListsEntity,
	 * which in turn needs a HomeCartgoryAdEntity: first outer.new ListsEntity(), then group.new
	 * AdListsEntity().
	 */
	public class AdListsEntity {

		private String itemid;
		private String adimgurl;
		private String activityid;
		private String createtime;
		private String adid;
		private String adname;
		/**
		 * status is a string here, unlike the int status on the outer object.
		 */
		private String status;
		private String jumpurl;
		public void setItemid(String itemid) {
		this.itemid = itemid;
		}
		public void setAdimgurl(String adimgurl) {
		this.adimgurl = adimgurl;
		}
		public void setActivityid(String activityid) {
		this.activityid = activityid;
		}
		public void setCreatetime(String createtime) {
		this.createtime = createtime;
		}
		public void setAdid(String adid) {
		this.adid = adid;
		}
		public void setAdname(String adname) {
		this.adname = adname;
		}
		public void setStatus(String status) {
		this.status = status;
		}
		public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
		}
		public String getItemid() {
		return itemid;
		}
		public String getAdimgurl() {
		return adimgurl;
		}
		public String getActivityid() {
		return activityid;
		}
		public String getCreatetime() {
		return createtime;
		}
		public String getAdid() {
		return adid;
		}
		public String getAdname() {
		return adname;
		}
		public String getStatus() {
		return status;
		}
		public String getJumpurl() {
		return jumpurl;
		}
	}
	}
	
}
