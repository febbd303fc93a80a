/*
 * Bundles one category image, a list of hot-brand entries and a list of category entries into one
 * holder; it is filled through the constructor and then read or replaced through getters and
 * setters.
 */
package com.app.szl.entity;

import java.util.List;

public class CategoryRightEntity {
	private CategoryImageEntity categoryImage;
	private List<HotBrandEntity> hotBrandEntities;
	private List<CategorysEntity> categorysEntities;
	/**
	 * Stores the three references as passed, with no copying or null checks, so later changes to
	 * either list show through the getters.
	 */
	public CategoryRightEntity(CategoryImageEntity categoryImage, List<HotBrandEntity> hotBrandEntities,
			List<CategorysEntity> categorysEntities) {
		super();
		this.categoryImage = categoryImage;
		this.hotBrandEntities = hotBrandEntities;
		this.categorysEntities = categorysEntities;
	}
	public CategoryImageEntity getCategoryImage() {
		return categoryImage;
	}
	public void setCategoryImage(CategoryImageEntity categoryImage) {
		this.categoryImage = categoryImage;
	}
	public List<HotBrandEntity> getHotBrandEntities() {
		return hotBrandEntities;
	}
	public void setHotBrandEntities(List<HotBrandEntity> hotBrandEntities) {
		this.hotBrandEntities = hotBrandEntities;
	}
	/**
	 * Returns the list held in the categorysEntities field, which is set by the constructor or by
	 * the setter below.
	 */
	public List<CategorysEntity> getRecommendationEntities() {
		return categorysEntities;
	}
	public void setRecommendationEntities(List<CategorysEntity> categorysEntities) {
		this.categorysEntities = categorysEntities;
	}
	
	
}
