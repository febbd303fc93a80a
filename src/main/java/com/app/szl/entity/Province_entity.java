/*
 * Stores all five constructor values, but only regionId has a getter, so the other four cannot be
 * read from outside the class.
 */
package com.app.szl.entity;

/**
 * 省/市/区县
 */
public class Province_entity {

	private String regionId;
	private String parentId;
	private String regionName;
	private String regionType;
	private String agencyId;

	public Province_entity(String regionId, String parentId, String regionName, String regionType, String agencyId) {
		this.regionId = regionId;
		this.parentId = parentId;
		this.regionName = regionName;
		this.regionType = regionType;
		this.agencyId = agencyId;
	}

	public String getRegionId() {
		return regionId;
	}
}
