/*
 * Groups a list of HomeProductEntity items under a type name and a type id. toString includes the
 * list, so its text depends on each item's own toString.
 */
package com.app.szl.entity;

import java.util.List;

public class HomePlvEntity {
	private String typename, typeid;
	private List<HomeProductEntity> entitys;

	/**
	 * The parameter order is typename then typeid, the reverse of HomeCategoryEntity's
	 * constructor; both are Strings, so a swap still compiles.
	 */
	public HomePlvEntity(String typename, String typeid,
			List<HomeProductEntity> entitys) {
		super();
		this.typename = typename;
		this.typeid = typeid;
		this.entitys = entitys;
	}

	public HomePlvEntity() {
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public List<HomeProductEntity> getEntitys() {
		return entitys;
	}

	/**
	 * Keeps the passed list itself, so later changes to that list are visible through getEntitys.
	 */
	public void setEntitys(List<HomeProductEntity> list) {
		this.entitys = list;
	}

	@Override
	public String toString() {
		return "HomePlvEntity [typename=" + typename + ", typeid=" + typeid
				+ ", entitys=" + entitys + "]";
	}

}
