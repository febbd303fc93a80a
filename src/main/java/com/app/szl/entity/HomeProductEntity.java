package com.app.szl.entity;

/**
 * 首页分类行里的商品（HomePlvEntity 的列表元素；其成员没有调用者）
 */
public class HomeProductEntity {

}
