/*
 * Holder for one year's score line entry; time and num can be set but have no getters, so only id,
 * title and content can be read back.
 */
package com.dk.mp.apps.enroll.activity.main.entity;

/**
 * 历年分数线
 */
public class Score {
	private String id;
	private String title;
	private String time;
	private String content;
	private String num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
