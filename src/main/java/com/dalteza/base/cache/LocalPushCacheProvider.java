/*
 * Keeps push-related strings in a local cache with no database load. put stores each value with a
 * 60-second lifetime through the base class's three-argument putCacheData.
 */
package com.dalteza.base.cache;

import com.dalteza.base.PushCacheProvider;
import com.walker.cache.AbstractCacheProvider;
import com.walker.cache.Cache;

/**
 * 消息推送配置数据本地缓存提供者
 * 
 *
 */
public class LocalPushCacheProvider extends AbstractCacheProvider<String> implements PushCacheProvider {
	
	public LocalPushCacheProvider() {
		//启动定时任务，定期清理过期的缓存
		runClearDirtyCacheTask();
	}
	
	@Override
	protected int loadDataToCache(Cache cache) {
		//无需数据库支持
		return 0;
	}
	
	@Override
	public String getProviderName() {
		return "cache.base.push";
	}

	@Override
	public Class<?> getProviderType() {
		return String.class;
	}

	@Override
	public void put(String key, String value) {
		putCacheData(key, value, 60);
	}

	@Override
	public String get(String key) {
		return getCacheData(key);
	}
	
	/**
	 * 启动定时任务：定期清理过期的缓存
	 */
	private void runClearDirtyCacheTask() {
		// Only logs a message; no clean-up task is scheduled.
		logger.info("启动定时任务，定期清理过期的推送临时数据，但暂未实现。");
	}

}
