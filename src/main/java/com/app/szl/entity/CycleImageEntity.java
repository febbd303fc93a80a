/*
 * Describes one ad image entry: its ad id, name, sort key, status, linked item and activity, image
 * url, creation time and jump url, all as strings. It can be built whole through the nine-argument
 * constructor, or built empty and filled by setters. toString lists every field in declaration
 * order.
 */
package com.app.szl.entity;

public class CycleImageEntity {
	private String adid, adname, sortid, status, itemid, activityid, adimgurl,
			createtime, jumpurl;

	/**
	 * Arguments are positional and all Strings, so swapping two of them, such as adimgurl and
	 * jumpurl, still compiles. Keep call sites in exactly this order.
	 */
	public CycleImageEntity(String adid, String adname, String sortid,
			String status, String itemid, String activityid, String adimgurl,
			String createtime, String jumpurl) {
		super();
		this.adid = adid;
		this.adname = adname;
		this.sortid = sortid;
		this.status = status;
		this.itemid = itemid;
		this.activityid = activityid;
		this.adimgurl = adimgurl;
		this.createtime = createtime;
		this.jumpurl = jumpurl;
	}

	/**
	 * Leaves all nine fields null until the setters run, so the object can be filled one field at
	 * a time.
	 */
	public CycleImageEntity() {
	}

	public String getAdid() {
		return adid;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getAdname() {
		return adname;
	}

	public void setAdname(String adname) {
		this.adname = adname;
	}

	/**
	 * sortid is a string, so comparing values directly orders them as text: "10" sorts before "9"
	 * unless they are parsed first.
	 */
	public String getSortid() {
		return sortid;
	}

	public void setSortid(String sortid) {
		this.sortid = sortid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getAdimgurl() {
		return adimgurl;
	}

	public void setAdimgurl(String adimgurl) {
		this.adimgurl = adimgurl;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getJumpurl() {
		return jumpurl;
	}

	public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
	}

	@Override
	public String toString() {
		return "CycleImageEntity [adid=" + adid + ", adname=" + adname
				+ ", sortid=" + sortid + ", status=" + status + ", itemid="
				+ itemid + ", activityid=" + activityid + ", adimgurl="
				+ adimgurl + ", createtime=" + createtime + ", jumpurl="
				+ jumpurl + "]";
	}

}
