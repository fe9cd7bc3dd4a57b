/*
 * Builds push Notification objects for two channels, WeChat template messages and SMS. The
 * template variables are converted into an ordered map from id to string value.
 */
package com.dalteza.base.util;

import com.walker.infrastructure.arguments.Variable;
import com.walker.push.Notification;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 构建推送消息
 *
 */
public class NotificationUtils {

	public static final String CHANNEL_WECHAT = "wechat";
	public static final String CHANNEL_SMS = "sms";

	/**
	 * 微信公众号模板消息
	 */
	public static Notification acquireWechatNotification(String accessToken, String templateId, String openId, List<Variable> variableList) {
		// The WeChat message has no title and carries the access token. The SMS message below
		// carries a title but no token.
		return new Notification(CHANNEL_WECHAT, openId, templateId, null, toMap(variableList), accessToken);
	}

	/**
	 * 短信
	 */
	public static Notification acquireSmsNotification(String templateId, String phone, List<Variable> variableList, String title) {
		return new Notification(CHANNEL_SMS, phone, templateId, title, toMap(variableList), null);
	}

	private static Map<String, String> toMap(List<Variable> variableList) {
		Map<String, String> variables = new LinkedHashMap<>();
		// LinkedHashMap keeps the variables in list order. A repeated id keeps its first position
		// but takes the last value, and a null list throws.
		for(Variable variable : variableList) {
			variables.put(variable.getId(), variable.getStringValue());
		}
		return variables;
	}
}
