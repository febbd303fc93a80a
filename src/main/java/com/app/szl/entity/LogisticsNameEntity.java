/*
 * Lists courier companies; each ResultBean pairs the company code in type with its display name,
 * and is filled only by parsing.
 */
package com.app.szl.entity;

import java.util.List;

/**
 * 物流公司列表（UrlLogisticsName 返回）
 */
public class LogisticsNameEntity {

	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}

	public static class ResultBean {
		private String type;// 公司编号
		private String name;// 公司名称

		public String getType() {
			return type;
		}

		public String getName() {
			return name;
		}
	}
}
