/*
 * Holds the result of one login attempt. UserManager.login checks getUser for null to decide
 * whether to save the credentials.
 */
package com.dk.mp.core.entity;

/**
 * 登录结果：成功时user有值，失败时error为失败原因
 */
public class Login {
	private String error;
	private User user;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
