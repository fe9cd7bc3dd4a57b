package com.dalteza.base.cache;

import com.walker.cache.AbstractCacheProvider;
import com.walker.cache.Cache;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 验证码本地缓存提供者
 * 
 *
 */
public class LocalCaptchaCacheProvider extends AbstractCacheProvider<String> {
	private Map<String, Long> captchaKeyExpiredMap = new ConcurrentHashMap<String, Long>();
	
	public LocalCaptchaCacheProvider() {
		//启动定时任务，定期清理过期的缓存
		runClearDirtyCacheTask();
	}
	
	/**
	 * Captchas are written only at runtime, so nothing is preloaded and the loaded count is 0.
	 */
	@Override
	protected int loadDataToCache(Cache cache) {
		//无需数据库支持
		return 0;
	}
	
	@Override
	public String getProviderName() {
		return "cache.base.captcha";
	}

	@Override
	public Class<?> getProviderType() {
		return String.class;
	}

	/**
	 * 放入缓存，并设置有效时间
	 * @param key
	 * @param data
	 * @param expiredSeconds 有效时间（秒）
	 */
	@Override
	public void putCacheData(String key, String data, long expiredSeconds) {
		putCacheData(key, data);
		// The value goes through the two-argument put, and its expiry time is kept separately in
		// captchaKeyExpiredMap under the same key, for the clean-up task.
		captchaKeyExpiredMap.put(key, System.currentTimeMillis() + expiredSeconds * 1000);
	}
	
	/**
	 * 启动定时任务：定期清理过期的缓存
	 */
	private void runClearDirtyCacheTask() {
		logger.info("启动定时任务，定期清理过期的验证码。");
		new Timer("captcha-cache-clear", true).schedule(new TimerTask() {
			@Override
			public void run() {
				clearDirtyCache();
			}
		}, 60 * 1000L, 60 * 1000L);
	}
	
	/**
	 * 清理过期的验证码
	 */
	void clearDirtyCache() {
		long now = System.currentTimeMillis();
		captchaKeyExpiredMap.forEach((key, expiredTime) -> {
			if(expiredTime <= now && captchaKeyExpiredMap.remove(key, expiredTime)){
				removeCacheData(key);
			}
		});
	}
}
