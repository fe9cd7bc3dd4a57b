/*
 * One row of the dictionary type table. dict_type is the code that callers look up, and dict_id is
 * the key that items refer to.
 */
package com.dalteza.model.po;

/**
 * 字典类型，表 s_dict_type
 *
 */
public class S_dict_type {

	private Long dict_id;
	private String dict_name;
	private String dict_type;

	public Long getDict_id() {
		return dict_id;
	}

	public void setDict_id(Long dict_id) {
		this.dict_id = dict_id;
	}

	public String getDict_name() {
		return dict_name;
	}

	public void setDict_name(String dict_name) {
		this.dict_name = dict_name;
	}

	public String getDict_type() {
		return dict_type;
	}

	public void setDict_type(String dict_type) {
		this.dict_type = dict_type;
	}
}
