/*
 * Holds a second-level category's name, id and image address exactly as passed in, with no
 * setters, so instances never change after construction.
 */
package com.app.szl.entity;

/**
 * 分类页右侧二级分类：名称、ID、图片（完整地址）。
 */
public class CategorysEntity {
	private String catName, catId, catImg;

	public CategorysEntity(String catName, String catId, String catImg) {
		this.catName = catName;
		this.catId = catId;
		this.catImg = catImg;
	}

	public String getCatName() {
		return catName;
	}

	public String getCatId() {
		return catId;
	}

	public String getCatImg() {
		return catImg;
	}
}
