package com.app.szl.adapter;

/**
 * 订单详情商品适配器。申请售后页面只声明了这个类型的字段，未使用任何成员。
 */
public class OrderDetailAdapter {
}
