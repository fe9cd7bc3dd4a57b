/*
 * Login record. Its user_name is the key that UserLoginCache stores it under.
 */
package com.dalteza.model.po;

/**
 * 用户登录信息
 *
 */
public class S_user_login {

	private String user_name;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
