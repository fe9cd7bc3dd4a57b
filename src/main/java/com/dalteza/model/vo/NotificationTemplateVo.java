/*
 * One notification template: flags for the channels it is enabled on and the template ids for the
 * WeChat and SMS channels.
 */
package com.dalteza.model.vo;

/**
 * 通知模板，表 s_notification_template
 *
 */
public class NotificationTemplateVo {

	/**
	 * These are wrapper Booleans, so a null column leaves a flag null rather than false.
	 */
	private Boolean wechat;
	private Boolean sms;
	private Boolean routine;
	private String wechatTempId;
	private String smsTempId;

	public Boolean getWechat() {
		return wechat;
	}

	public void setWechat(Boolean wechat) {
		this.wechat = wechat;
	}

	public Boolean getSms() {
		return sms;
	}

	public void setSms(Boolean sms) {
		this.sms = sms;
	}

	public Boolean getRoutine() {
		return routine;
	}

	public void setRoutine(Boolean routine) {
		this.routine = routine;
	}

	public String getWechatTempId() {
		return wechatTempId;
	}

	public void setWechatTempId(String wechatTempId) {
		this.wechatTempId = wechatTempId;
	}

	public String getSmsTempId() {
		return smsTempId;
	}

	public void setSmsTempId(String smsTempId) {
		this.smsTempId = smsTempId;
	}
}
