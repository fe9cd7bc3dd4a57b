create table s_dict_type (
	dict_id bigint primary key,
	dict_name varchar(100),
	dict_type varchar(100) not null unique
);

create table s_dict_data (
	dict_code bigint primary key,
	dict_label varchar(100),
	parent_id bigint not null,
	dict_sort bigint not null
);

create table s_user (
	user_id bigint primary key,
	wx_open_id varchar(64),
	phonenumber varchar(20)
);

create table s_notification_template (
	mark varchar(64) primary key,
	wechat boolean not null,
	sms boolean not null,
	routine boolean not null,
	wechat_temp_id varchar(64),
	sms_temp_id varchar(64)
);
