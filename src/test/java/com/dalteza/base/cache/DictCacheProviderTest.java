/*
 * Checks the dictionary tree that DictCacheProvider builds at start from the test database rows.
 * It covers looking up a type's id by its code, the children of a type or an item, and items by
 * code, plus the errors for unknown types and ids.
 */
package com.dalteza.base.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dalteza.model.po.S_dict_data;
import com.walker.cache.tree.CacheTreeNode;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 字典数据见 src/test/resources/data.sql
 */
@SpringBootTest
class DictCacheProviderTest {

	@Autowired
	private DictCacheProvider dictCacheProvider;

	private static List<String> labels(List<S_dict_data> list) {
		return list.stream().map(S_dict_data::getDict_label).toList();
	}

	private static List<String> nodeLabels(List<CacheTreeNode> list) {
		// Tree nodes keep the original S_dict_data row as their source, so labels are compared
		// through that row.
		return labels(list.stream().map(n -> (S_dict_data) n.getSource()).toList());
	}

	@Test
	void treeLoadedAtStartIsAnsweredByTypeAndCode() {
		String sexId = dictCacheProvider.getDictTypeId("sys_user_sex");
		// The type code sys_user_sex resolves to the string id 1, which is then used as a tree
		// key.
		assertEquals("1", sexId);
		assertEquals(List.of("女", "男"), nodeLabels(dictCacheProvider.getCodeChildrenList(sexId)));
		assertEquals(List.of("女", "男"), labels(dictCacheProvider.getRootChildrenOneLevelList(sexId)));
		assertEquals(List.of("广州", "深圳"), labels(dictCacheProvider.getCodeChildrenOneLevelList("201")));
		// Results follow the order of the codes asked for, 203 then 101, not the order in which
		// they were stored.
		assertEquals(List.of("深圳", "男"), nodeLabels(dictCacheProvider.getCodeList(new String[] { "203", "101" })));
		// The tree list for the region type holds a single top-level node, 广东. Deeper items are
		// not in the list itself.
		assertEquals(List.of("广东"), nodeLabels(dictCacheProvider.getCodeChildrenTreeList(dictCacheProvider.getDictTypeId("sys_region"))));
	}

	@Test
	void unknownDictTypeThrows() {
		assertThrows(IllegalArgumentException.class, () -> dictCacheProvider.getDictTypeId("none"));
		// An id that is neither a type nor an item, such as 9, also throws.
		assertThrows(IllegalArgumentException.class, () -> dictCacheProvider.getCodeChildrenList("9"));
	}
}
