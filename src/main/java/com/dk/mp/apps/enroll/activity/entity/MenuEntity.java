/*
 * One school entry for the side menu; DBTable and EnrollHttpUtil both build these with isSelect
 * set to "0", so marking the current school is left to whoever uses the list.
 */
package com.dk.mp.apps.enroll.activity.entity;

/**
 * 侧滑菜单中的学校
 */
public class MenuEntity {
	/**
	 * 学校ID
	 */
	private String universityId;
	/**
	 * 学校名称
	 */
	private String universityName;
	/**
	 * 是否选中 "1"选中 "0"未选中
	 */
	private String isSelect;

	public String getUniversityId() {
		return universityId;
	}

	public void setUniversityId(String universityId) {
		this.universityId = universityId;
	}

	public String getUniversityName() {
		return universityName;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}
}
