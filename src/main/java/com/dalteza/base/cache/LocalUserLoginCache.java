/*
 * Holds S_user_login records in a local cache keyed by user name, with nothing loaded from a
 * database.
 */
package com.dalteza.base.cache;

import com.dalteza.base.UserLoginCache;
import com.dalteza.model.po.S_user_login;
import com.walker.cache.AbstractCacheProvider;
import com.walker.cache.Cache;

/**
 * 用户登录实时缓存
 * 
 *
 */
public class LocalUserLoginCache extends AbstractCacheProvider<S_user_login> implements UserLoginCache {
	
	@Override
	public S_user_login getUserLogin(String loginId) {
		return this.getCacheData(loginId);
	}
	
	@Override
	public void updateUserLogin(S_user_login user_login) {
		// Entries are stored under user_name, so getUserLogin and removeUserLogin find an entry
		// only when the loginId they get is that user name.
		updateCacheData(user_login.getUser_name(), user_login);
	}
	
	@Override
	public void removeUserLogin(String loginId) {
		this.removeCacheData(loginId);
	}
	
	@Override
	public void putUserLogin(S_user_login user_login) {
		putCacheData(user_login.getUser_name(), user_login);
	}

	@Override
	protected int loadDataToCache(Cache cache) {
		//无需数据库支持
		return 0;
	}
	
	@Override
	public String getProviderName() {
		return "cache.base.user_login";
	}

	@Override
	public Class<?> getProviderType() {
		return S_user_login.class;
	}

}
