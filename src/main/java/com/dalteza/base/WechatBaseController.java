/*
 * Sends template-based notifications to a user over the WeChat official account and SMS, and gets
 * WeChat access tokens for the official account and the mini program. pushNotificationWithTemplate
 * looks up a template by mark. For the official-account channel it asks acquirePublicAccessToken
 * for a token before it builds and pushes the message. Both token methods read the app id from
 * platform arguments and return a token already held by the WechatCacheProvider bean if there is
 * one. Otherwise they call the WeChat token endpoint through acquireAccessTokenNode, check the
 * reply with checkStatusError, and cache the new token.
 */
package com.dalteza.base;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dalteza.base.util.NotificationUtils;
import com.dalteza.base.util.RestTemplateUtils;
import com.dalteza.core.BeanContextAware;
import com.dalteza.model.vo.NotificationTemplateVo;
import com.dalteza.model.vo.WeChatAccessTokenVo;
import com.walker.infrastructure.arguments.Variable;
import com.walker.infrastructure.utils.StringUtils;
import com.walker.push.Notification;

import java.text.MessageFormat;
import java.util.List;

import org.springframework.web.client.RestTemplate;

/**
 * 默认基础控制器
 * 
 *
 */
public abstract class WechatBaseController extends PlatformAdapterController {
	
	/**
	 * 内部普通接口，不对外暴露
	 * 
	 * URL Mark查找通知模板缓存对象，再调用指定的方式推送通知
	 * 
	 * @param mark 必填，通知模板标记
	 * @param variableList 必填，推送参数列表
	 * @param userId 用户id
	 */
	protected void pushNotificationWithTemplate(String mark, List<Variable> variableList, long userId) {
		// Both mark and a non-empty variableList are required; missing either throws before any
		// lookup or push.
		if(StringUtils.isEmpty(mark)) {
			throw new IllegalArgumentException("必须输入通知模板标记：mark");
		}
		if(StringUtils.isEmptyList(variableList)) {
			throw new IllegalArgumentException("必须输入推送消息业务数据：variableList");
		}
		
		NotificationTemplateVo templateVo = getNotificationTemplateCache().get(mark);
		// An unknown mark is only logged, and nothing is pushed on any channel.
		if(templateVo == null) {
			logger.error("通知模板缓存不存在，mark={}", mark);
			return;
		}
		
		//是否推送微信公众号
		if(templateVo.getWechat()) {
			String openId = getUser(userId).getWx_open_id();
			if(StringUtils.isEmpty(openId)) {
				logger.error("用户openId为空，无法发送微信公众号通知, userId={}", userId);
				// This return leaves the whole method, so the SMS step below is also skipped when
				// the openId is empty.
				return;
			}
			
			// A missing app id or secret throws from here rather than returning empty.
			String accessToken = acquirePublicAccessToken();
			if(StringUtils.isEmpty(accessToken)) {
				logger.error("推送公众号消息失败，accessToken获取为空，mark={}, userId={}", mark, userId);
				return;
			}
			
			//构建推送消息
			Notification notification = NotificationUtils.acquireWechatNotification(accessToken, 
					templateVo.getWechatTempId(), openId, variableList);
			//推送消息
			getPushManager().push(notification, null);
		}
		
		//是否推送短信
		if(templateVo.getSms()) {
			String userPhone = getUser(userId).getPhonenumber();
			if(StringUtils.isEmpty(userPhone)) {
				logger.error("用户手机号为空，无法发送短信通知, userId={}", userId);
				// Returning here skips the mini-program check below.
				return;
			}
			
			//构建推送消息
			Notification notification = NotificationUtils.acquireSmsNotification(templateVo.getSmsTempId(), 
					userPhone, variableList, "短信通知");
			//推送消息
			getPushManager().push(notification, null);
		}
		
		//是否推送微信小程序
		if(templateVo.getRoutine()) {
			// Thrown after any WeChat or SMS pushes above have already been sent.
			throw new UnsupportedOperationException("未实现微信小程序消息通知");
		}
	}
	
