/*
 * With cache.redis=true, the captcha bean switches to the Redis provider. This test writes through
 * the provider and reads Redis directly to confirm three things: the value sits under the plain
 * key with a time to live, it can be read back, and it is deleted when removed.
 */
package com.dalteza.base.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.walker.cache.AbstractCacheProvider;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 需要 localhost:6379 上的 redis-server
 */
@SpringBootTest(properties = "cache.redis=true")
class RedisCaptchaCacheProviderTest {

	@Autowired
	private AbstractCacheProvider<String> captchaCacheProvider;

	@Autowired
	private StringRedisTemplate redisTemplate;

	@Test
	void captchaIsKeptInRedisWithItsExpiry() {
		assertInstanceOf(RedisCaptchaCacheProvider.class, captchaCacheProvider);
		captchaCacheProvider.putCacheData("captcha-test", "5678", 120);
		assertEquals("5678", redisTemplate.opsForValue().get("captcha-test"));
		long ttl = redisTemplate.getExpire("captcha-test");
		// The TTL is checked as a range up to 120 seconds because time passes between the write
		// and getExpire. A key with no expiry would report a negative value.
		assertTrue(ttl > 0 && ttl <= 120);
		assertEquals("5678", captchaCacheProvider.getCacheData("captcha-test"));

		captchaCacheProvider.removeCacheData("captcha-test");
		// After removal, Redis itself no longer holds the key.
		assertNull(redisTemplate.opsForValue().get("captcha-test"));
	}
}
