package com.dalteza.base.util;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.springframework.web.client.RestTemplate;

public class RestTemplateUtils {

	/**
	 * GET 请求，返回 JSON 对象
	 * @param url
	 * @param restTemplate
	 * @return 无内容时为 null
	 */
	public static ObjectNode getData(String url, RestTemplate restTemplate) {
		return restTemplate.getForObject(url, ObjectNode.class);
	}
}
