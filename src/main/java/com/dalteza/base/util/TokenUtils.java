package com.dalteza.base.util;

public class TokenUtils {

	/**
	 * 用户缓存的有效时间：比 token 多 5 分钟，使临近过期的 token 仍能找到用户
	 * @param tokenExpiredSeconds token 有效时间（秒）
	 * @return 用户缓存有效时间（秒）
	 */
	public static long acquireCacheUserExpiredSeconds(long tokenExpiredSeconds) {
		return tokenExpiredSeconds + 5 * 60;
	}
}
