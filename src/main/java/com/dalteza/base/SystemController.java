/*
 * Base for controllers, giving each a logger named after its concrete runtime class.
 */
package com.dalteza.base;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统控制器基类
 *
 */
public abstract class SystemController {

	protected final Logger logger = LoggerFactory.getLogger(getClass());
}
