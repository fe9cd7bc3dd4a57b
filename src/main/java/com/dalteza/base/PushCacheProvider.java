/*
 * Contract for a string key-value store of temporary push data.
 */
package com.dalteza.base;

/**
 * 消息推送临时数据缓存
 *
 */
public interface PushCacheProvider {

	void put(String key, String value);

	String get(String key);
}
