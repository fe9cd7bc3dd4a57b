/*
 * Reads both dictionary tables in full, with no filtering or ordering in the SQL, and maps columns
 * onto the model classes by name. It holds no state besides the JdbcTemplate.
 */
package com.dalteza.base.service;

import com.dalteza.model.po.S_dict_data;
import com.dalteza.model.po.S_dict_type;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 字典数据查询
 *
 */
public class CodeServiceImpl {

	private final JdbcTemplate jdbcTemplate;

	public CodeServiceImpl(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	/**
	 * 全部字典类型（根）
	 */
	public List<S_dict_type> queryRootCodeList() {
		// Columns are matched to the underscore-named setters, such as dict_type to setDict_type.
		// Columns without a matching property are ignored.
		return jdbcTemplate.query("select * from s_dict_type", new BeanPropertyRowMapper<>(S_dict_type.class));
	}

	/**
	 * 全部字典项
	 */
	public List<S_dict_data> queryAllCodeItemList() {
		return jdbcTemplate.query("select * from s_dict_data", new BeanPropertyRowMapper<>(S_dict_data.class));
	}
}
