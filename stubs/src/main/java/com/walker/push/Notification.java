// Stand-in for the framework's push Notification (not available here): what one push sends.
package com.walker.push;

import java.util.Map;

/**
 * @param channel     wechat or sms
 * @param receiver    the user's openId or phone number
 * @param variables   template variables, id to value
 * @param accessToken WeChat's access token, null for SMS
 */
public record Notification(String channel, String receiver, String templateId, String title,
		Map<String, String> variables, String accessToken) {
}
