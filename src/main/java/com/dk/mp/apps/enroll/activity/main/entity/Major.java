/*
 * Id-and-name pair used for both majors and college heading rows in HotMajorActivity and
 * MajorActivity.
 */
package com.dk.mp.apps.enroll.activity.main.entity;

/**
 * 专业 (id为空时是学院分组)
 */
public class Major {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
