/*
 * Holds the two user columns that pushes need, the WeChat open id and the phone number, filled by
 * column name.
 */
package com.dalteza.model.po;

/**
 * 用户，表 s_user
 *
 */
public class S_user {

	private String wx_open_id;
	private String phonenumber;

	public String getWx_open_id() {
		return wx_open_id;
	}

	public void setWx_open_id(String wx_open_id) {
		this.wx_open_id = wx_open_id;
	}

	public String getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}
}
