/*
 * Serializable record for one admissions news item, so it can be put into an Intent or Bundle. It
 * carries the list fields (title, summary, time, image address) together with the full content.
 */
package com.dk.mp.apps.enroll.activity.enroll.entity;

import java.io.Serializable;

/**
 * 招生快讯
 */
public class Enroll implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String desc;
	private String content;
	/**
	 * Kept as a string; EnrollAdapter hands it to TimeUtil.HaomiaoToTime for display.
	 */
	private String time; // 毫秒
	private String image;
	private String totalSize; // 新闻总数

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}
}
