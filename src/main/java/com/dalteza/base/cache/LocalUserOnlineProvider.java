package com.dalteza.base.cache;

import com.dalteza.base.util.TokenUtils;
import com.walker.cache.AbstractCacheProvider;
import com.walker.cache.Cache;
import com.walker.web.UserOnlineProvider;
import com.walker.web.UserPrincipal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * token 本地缓存提供者
 * 
 *
 */
public class LocalUserOnlineProvider extends AbstractCacheProvider<UserPrincipal<?>> implements UserOnlineProvider{
	
	private Map<String, Long> tokenExpiredMap = new ConcurrentHashMap<String, Long>();
	
	public LocalUserOnlineProvider() {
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
		return "cache.base.user_online";
	}

	@Override
	public Class<?> getProviderType() {
		return UserPrincipal.class;
	}

	@Override
	public UserPrincipal<?> getUserPrincipal(String token) {
		UserPrincipal<?> userPrincipal = this.getCacheData(token);
		if(userPrincipal == null){
			logger.warn("UserOnlineProvider 缓存用户不存在, token = " + token);
		}
		return userPrincipal;
	}

	@Override
	public boolean cacheUserPrincipal(String token, UserPrincipal<?> userPrincipal) {
		logger.debug("写入用户登录缓存: " +token+", " +userPrincipal.getUserName());
		// The base lifetime is 12 hours (60 * 60 * 12 = 43200 seconds), and TokenUtils turns it
		// into the seconds actually stored.
		putCacheData(token, userPrincipal, TokenUtils.acquireCacheUserExpiredSeconds(60 * 60 * 12L));
		return true;
	}

	@Override
	public boolean cacheUserPrincipal(String token, UserPrincipal<?> userPrincipal, long expiredMinutes) {
		putCacheData(token, userPrincipal, TokenUtils.acquireCacheUserExpiredSeconds(expiredMinutes * 60));
		return true;
	}

	@Override
	public boolean updateUserPrincipalTimeStamp(String token) {
		//无具体动作
		return false;
	}

	@Override
	public boolean removeUserPrincipal(String token) {
		//一般为退出登录动作
		removeCacheData(token);
		// The expiry entry is removed together with the token, so tokenExpiredMap keeps no
		// key for a removed token.
		tokenExpiredMap.remove(token);
		return true;
	}

	/**
	 * 放入缓存，并设置有效时间
	 * @param key
	 * @param userPrincipal
	 * @param expiredSeconds 有效时间（秒）
	 */
	@Override
	public void putCacheData(String key, UserPrincipal<?> userPrincipal, long expiredSeconds) {
		putCacheData(key, userPrincipal);
		// The value goes through the two-argument put, and the seconds are kept separately in
		// tokenExpiredMap under the same key.
		tokenExpiredMap.put(key, expiredSeconds);
	}
	
	/**
	 * 启动定时任务：定期清理过期的缓存
	 */
	private void runClearDirtyCacheTask() {
		logger.info("启动定时任务，定期清理过期的用户登录信息，但暂未实现。");
	}
}