	/**
	 * 微信获取' mini_accessToken '
	 * @return
	 */
	protected String acquireMiniAccessToken() {
		String appId = getArgumentVariable("routine_appid").getStringValue();
		if(StringUtils.isEmpty(appId)) {
			// The app id is checked before the cache, so a missing setting fails even while a
			// token is cached.
			throw new PlatformRuntimeException("请先配置微信参数:小程序appid");
		}
		
		String miniAccessToken = getWechatCache().getMiniAccessToken();
		if(StringUtils.isNotEmpty(miniAccessToken)) {
			logger.debug("缓存中已有'access_token'");
			return miniAccessToken;
		}
		
		String secret = getArgumentVariable("routine_appsecret").getStringValue();
		if(StringUtils.isEmpty(secret)) {
			throw new PlatformRuntimeException("微信小程序secret未设置");
		}
		
		ObjectNode objectNode = acquireAccessTokenNode(appId, secret);
		try {
			checkStatusError(objectNode);
			WeChatAccessTokenVo accessTokenVo = new WeChatAccessTokenVo();
			accessTokenVo.setAccessToken(objectNode.get("access_token").asText());
			accessTokenVo.setExpiresIn(objectNode.get("expires_in").asInt());
			// Caches the token for 30 minutes less than WeChat reports; for example, expires_in
			// 7200 gives 7200 - 1800 = 5400 seconds.
			getWechatCache().putMiniAccessToken(accessTokenVo.getAccessToken(), accessTokenVo.getExpiresIn() - 30 * 60L);
			logger.info("调用一次微信远程接口获取'mini_accessToken'，并缓存");
			return accessTokenVo.getAccessToken();
		} catch (Exception e) {
			// Any failure, including the PlatformRuntimeException from checkStatusError, is
			// rethrown as a RuntimeException carrying the raw response.
			throw new RuntimeException("json字符串转对象错误：" + objectNode, e);
		}
	}
	
	/**
	 * 微信获取公众号'access_token’
	 * @return
	 */
	protected String acquirePublicAccessToken() {
		String appId = getArgumentVariable("wechat_appid").getStringValue();
		if(StringUtils.isEmpty(appId)) {
			throw new PlatformRuntimeException("请先配置微信参数:公众号appid");
		}
		
		String publicAccessToken = getWechatCache().getPublicAccessToken();
		if(StringUtils.isNotEmpty(publicAccessToken)) {
			logger.debug("缓存中已有'access_token'");
			return publicAccessToken;
		}
		
		String secret = getArgumentVariable("wechat_appsecret").getStringValue();
		if(StringUtils.isEmpty(secret)) {
			throw new PlatformRuntimeException("微信公众号secret未设置");
		}
		
		ObjectNode objectNode = acquireAccessTokenNode(appId, secret);
		try {
			checkStatusError(objectNode);
			WeChatAccessTokenVo accessTokenVo = new WeChatAccessTokenVo();
			accessTokenVo.setAccessToken(objectNode.get("access_token").asText());
			accessTokenVo.setExpiresIn(objectNode.get("expires_in").asInt());
			// Same 30-minute margin as the mini-program token, but stored under the public-account
			// slot.
			getWechatCache().putPublicAccessToken(accessTokenVo.getAccessToken(), accessTokenVo.getExpiresIn() - 30 * 60L);
			logger.info("调用一次微信远程接口获取'public_accessToken'，并缓存");
			return accessTokenVo.getAccessToken();
		} catch (Exception e) {
			throw new RuntimeException("json字符串转对象错误：" + objectNode, e);
		}
	}
	
	/**
	 * 根据指定的appId以及secret调用微信提供的接口
	 * @param appId
	 * @param secret
	 * @return
	 */
	private ObjectNode acquireAccessTokenNode(String appId, String secret) {
		//调用微信提供的接口
		String url = MessageFormat.format(
				"https://api.weixin.qq.com/cgi-bin/token?grant_type={0}&appid={1}&secret={2}",
				"client_credential", appId, secret
		);
		// Every occurrence of the secret is masked before the URL is logged.
		logger.debug("url = {}", url.replace(secret, "******"));
		
		ObjectNode objectNode = RestTemplateUtils.getData(url, BeanContextAware.getBeanByType(RestTemplate.class));
		if(objectNode == null) {
			throw new PlatformRuntimeException("微信平台接口异常，没任何数据返回！");
		}
		// Logs a copy without access_token; the returned node still holds the token.
		logger.debug(objectNode.deepCopy().without("access_token").toString());
		return objectNode;
	}
	
	/**
	 * 检查状态是否错误
	 * @param objectNode
	 */
	private void checkStatusError(ObjectNode objectNode) {
		// Passes when errcode is absent or its text is "0"; otherwise throws with errcode, plus
		// errmsg if present.
		if(objectNode.has("errcode") && !objectNode.get("errcode").asText().equals("0")) {
			if(objectNode.has("errmsg")) {
				throw new PlatformRuntimeException("微信接口调用失败：" + objectNode.get("errcode") + objectNode.get("errmsg"));
			}
			throw new PlatformRuntimeException("微信接口调用失败：" + objectNode.get("errcode"));
		}
	}
	
	/**
	 * Looks the bean up on every call instead of holding it in a field.
	 */
	protected WechatCacheProvider getWechatCache() {
		return BeanContextAware.getBeanByType(WechatCacheProvider.class);
	}
}
