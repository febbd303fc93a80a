/*
 * One page of promoted users plus two totals, filled by Gson from field names. ShareUserEntity and
 * PagearrBean are not Serializable, so only a single ListsBean can be put in a Bundle.
 */
package com.app.szl.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推广的用户列表（合伙人、人脉、上级用户），由 Gson 从接口数据填充。
 */
public class ShareUserEntity {

	/**
	 * Both counts are text and stay null if their key is missing.
	 */
	private String onum;//合伙人数
	private String tnum;//人脉数
	private PagearrBean pagearr;
	private List<ListsBean> lists;

	public String getOnum() {
		return onum;
	}

	public String getTnum() {
		return tnum;
	}

	public PagearrBean getPagearr() {
		return pagearr;
	}

	public List<ListsBean> getLists() {
		return lists;
	}

	/**
	 * 分页信息
	 */
	public static class PagearrBean {
		/**
		 * An int, so a missing key gives 0 pages.
		 */
		private int pagetotal;

		public int getPagetotal() {
			return pagetotal;
		}
	}

	/**
	 * 一个用户，页面之间用 Bundle 传递
	 */
	public static class ListsBean implements Serializable {
		private String uid;
		private String headimgurl;//头像
		private String nickname;
		private String realname;
		private String uname;//手机号
		private String distriProfits;//首单是否完成，1 完成
		/**
		 * The value is in seconds, so multiply it by 1000 before building a java.util.Date, which
		 * expects milliseconds.
		 */
		private String addtime;//注册时间（秒）
		private String userCode;//推广码
		private String money;//贡献业绩

		public String getUid() {
			return uid;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public String getNickname() {
			return nickname;
		}

		public String getRealname() {
			return realname;
		}

		public String getUname() {
			return uname;
		}

		public String getDistriProfits() {
			return distriProfits;
		}

		public String getAddtime() {
			return addtime;
		}

		public String getUserCode() {
			return userCode;
		}

		public String getMoney() {
			return money;
		}
	}
}
