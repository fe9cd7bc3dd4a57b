// Stand-in for the framework's push manager and the WeChat/SMS gateways behind it, which can't be
// reached here: it only logs each notification it would send.
package com.walker.push;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushManager {

	private final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * @param notification the message to send
	 * @param listener     a caller's callback; callers pass null and this stand-in uses none
	 */
	public void push(Notification notification, Object listener) {
		logger.info("push (not sent, stand-in): {}", notification);
	}
}
