/*
 * Plain holder for a user's profile and password. UserManager.getUser fills it from server JSON,
 * and a successful login saves idUser and psw to shared preferences.
 */
package com.dk.mp.core.entity;

/**
 * 用户信息
 */
public class User {
	private String idUser;// 用户名
	/**
	 * Kept exactly as given; UserManager.login passes it unchanged to
	 * CoreSharedPreferencesHelper.setUser, which stores it as a string value.
	 */
	private String psw;// 密码
	private String photo;// 头像
	private String nameUser;// 姓名
	private String nameUse;// 常用名
	private String nickName;// 昵称
	/**
	 * Already reformatted when set by UserManager.getUser; if the server's date cannot be parsed,
	 * the original text is stored instead.
	 */
	private String birthday;// 生日，yyyy年MM月dd日
	private String email;
	private String qq;
	private String mobile;
	private String sex;

	public String getIdUser() {
		return idUser;
	}

	public void setIdUser(String idUser) {
		this.idUser = idUser;
	}

	public String getPsw() {
		return psw;
	}

	public void setPsw(String psw) {
		this.psw = psw;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setNameUser(String nameUser) {
		this.nameUser = nameUser;
	}

	public String getNameUse() {
		return nameUse;
	}

	public void setNameUse(String nameUse) {
		this.nameUse = nameUse;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
