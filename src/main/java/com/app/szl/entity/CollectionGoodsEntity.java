package com.app.szl.entity;

/**
 * 收藏封装类，即收藏列表 CollectionEntity
 */
public class CollectionGoodsEntity extends CollectionEntity {
}
