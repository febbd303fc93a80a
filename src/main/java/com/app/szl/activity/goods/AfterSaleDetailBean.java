/*
 * Read-only holder for one after-sale detail: the detail object carries the status, the time of
 * each step, the return consignee and address, and the refusal note, all as strings.
 */
package com.app.szl.activity.goods;

/**
 * 售后详情（UrlRefundDetail 返回），时间均为秒
 */
public class AfterSaleDetailBean {

	/**
	 * This stays null unless something fills it; no constructor or setter here sets it.
	 */
	private DetailBean detail;

	public DetailBean getDetail() {
		return detail;
	}

	public static class DetailBean {
		/**
		 * Every field is a string, so callers must parse the times and the status themselves.
		 */
		private String id;
		private String status;
		private String addtime;// 申请时间
		private String check_time;// 审核时间
		private String fa_time;// 买家发货时间
		private String finish_time;// 退款完成时间
		private String revocation_time;// 撤销时间
		private String consignee;// 退货收货人
		private String phone;
		private String address;// 退货地址
		private String remark;// 拒绝说明

		public String getId() {
			return id;
		}

		public String getStatus() {
			return status;
		}

		public String getAddtime() {
			return addtime;
		}

		public String getCheck_time() {
			return check_time;
		}

		public String getFa_time() {
			return fa_time;
		}

		public String getFinish_time() {
			return finish_time;
		}

		public String getRevocation_time() {
			return revocation_time;
		}

		public String getConsignee() {
			return consignee;
		}

		public String getPhone() {
			return phone;
		}

		public String getAddress() {
			return address;
		}

		public String getRemark() {
			return remark;
		}
	}
}
