/*
 * Plain holder for one app category, with a string id, a name and an introduction. App refers to a
 * category through idCat and nameCat.
 */
package com.dk.mp.core.apps;

/**
 * 应用类别
 */
public class AppCat {
	private String id;
	private String name;
	private String introduce;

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

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
}
