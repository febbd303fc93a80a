/*
 * Holds the real-name and bank-card part of the user info reply. Gson fills the private fields by
 * name, so they must match the JSON keys, and only getters are exposed.
 */
package com.app.szl.activity.userinfo;

/**
 * 用户信息（UserMessageUrl 的返回，由 Gson 填充）：实名认证与银行卡信息。
 */
public class UserInfoBean {

	private BankinfoBean bankinfo;

	public BankinfoBean getBankinfo() {
		return bankinfo;
	}

	public static class BankinfoBean {
		private String uname;// 真实姓名
		private String identity;// 身份证号
		private String bname;// 开户银行
		private String bankcard;// 银行卡号

		public String getUname() {
			return uname;
		}

		public String getIdentity() {
			return identity;
		}

		public String getBname() {
			return bname;
		}

		public String getBankcard() {
			return bankcard;
		}
	}
}
