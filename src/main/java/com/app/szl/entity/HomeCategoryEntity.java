/*
 * Holds one home category as a type id, a type name and a wximg string. It is built either from
 * all three values or empty and then filled by setters; toString prints all three.
 */
package com.app.szl.entity;

public class HomeCategoryEntity {
	private String typeid, typename, wximg;

	public HomeCategoryEntity(String typeid, String typename, String wximg) {
		super();
		this.typeid = typeid;
		this.typename = typename;
		this.wximg = wximg;
	}

	/**
	 * Leaves every field null until a setter runs.
	 */
	public HomeCategoryEntity() {
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getWximg() {
		return wximg;
	}

	public void setWximg(String wximg) {
		this.wximg = wximg;
	}

	@Override
	public String toString() {
		return "HomeCategoryEntity [typeid=" + typeid + ", typename="
				+ typename + ", wximg=" + wximg + "]";
	}

}
