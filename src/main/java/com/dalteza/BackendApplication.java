/*
 * Starts the Spring Boot application and declares the beans that the rest of the program gets by
 * type: an HTTP client, the HTTP API engine built on that client and the environment, a push
 * manager, and the cache providers. The captcha cache is the only bean whose class depends on
 * configuration. It is kept in Redis when cache.redis is true and in local memory otherwise. The
 * dictionary and notification-template caches share the auto-configured JdbcTemplate, and the
 * template cache reads its rows once, when Spring initialises it.
 */
package com.dalteza;

import com.dalteza.base.WechatCacheProvider;
import com.dalteza.base.cache.DictCacheProvider;
import com.dalteza.base.cache.LocalCaptchaCacheProvider;
import com.dalteza.base.cache.LocalPushCacheProvider;
import com.dalteza.base.cache.LocalUserLoginCache;
import com.dalteza.base.cache.LocalUserOnlineProvider;
import com.dalteza.base.cache.LocalWechatCacheProvider;
import com.dalteza.base.cache.NotificationTemplateCacheProvider;
import com.dalteza.base.cache.RedisCaptchaCacheProvider;
import com.dalteza.base.service.CodeServiceImpl;
import com.dalteza.core.httpapi.ApiEngine;
import com.walker.cache.AbstractCacheProvider;
import com.walker.push.PushManager;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * 程序入口，创建并组装各组件
 *
 */
@SpringBootApplication
public class BackendApplication {

	public static void main(String[] args) {
		SpringApplication.run(BackendApplication.class, args);
	}

	/**
	 * This single RestTemplate is injected into ApiEngine and into the tests. The tests bind a
	 * mock server to it, so the outgoing calls they check must go through this instance.
	 */
	@Bean
	public RestTemplate restTemplate() {
		return new RestTemplate();
	}

	@Bean
	public ApiEngine apiEngine(Environment environment, RestTemplate restTemplate) {
		return new ApiEngine(environment, restTemplate);
	}

	@Bean
	public PushManager pushManager() {
		return new PushManager();
	}

	/**
	 * Tokens are kept in an in-memory cache inside this process.
	 */
	@Bean
	public WechatCacheProvider wechatCacheProvider() {
		return new LocalWechatCacheProvider();
	}

	/**
	 * 验证码缓存：cache.redis=true 时放在 Redis，否则本地
	 */
	@Bean
	public AbstractCacheProvider<String> captchaCacheProvider(@Value("${cache.redis:false}") boolean redis, StringRedisTemplate redisTemplate) {
		// cache.redis defaults to false, so without the property the captcha cache is local. The
		// StringRedisTemplate parameter is still resolved by Spring in both branches.
		if(!redis) {
			return new LocalCaptchaCacheProvider();
		}
		// The Redis provider is created with new rather than by Spring, so its template has to be
		// set here before the bean is returned.
		RedisCaptchaCacheProvider provider = new RedisCaptchaCacheProvider();
		provider.setRedisTemplate(redisTemplate);
		return provider;
	}

	@Bean
	public LocalPushCacheProvider pushCacheProvider() {
		return new LocalPushCacheProvider();
	}

	@Bean
	public LocalUserLoginCache userLoginCache() {
		return new LocalUserLoginCache();
	}

	@Bean
	public LocalUserOnlineProvider userOnlineProvider() {
		return new LocalUserOnlineProvider();
	}

	@Bean
	public DictCacheProvider dictCacheProvider(JdbcTemplate jdbcTemplate) {
		DictCacheProvider provider = new DictCacheProvider();
		// The code service is built directly on the same JdbcTemplate and is not a bean of its
		// own.
		provider.setCodeService(new CodeServiceImpl(jdbcTemplate));
		return provider;
	}

	/**
	 * The template rows are read from the database once, when Spring finishes initialising this
	 * bean.
	 */
	@Bean
	public NotificationTemplateCacheProvider notificationTemplateCacheProvider(JdbcTemplate jdbcTemplate) {
		return new NotificationTemplateCacheProvider(jdbcTemplate);
	}
}
