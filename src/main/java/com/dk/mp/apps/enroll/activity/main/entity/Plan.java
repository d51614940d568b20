/*
 * Plain id-and-name pair for one admissions plan entry.
 */
package com.dk.mp.apps.enroll.activity.main.entity;

/**
 * 招生计划
 */
public class Plan {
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
