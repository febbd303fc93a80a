package com.app.szl.entity;

/**
 * 结算页面的订单商品明细（SettleAccountsAdapter 的数据）
 */
public class OrderDetailEntity {
}
