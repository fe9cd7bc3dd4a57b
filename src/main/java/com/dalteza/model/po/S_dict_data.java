/*
 * One row of the dictionary item table, filled by column name.
 */
package com.dalteza.model.po;

/**
 * 字典数据，表 s_dict_data
 *
 */
public class S_dict_data {

	private Long dict_code;
	private String dict_label;
	/**
	 * parent_id holds the key of the node this item hangs under, which is either a dictionary type
	 * or another item. The region items in the tests show both cases.
	 */
	private Long parent_id;
	private Long dict_sort;

	public Long getDict_code() {
		return dict_code;
	}

	public void setDict_code(Long dict_code) {
		this.dict_code = dict_code;
	}

	public String getDict_label() {
		return dict_label;
	}

	public void setDict_label(String dict_label) {
		this.dict_label = dict_label;
	}

	public Long getParent_id() {
		return parent_id;
	}

	public void setParent_id(Long parent_id) {
		this.parent_id = parent_id;
	}

	public Long getDict_sort() {
		return dict_sort;
	}

	public void setDict_sort(Long dict_sort) {
		this.dict_sort = dict_sort;
	}
}
