/*
 * Unchecked exception that carries only a message. The WeChat tests expect it when the app id is
 * blank.
 */
package com.dalteza.base;

/**
 * 平台运行时异常
 *
 */
public class PlatformRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public PlatformRuntimeException(String message) {
		super(message);
	}
}
