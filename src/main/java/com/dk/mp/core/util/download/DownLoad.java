/*
 * Plain record tying a queued download to its title, source URL and app id. idQueue keeps the
 * DownloadManager id as a string, and path is filled once the file is complete.
 */
package com.dk.mp.core.util.download;

/**
 * 下载队列记录
 */
public class DownLoad {
	private String idQueue;// DownloadManager的下载id
	private String title;
	private String path;// 下载完成后的文件路径
	private String url;
	private String idApp;

	public String getIdQueue() {
		return idQueue;
	}

	public void setIdQueue(String idQueue) {
		this.idQueue = idQueue;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIdApp() {
		return idApp;
	}

	public void setIdApp(String idApp) {
		this.idApp = idApp;
	}
}
