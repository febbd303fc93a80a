package com.app.szl.entity;

/**
 * 分类页的分类图片。
 */
public class CategoryImageEntity {
}
