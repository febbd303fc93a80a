/*
 * The same key, lists, appears at two levels: the top list holds recommended categories and each
 * category's own lists holds its goods. Gson needs both nested classes to keep these field names.
 */
package com.app.szl.entity;

import java.util.List;

/**
 * 首页推荐分类及其商品（Gson 解析 UrlGetCategoryTj 的返回）
 */
public class HomeDataEntity {

	private List<ListsBean> lists;

	public List<ListsBean> getLists() {
		return lists;
	}

	/**
	 * 一个推荐分类
	 */
	public static class ListsBean {
		private String typeid;
		private String typename;
		private List<GoodsBean> lists;

		public String getTypeid() {
			return typeid;
		}

		public String getTypename() {
			return typename;
		}

		public List<GoodsBean> getLists() {
			return lists;
		}

		/**
		 * 分类下的一件商品
		 */
		public static class GoodsBean {
			/**
			 * Ids and prices are kept as text, as received; callers parse them when they need
			 * numbers.
			 */
			private String itemid;
			private String itemname;
			private String bn;
			private String price;
			private String itemimg;

			public String getItemid() {
				return itemid;
			}

			public String getItemname() {
				return itemname;
			}

			public String getBn() {
				return bn;
			}

			public String getPrice() {
				return price;
			}

			public String getItemimg() {
				return itemimg;
			}
		}
	}
}
