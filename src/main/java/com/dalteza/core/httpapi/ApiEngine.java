/*
 * Posts the request's data map as JSON to the URL configured for its apiInfoId and wraps the JSON
 * answer as a success value.
 */
package com.dalteza.core.httpapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.walker.web.ResponseValue;

import org.springframework.core.env.Environment;
import org.springframework.web.client.RestTemplate;

/**
 * Http接口引擎：按 apiInfoId 找到配置的地址（http-api.&lt;apiInfoId&gt;），以 JSON 提交参数并返回结果
 *
 */
public class ApiEngine {

	private final Environment environment;
	private final RestTemplate restTemplate;

	public ApiEngine(Environment environment, RestTemplate restTemplate) {
		this.environment = environment;
		this.restTemplate = restTemplate;
	}

	public ResponseValue execute(ApiRequest request) {
		String url = environment.getProperty("http-api." + request.getApiInfoId());
		// A null or unconfigured id finds no URL, so the call fails here before any request is
		// sent. The API test expects this message back in the error response.
		if(url == null) {
			throw new IllegalArgumentException("接口不存在：" + request.getApiInfoId());
		}
		return ResponseValue.success(restTemplate.postForObject(url, request.getData(), JsonNode.class));
	}
}
