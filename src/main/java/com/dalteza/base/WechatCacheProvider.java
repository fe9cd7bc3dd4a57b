package com.dalteza.base;

/**
 * 缓存接口提供者
 * 
 *
 */
public interface WechatCacheProvider {
	/**
	 * 获取小程序端accessToken
	 * @return
	 */
	String getMiniAccessToken();
	/**
	 * 获取公众号accessToken
	 * @return
	 */
	String getPublicAccessToken();
	
	/**
	 * 获取 js_api_ticket
	 * @return
	 */
	String getJsApiTicket();
	
	/**
	 * 放入公众号accessToken
	 * @param value
	 * @param expiredSeconds 有效时间（秒）
	 */
	void putPublicAccessToken(String value, long expiredSeconds);
	
	/**
	 * 放入 js_api_ticket
	 * @param jsApiTicket
	 */
	void putJsApiTicket(String jsApiTicket);
	
	/**
	 * 放入小程序accessToken
	 * @param value
	 * @param expiredSeconds 有效时间（秒）
	 */
	void putMiniAccessToken(String value, long expiredSeconds);
	
	/**
	 * 移除缓存的token
	 */
	void removeMiniAccessToken();
}
