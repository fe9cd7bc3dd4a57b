/*
 * Caches captcha strings in Redis under the provider name cache.base.captcha. Every read goes to
 * Redis, nothing is loaded up front, and entries may carry an expiry time.
 */
package com.dalteza.base.cache;

import com.walker.cache.Cache;
import com.walker.support.redis.cache.RedisCacheProvider;

/**
 * 验证码 redis缓存提供者
 * 
 *
 */
public class RedisCaptchaCacheProvider extends RedisCacheProvider<String> {

	public RedisCaptchaCacheProvider() {
		//全部去Redis抓数据
		setUseRedis(true);
		//不主动加载数据
		setLoadPage(false);
		
		//支持过期缓存
		setSupportExpiredCache(true);
	}
	
	@Override
	public String getProviderName() {
		return "cache.base.captcha";
	}

	@Override
	public Class<?> getProviderType() {
		return String.class;
	}
	
	@Override
	protected int loadDataToCache(Cache cache) {
		//不需加载数据
		return 0;
	}
	
}
