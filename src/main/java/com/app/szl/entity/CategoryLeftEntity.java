/*
 * Keeps a first-level category's name and id; the constructor accepts catImg but discards it.
 */
package com.app.szl.entity;

/**
 * 分类页左侧一级分类：名称、ID（图片不显示）。
 */
public class CategoryLeftEntity {
	private String catName, catId;

	public CategoryLeftEntity(String catName, String catId, String catImg) {
		this.catName = catName;
		this.catId = catId;
	}

	public String getCatName() {
		return catName;
	}

	public String getCatId() {
		return catId;
	}
}
