// Stand-in for the framework's AbstractCacheProvider (not available here): a provider over one
// in-memory Cache, filled through loadDataToCache when the program starts it.
package com.walker.cache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;

public abstract class AbstractCacheProvider<T> implements InitializingBean {

	protected final Logger logger = LoggerFactory.getLogger(getClass());

	private final Cache cache = new Cache();

	public abstract String getProviderName();

	public abstract Class<?> getProviderType();

	/**
	 * 启动时加载缓存数据
	 * @return 加载的条数
	 */
	protected abstract int loadDataToCache(Cache cache);

	@Override
	public void afterPropertiesSet() {
		logger.info("{} loaded {} entries", getProviderName(), loadDataToCache(cache));
	}

	public void putCacheData(String key, T data) {
		cache.put(key, data);
	}

	public void putCacheData(String key, T data, long expiredSeconds) {
		cache.put(key, data, expiredSeconds);
	}

	@SuppressWarnings("unchecked")
	public T getCacheData(String key) {
		return (T) cache.get(key);
	}

	public void updateCacheData(String key, T data) {
		putCacheData(key, data);
	}

	public void removeCacheData(String key) {
		cache.remove(key);
	}
}
