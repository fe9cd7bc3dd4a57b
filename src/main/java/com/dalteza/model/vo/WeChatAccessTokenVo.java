/*
 * Carries an access token and its lifetime in seconds, as returned by the WeChat token endpoint.
 */
package com.dalteza.model.vo;

/**
 * 微信 access_token 应答
 *
 */
public class WeChatAccessTokenVo {

	private String accessToken;
	/**
	 * The lifetime is in seconds. The tests answer 7200.
	 */
	private Integer expiresIn;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public Integer getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(Integer expiresIn) {
		this.expiresIn = expiresIn;
	}
}
