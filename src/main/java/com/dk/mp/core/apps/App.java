/*
 * Plain data holder for one app entry, with identity, display, version, download, category and
 * usage fields and no logic. Several flags are kept as strings such as "1" or "true" rather than
 * booleans.
 */
package com.dk.mp.core.apps;

import java.util.ArrayList;

/**
 * 应用
 */
public class App {
	/**
	 * The app id is an int, whereas the category id in idCat is a string, like AppCat's id.
	 */
	private int id;// 应用id
	private String name;// 名称
	private String icon;// 图标路径
	private String introduce;// 简介
	private String packageName;// 包名，本地应用为空
	private String fileUrl;// 下载地址
	private String author;// 开发商
	/**
	 * size and the version number are strings, so any numeric comparison needs the caller to parse
	 * them first.
	 */
	private String size;// 大小
	private String numVersion;// 版本号
	private String nameVersion;// 版本名称
	private String descUpdate;// 版本描述
	private String timeModify;// 修改日期
	private String attation;// 限制提示消息
	private String flagOpen;// 开启标识，1：开启
	/**
	 * Stays null until setImages is called, because no default list is created here.
	 */
	private ArrayList<String> images;// 图片
	private String idCat;// 类别id
	private String nameCat;// 类别名称
	/**
	 * A plain int counter that is 0 for a new App.
	 */
	private int num;// 使用次数
	private String open;// 是否打开，true：打开
	private String url;// 网页地址
	private String guest;// 来宾权限，true：有
	private String nameClass;// 类名

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getNumVersion() {
		return numVersion;
	}

	public void setNumVersion(String numVersion) {
		this.numVersion = numVersion;
	}

	public String getNameVersion() {
		return nameVersion;
	}

	public void setNameVersion(String nameVersion) {
		this.nameVersion = nameVersion;
	}

	public String getDescUpdate() {
		return descUpdate;
	}

	public void setDescUpdate(String descUpdate) {
		this.descUpdate = descUpdate;
	}

	public String getTimeModify() {
		return timeModify;
	}

	public void setTimeModify(String timeModify) {
		this.timeModify = timeModify;
	}

	public String getAttation() {
		return attation;
	}

	public void setAttation(String attation) {
		this.attation = attation;
	}

	public String getFlagOpen() {
		return flagOpen;
	}

	public void setFlagOpen(String flagOpen) {
		this.flagOpen = flagOpen;
	}

	public ArrayList<String> getImages() {
		return images;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	public String getIdCat() {
		return idCat;
	}

	public void setIdCat(String idCat) {
		this.idCat = idCat;
	}

	public String getNameCat() {
		return nameCat;
	}

	public void setNameCat(String nameCat) {
		this.nameCat = nameCat;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getGuest() {
		return guest;
	}

	public void setGuest(String guest) {
		this.guest = guest;
	}

	public String getNameClass() {
		return nameClass;
	}

	public void setNameClass(String nameClass) {
		this.nameClass = nameClass;
	}
}
