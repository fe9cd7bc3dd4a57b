/*
 * Exposes a POST endpoint at /remote/http/invoke that forwards a call to ApiEngine. The JSON body
 * must carry appId and apiInfoId; these two are moved into an ApiRequest, and the remaining
 * entries become its data.
 */
package com.dalteza.base.api;

import com.dalteza.base.SystemController;
import com.dalteza.core.httpapi.ApiEngine;
import com.dalteza.core.httpapi.ApiRequest;
import com.walker.web.ResponseValue;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 提供Http调用接口
 *
 */
@RestController
@RequestMapping("/remote/http")
public class HttpEngineApi extends SystemController {
	
	/**
	 * HttpApiEngine：提供http的接口整体外放。
	 */
	private ApiEngine apiEngine;
	
	private final static String KEY_APP_ID = "appId";
	private final static String KEY_API_ID = "apiInfoId";
	
	@Autowired
	public HttpEngineApi(ApiEngine apiEngine){
		this.apiEngine = apiEngine;
	}
	
	/**
	 * Returns an error response without calling the engine when the body or either key is missing.
	 * Any exception from execute is logged and turned into an error response with its message.
	 */
	@RequestMapping(value="/invoke", method=RequestMethod.POST)
	public ResponseValue index(@RequestBody Map<String, String> data) {
		//参数检查
		if(data == null || data.get(KEY_APP_ID) == null || data.get(KEY_API_ID) == null) {
			return ResponseValue.error("请提供必要参数：appId|apiInfoId");
		}
		
		logger.debug("调用方是：{}，调用接口是：{}", data.get(KEY_APP_ID), data.get(KEY_API_ID));
		
		//解析
		ApiRequest apiRequest = acquireApiRequest(data);
		
		try {
			return apiEngine.execute(apiRequest);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return ResponseValue.error(ex.getMessage());
		}
	}
	
	/**
	 * 提取数据参数
	 * @param data
	 * @return
	 */
	private ApiRequest acquireApiRequest(Map<String, String> data) {
		ApiRequest request = new ApiRequest();
		
		request.setAppId(data.get(KEY_APP_ID));
		request.setApiInfoId(data.get(KEY_API_ID));
		
		//去掉多余的
		data.remove(KEY_APP_ID);
		data.remove(KEY_API_ID);
		
		request.setData(data);
		return request;
	}
	
}
