/*
 * Plain holder for one life and travel entry: a name and photo shown by AdAdapter, plus an id and
 * a url.
 */
package com.dk.mp.apps.enroll.activity.main.entity;

/**
 * 生活旅游 (url为空时有自己的详情页)
 */
public class Ad {
	private String id;
	private String name;
	private String photo;
	private String url;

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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
