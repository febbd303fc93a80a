/*
 * Read-only holder for one review of an item: the images as one comma-separated string, three
 * grades and the text, all as strings.
 */
package com.app.szl.activity.user;

/**
 * 我对一件商品的评价（UrlEnvaluate 返回）
 */
public class MyGoodsEvaluateEntity {

	/**
	 * This stays null until something fills it; no setter or constructor here sets it.
	 */
	private InfoBean info;

	public InfoBean getInfo() {
		return info;
	}

	public static class InfoBean {
		private String comment_img;// 评价图片，逗号分隔
		private String comment_grade;// 商品评分
		private String service_grade;// 服务态度评分
		private String logistics_grade;// 物流服务评分
		private String comment_content;

		public String getComment_img() {
			return comment_img;
		}

		public String getComment_grade() {
			return comment_grade;
		}

		public String getService_grade() {
			return service_grade;
		}

		public String getLogistics_grade() {
			return logistics_grade;
		}

		public String getComment_content() {
			return comment_content;
		}
	}
}
