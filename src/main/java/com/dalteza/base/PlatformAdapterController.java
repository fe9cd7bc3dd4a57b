/*
 * Base class for controllers that need system parameters, user rows, the push manager or the
 * notification-template cache. Each accessor fetches its dependency by type through
 * BeanContextAware's static context on every call. Subclasses therefore work even when created
 * with new, but only after that context has been set.
 */
package com.dalteza.base;

import com.dalteza.base.cache.NotificationTemplateCacheProvider;
import com.dalteza.core.BeanContextAware;
import com.dalteza.model.po.S_user;
import com.walker.infrastructure.arguments.Variable;
import com.walker.push.PushManager;

import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 平台适配控制器：参数、用户、消息推送
 *
 */
public abstract class PlatformAdapterController extends SystemController {

	/**
	 * 获取系统参数，未配置时值为空
	 * @param id 参数名
	 * @return
	 */
	protected Variable getArgumentVariable(String id) {
		Environment environment = BeanContextAware.getBeanByType(Environment.class);
		// The value comes straight from Spring's Environment, so property overrides made in tests
		// are seen too. A key that is not set gives a null value.
		return new Variable(id, environment.getProperty(id));
	}

	protected S_user getUser(long userId) {
		JdbcTemplate jdbcTemplate = BeanContextAware.getBeanByType(JdbcTemplate.class);
		// queryForObject expects exactly one row, so an unknown userId throws instead of returning
		// null.
		return jdbcTemplate.queryForObject("select * from s_user where user_id = ?",
				new BeanPropertyRowMapper<>(S_user.class), userId);
	}

	protected PushManager getPushManager() {
		return BeanContextAware.getBeanByType(PushManager.class);
	}

	protected NotificationTemplateCacheProvider getNotificationTemplateCache() {
		return BeanContextAware.getBeanByType(NotificationTemplateCacheProvider.class);
	}
}
