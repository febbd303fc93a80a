/*
 * Wraps a list of bound bank cards, where each ListsBean holds one card's holder, number, bank and
 * phone as strings. There are no setters or constructors, so the fields can only be filled by
 * reflection-based parsing.
 */
package com.app.szl.entity;

import java.util.List;

/**
 * 银行卡信息
 */
public class BankInfoEntity {

	private List<ListsBean> lists;

	public List<ListsBean> getLists() {
		return lists;
	}

	public static class ListsBean {
		private String id;
		private String uid;
		private String uname;// 持卡人
		private String bankcard;// 卡号
		private String bname;// 开户银行
		private String phone;

		public String getId() {
			return id;
		}

		public String getUid() {
			return uid;
		}

		public String getUname() {
			return uname;
		}

		public String getBankcard() {
			return bankcard;
		}

		public String getBname() {
			return bname;
		}

		public String getPhone() {
			return phone;
		}
	}
}
