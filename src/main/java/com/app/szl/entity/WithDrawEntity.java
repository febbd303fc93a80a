/*
 * Data holder for one page of withdrawal records: PagearrBean carries the page total and each
 * AccountBean row carries an amount, a status code and two time strings. The fields are only read
 * through getters.
 */
package com.app.szl.entity;

import java.util.List;

/**
 * 提现记录
 */
public class WithDrawEntity {

	private PagearrBean pagearr;
	private List<AccountBean> account;

	public PagearrBean getPagearr() {
		return pagearr;
	}

	public List<AccountBean> getAccount() {
		return account;
	}

	public static class PagearrBean {
		private int pagetotal;

		public int getPagetotal() {
			return pagetotal;
		}
	}

	public static class AccountBean {
		private String money;
		private String status;// 1 提现成功
		private String addtime;
		private String updatetime;

		public String getMoney() {
			return money;
		}

		public String getStatus() {
			return status;
		}

		public String getAddtime() {
			return addtime;
		}

		public String getUpdatetime() {
			return updatetime;
		}
	}
}
