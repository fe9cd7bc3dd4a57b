// Stand-in for the framework's RedisCacheProvider (not available here): with useRedis, values are
// kept in Redis as text through the StringRedisTemplate that the program hands to it.
package com.walker.support.redis.cache;

import com.walker.cache.AbstractCacheProvider;

import java.time.Duration;

import org.springframework.data.redis.core.StringRedisTemplate;

public abstract class RedisCacheProvider<T> extends AbstractCacheProvider<T> {

	private StringRedisTemplate redisTemplate;
	private boolean useRedis;
	private boolean loadPage = true;
	private boolean supportExpiredCache;

	public void setRedisTemplate(StringRedisTemplate redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	public void setUseRedis(boolean useRedis) {
		this.useRedis = useRedis;
	}

	/** 是否在启动时加载数据 */
	public void setLoadPage(boolean loadPage) {
		this.loadPage = loadPage;
	}

	public void setSupportExpiredCache(boolean supportExpiredCache) {
		this.supportExpiredCache = supportExpiredCache;
	}

	@Override
	public void afterPropertiesSet() {
		if (loadPage) {
			super.afterPropertiesSet();
		}
	}

	@Override
	public void putCacheData(String key, T data) {
		if (useRedis) {
			redisTemplate.opsForValue().set(key, String.valueOf(data));
		} else {
			super.putCacheData(key, data);
		}
	}

	@Override
	public void putCacheData(String key, T data, long expiredSeconds) {
		if (useRedis && supportExpiredCache) {
			redisTemplate.opsForValue().set(key, String.valueOf(data), Duration.ofSeconds(expiredSeconds));
		} else if (useRedis) {
			putCacheData(key, data);
		} else {
			super.putCacheData(key, data, expiredSeconds);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getCacheData(String key) {
		return useRedis ? (T) redisTemplate.opsForValue().get(key) : super.getCacheData(key);
	}

	@Override
	public void removeCacheData(String key) {
		if (useRedis) {
			redisTemplate.delete(key);
		} else {
			super.removeCacheData(key);
		}
	}
}
