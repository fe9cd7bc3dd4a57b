/*
 * Describes one call to the HTTP API engine: which interface to call and the string parameters to
 * post. ApiEngine reads only apiInfoId and data, not appId.
 */
package com.dalteza.core.httpapi;

import java.util.Map;

/**
 * Http接口调用请求
 *
 */
public class ApiRequest {

	private String appId;
	private String apiInfoId;
	/**
	 * ApiEngine posts this map as the JSON request body.
	 */
	private Map<String, String> data;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getApiInfoId() {
		return apiInfoId;
	}

	public void setApiInfoId(String apiInfoId) {
		this.apiInfoId = apiInfoId;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}
}
