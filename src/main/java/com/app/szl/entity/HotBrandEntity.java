/*
 * The field has no setter or constructor, so only reflection-based parsing fills it.
 */
package com.app.szl.entity;

/**
 * 热门品牌：品牌图片（完整地址）。
 */
public class HotBrandEntity {
	private String brandImg;

	public String getBrandImg() {
		return brandImg;
	}
}
