// Stand-in for the framework's Cache (not available here): an in-memory store; an entry put with
// seconds of life is gone once they have passed.
package com.walker.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Cache {

	private final Map<String, Object> data = new ConcurrentHashMap<>();
	private final Map<String, Long> expiredTimes = new ConcurrentHashMap<>();

	public void put(String key, Object value) {
		data.put(key, value);
		expiredTimes.remove(key);
	}

	public void put(String key, Object value, long expiredSeconds) {
		data.put(key, value);
		expiredTimes.put(key, System.currentTimeMillis() + expiredSeconds * 1000);
	}

	public Object get(String key) {
		Long expiredTime = expiredTimes.get(key);
		if (expiredTime != null && expiredTime <= System.currentTimeMillis()) {
			remove(key);
		}
		return data.get(key);
	}

	public void remove(String key) {
		data.remove(key);
		expiredTimes.remove(key);
	}
}
