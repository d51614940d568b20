/*
 * Plain result holder for one file upload. Only code has known values here, 200 for success and 2
 * when not logged in; the other fields are strings set by whoever parses the response.
 */
package com.dk.mp.core.util.http;

/**
 * 文件上传结果
 */
public class UploadFile {
	private int code;// 200成功，2未登录
	private String fileId;
	private String msg;
	private String state;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
