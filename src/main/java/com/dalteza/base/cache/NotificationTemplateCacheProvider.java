/*
 * Holds notification templates keyed by their mark column. They are read from the table once when
 * Spring initialises the bean and are then served from memory through get, which returns null for
 * an unknown mark.
 */
package com.dalteza.base.cache;

import com.dalteza.model.vo.NotificationTemplateVo;
import com.walker.cache.AbstractCacheProvider;
import com.walker.cache.Cache;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 通知模板缓存，启动时从表 s_notification_template 加载，按 mark 查找
 *
 */
public class NotificationTemplateCacheProvider extends AbstractCacheProvider<NotificationTemplateVo> {

	private final JdbcTemplate jdbcTemplate;

	public NotificationTemplateCacheProvider(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	protected int loadDataToCache(Cache cache) {
		BeanPropertyRowMapper<NotificationTemplateVo> mapper = new BeanPropertyRowMapper<>(NotificationTemplateVo.class);
		return jdbcTemplate.query("select * from s_notification_template", (rs, rowNum) -> {
			// Each row is mapped to the VO and stored under its mark, so a later row with the same
			// mark replaces an earlier one. The row numbers returned only feed size(), which
			// becomes the entry count logged at start.
			cache.put(rs.getString("mark"), mapper.mapRow(rs, rowNum));
			return rowNum;
		}).size();
	}

	public NotificationTemplateVo get(String mark) {
		return getCacheData(mark);
	}

	@Override
	public String getProviderName() {
		return "cache.base.notification_template";
	}

	@Override
	public Class<?> getProviderType() {
		return NotificationTemplateVo.class;
	}
}
