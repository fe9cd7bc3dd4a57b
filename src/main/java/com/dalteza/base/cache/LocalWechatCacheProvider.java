/*
 * Keeps the mini-program access token, the public-account access token and the JS-API ticket under
 * three fixed keys in the provider's in-memory cache. Nothing is loaded at start, so values arrive
 * only through the put methods. Both access tokens are stored with a lifetime in seconds and read
 * back as null once it has passed. The ticket is stored without expiry.
 */
package com.dalteza.base.cache;

import com.dalteza.base.WechatCacheProvider;
import com.walker.cache.AbstractCacheProvider;
import com.walker.cache.Cache;

/**
 * 微信 accessToken 本地缓存提供者
 *
 */
public class LocalWechatCacheProvider extends AbstractCacheProvider<String> implements WechatCacheProvider {

	private static final String KEY_MINI_ACCESS_TOKEN = "mini_access_token";
	private static final String KEY_PUBLIC_ACCESS_TOKEN = "public_access_token";
	private static final String KEY_JS_API_TICKET = "js_api_ticket";

	@Override
	protected int loadDataToCache(Cache cache) {
		//无需数据库支持
		return 0;
	}

	@Override
	public String getProviderName() {
		return "cache.base.wechat";
	}

	@Override
	public Class<?> getProviderType() {
		return String.class;
	}

	@Override
	public String getMiniAccessToken() {
		return getCacheData(KEY_MINI_ACCESS_TOKEN);
	}

	@Override
	public String getPublicAccessToken() {
		return getCacheData(KEY_PUBLIC_ACCESS_TOKEN);
	}

	@Override
	public String getJsApiTicket() {
		return getCacheData(KEY_JS_API_TICKET);
	}

	@Override
	public void putPublicAccessToken(String value, long expiredSeconds) {
		putCacheData(KEY_PUBLIC_ACCESS_TOKEN, value, expiredSeconds);
	}

	/**
	 * No lifetime is passed, so the ticket stays until it is replaced. A put without seconds also
	 * drops any earlier expiry kept for this key.
	 */
	@Override
	public void putJsApiTicket(String jsApiTicket) {
		putCacheData(KEY_JS_API_TICKET, jsApiTicket);
	}

	@Override
	public void putMiniAccessToken(String value, long expiredSeconds) {
		putCacheData(KEY_MINI_ACCESS_TOKEN, value, expiredSeconds);
	}

	/**
	 * Removing the token makes the next read return null, which is what the tests use to force a
	 * fresh fetch.
	 */
	@Override
	public void removeMiniAccessToken() {
		removeCacheData(KEY_MINI_ACCESS_TOKEN);
	}
}
