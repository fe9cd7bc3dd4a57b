insert into s_dict_type (dict_id, dict_name, dict_type) values (1, '性别', 'sys_user_sex'), (2, '地区', 'sys_region');
insert into s_dict_data (dict_code, dict_label, parent_id, dict_sort) values
	(101, '男', 1, 2), (102, '女', 1, 1), (201, '广东', 2, 1), (202, '广州', 201, 1), (203, '深圳', 201, 2);
insert into s_user (user_id, wx_open_id, phonenumber) values (1, 'openid-1', '13800000000');
insert into s_notification_template (mark, wechat, sms, routine, wechat_temp_id, sms_temp_id)
	values ('order_paid', true, true, false, 'wx-tpl-1', 'sms-tpl-1');
