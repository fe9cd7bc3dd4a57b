/*
 * Exercises the in-process cache beans through their interfaces in the default configuration,
 * where cache.redis is unset and the captcha bean is the local one. It checks that values put in
 * are read back, that expired captchas are dropped, that login records are keyed by user name, and
 * that online principals are keyed by token.
 */
package com.dalteza.base.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dalteza.base.PushCacheProvider;
import com.dalteza.base.UserLoginCache;
import com.dalteza.model.po.S_user_login;
import com.walker.cache.AbstractCacheProvider;
import com.walker.web.UserOnlineProvider;
import com.walker.web.UserPrincipal;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class LocalCachesTest {

	@Autowired
	private AbstractCacheProvider<String> captchaCacheProvider;

	@Autowired
	private PushCacheProvider pushCacheProvider;

	@Autowired
	private UserLoginCache userLoginCache;

	@Autowired
	private UserOnlineProvider userOnlineProvider;

	@Test
	void captchaAndPushDataAreKept() {
		captchaCacheProvider.putCacheData("captcha-1", "1234", 60);
		assertEquals("1234", captchaCacheProvider.getCacheData("captcha-1"));
		pushCacheProvider.put("push-1", "data");
		assertEquals("data", pushCacheProvider.get("push-1"));
	}

	@Test
	void expiredCaptchasAreCleared() {
		LocalCaptchaCacheProvider provider = (LocalCaptchaCacheProvider) captchaCacheProvider;
		// A lifetime of 0 seconds makes this entry expire at once, while 60 seconds keeps the
		// other one alive through the sweep.
		provider.putCacheData("captcha-old", "1111", 0);
		provider.putCacheData("captcha-new", "2222", 60);
		provider.clearDirtyCache();
		assertNull(provider.getCacheData("captcha-old"));
		assertEquals("2222", provider.getCacheData("captcha-new"));
	}

	@Test
	void userLoginIsKeyedByUserName() {
		S_user_login login = new S_user_login();
		login.setUser_name("tom");
		userLoginCache.putUserLogin(login);
		// assertSame requires the cache to return the very object that was stored, not a copy.
		assertSame(login, userLoginCache.getUserLogin("tom"));

		S_user_login updated = new S_user_login();
		updated.setUser_name("tom");
		// The update is found by the new object's user_name and replaces the stored object.
		userLoginCache.updateUserLogin(updated);
		assertSame(updated, userLoginCache.getUserLogin("tom"));

		userLoginCache.removeUserLogin("tom");
		assertNull(userLoginCache.getUserLogin("tom"));
	}

	@Test
	void userOnlineIsKeyedByToken() {
		// UserPrincipal is given as a lambda, so it has a single abstract method. The provider
		// keys the principal by the token string passed alongside it.
		UserPrincipal<Object> principal = () -> "tom";
		userOnlineProvider.cacheUserPrincipal("token-1", principal);
		assertSame(principal, userOnlineProvider.getUserPrincipal("token-1"));
		userOnlineProvider.removeUserPrincipal("token-1");
		assertNull(userOnlineProvider.getUserPrincipal("token-1"));
	}
}
