/*
 * Gson fills the fields by matching JSON keys to field names. status, msg, lists and pagearr also
 * have setters, so code can replace them after parsing.
 */
package com.app.szl.entity;

import java.util.List;

/**
 * 商品评价（UrlGoodsEvaluate 的返回，Gson 填充）：本页评价、各类评价数、好评率、分页。
 */
public class GoodsEvaluateEntity {
	private String status;
	private String msg;
	private List<ListsBean> lists;
	/**
	 * The counts and goodRate are text, so any arithmetic needs parsing first, and goodRate
	 * includes its percent sign.
	 */
	private String totalcomment;// 全部评价数
	private String badcomment;// 差评数
	private String goodcomment;// 好评数
	private String goodRate;// 好评率，如 "80%"
	private PagearrBean pagearr;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<ListsBean> getLists() {
		return lists;
	}

	public void setLists(List<ListsBean> lists) {
		this.lists = lists;
	}

	public String getTotalcomment() {
		return totalcomment;
	}

	public String getBadcomment() {
		return badcomment;
	}

	public String getGoodcomment() {
		return goodcomment;
	}

	public String getGoodRate() {
		return goodRate;
	}

	public PagearrBean getPagearr() {
		return pagearr;
	}

	public void setPagearr(PagearrBean pagearr) {
		this.pagearr = pagearr;
	}

	/**
	 * 一条评价。uname 为评价人手机号，addtime 为秒级时间戳，comment_img 为逗号分隔的相对路径（无图为 ""）。
	 */
	public static class ListsBean {
		private String uname;
		private String addtime;
		private String comment_grade;
		private String comment_content;
		/**
		 * Splitting on commas gives one relative image path per part.
		 */
		private String comment_img;

		public String getUname() {
			return uname;
		}

		public String getAddtime() {
			return addtime;
		}

		public String getComment_grade() {
			return comment_grade;
		}

		public String getComment_content() {
			return comment_content;
		}

		public String getComment_img() {
			return comment_img;
		}
	}

	/**
	 * 分页：总页数。
	 */
	public static class PagearrBean {
		/**
		 * An int, so a missing pagetotal key leaves 0 rather than null, while a missing pagearr
		 * object leaves getPagearr returning null.
		 */
		private int pagetotal;

		public int getPagetotal() {
			return pagetotal;
		}
	}
}
