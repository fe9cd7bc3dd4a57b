/*
 * Lets code outside Spring injection fetch beans by type. Spring hands the context over when it
 * creates this component, and the static field keeps it for every later lookup.
 */
package com.dalteza.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 提供静态方式获取Spring容器中的bean
 *
 */
@Component
public class BeanContextAware implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	public static <T> T getBeanByType(Class<T> clazz) {
		// Until Spring has set the context, the field is null and this call throws
		// NullPointerException.
		return applicationContext.getBean(clazz);
	}
}
