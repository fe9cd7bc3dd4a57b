/*
 * Keeps dictionary data as a cache tree, with each dictionary type as a root node and each
 * dictionary item as a node carrying its parent id. Data comes from CodeServiceImpl, which must be
 * set through setCodeService before loading. Loading the roots also fills a map from type string
 * to type id. The query methods return a node's direct children, either as nodes or as their
 * S_dict_data sources, some sorted by dict_sort.
 */
package com.dalteza.base.cache;

import com.dalteza.base.service.CodeServiceImpl;
import com.dalteza.model.po.S_dict_data;
import com.dalteza.model.po.S_dict_type;
import com.walker.cache.tree.AbstractCacheTreeProvider;
import com.walker.cache.tree.CacheTreeNode;
import com.walker.cache.tree.DefaultCacheTreeNode;
import com.walker.infrastructure.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 字典数据操作类
 *
 */
public class DictCacheProvider extends AbstractCacheTreeProvider<S_dict_data> {

	private final SortComparator sort = new SortComparator();
	private final NodeComparator nodeSort = new NodeComparator();
	
	/**
	 * Filled only in loadRootList, so getDictTypeId finds nothing before the roots load; keys are
	 * dict_type and values are dict_id as text.
	 */
	private final Map<String, String> dictTypeIdMap = new HashMap<String, String>();
	
	private CodeServiceImpl codeService;
	
	public DictCacheProvider(){
		
	}
	
	/**
	 * 提供通过字典类型获取Id的功能
	 * @param dictType
	 * @return
	 */
	public String getDictTypeId(String dictType) {
		String id = dictTypeIdMap.get(dictType);
		if(id == null){
			throw new IllegalArgumentException("根据字典类型，未找到id：" + dictType);
		}
		return id;
	}
	
    /**
     * 根据键，获取字典对象列表
     * @param codeIds
     * @return
     */
	public List<CacheTreeNode> getCodeList(String[] codeIds){
		// Results follow the order of codeIds; a null or empty array gives an empty list.
		List<CacheTreeNode> result = new ArrayList<CacheTreeNode>(4);
		if(codeIds != null && codeIds.length > 0){
			for(String cid : codeIds){
				result.add(get(cid));
			}
		}
		return result;
	}
	
    /**
     * 根据字典类型，查找所有字典项列表
     * @param codeTableName
     * @return
     */
    public List<CacheTreeNode> getCodeChildrenList(String codeTableName) {
    	//先找根节点
    	CacheTreeNode node = getOneRootNode(codeTableName);
    	if(node == null){
    		throw new IllegalArgumentException("not found node: " + codeTableName);
    	}
    	
    	// Children are copied into a new list sorted by ascending dict_sort. A root without a
    	// children collection yields null, while a missing root throws.
    	Collection<CacheTreeNode> list = node.getChildren();
    	if(list != null){
    		List<CacheTreeNode> result = new ArrayList<CacheTreeNode>();
    		for(CacheTreeNode n : list){
    			result.add(n);
    		}
    		Collections.sort(result, nodeSort);
    		return result;
    	}
    	return null;
    }
    
    /**
     * 根据一个根Id，获取一层子节点的列表
     * @param codeTableName 指定根名称
     * @return
     */
    public List<S_dict_data> getRootChildrenOneLevelList(String codeTableName){
    	//先找根节点
    	CacheTreeNode node = getOneRootNode(codeTableName);
    	if(node == null){
    		throw new IllegalArgumentException("not found node: " + codeTableName);
    	}
    	
    	Collection<CacheTreeNode> list = node.getChildren();
    	if(list != null){
    		// The list holds each child's S_dict_data source instead of the node, sorted the same
    		// way.
    		List<S_dict_data> result = new ArrayList<>();
    		for(CacheTreeNode n : list){
    			result.add((S_dict_data) n.getSource());
    		}
    		Collections.sort(result, sort);
    		return result;
    	}
    	return null;
    }
    
    /**
     * 根据代码项Id，提取此代码项的一层孩子列表
     * @param id 代码数据项
     * @return
     */
    public List<S_dict_data> getCodeChildrenOneLevelList(String id){
    	// Unlike the root lookups, an unknown id returns null instead of throwing, and children
    	// keep the node's own order, unsorted.
    	CacheTreeNode parent = get(id);
    	if(parent == null){
    		return null;
    	}
    	
    	Collection<CacheTreeNode> list = parent.getChildren();
    	if(list != null){
    		List<S_dict_data> result = new ArrayList<S_dict_data>();
    		for(CacheTreeNode n : list){
    			result.add((S_dict_data) n.getSource());
    		}
    		return result;
    	}
    	return null;
    }
    
    /**
     * 获取Code子孙列表
     * @param id
     * @return
     */
    public List<CacheTreeNode> getCodeChildrenTreeList(String id){
    	CacheTreeNode parent = get(id);
    	if(parent == null){
    		return null;
    	}
    	
    	// Only direct children are copied; deeper levels are reached through each returned node's
    	// children.
    	Collection<CacheTreeNode> list = parent.getChildren();
    	if(list != null){
    		List<CacheTreeNode> result = new ArrayList<>();
    		for(CacheTreeNode n : list){
    			result.add(n);
    		}
    		return result;
    	}
    	return null;
    }
    
	@Override
	protected Map<String, CacheTreeNode> loadRootList() {
		List<S_dict_type> rootList = codeService.queryRootCodeList();
		if(StringUtils.isEmptyList(rootList)){
			return null;
		}
		
		List<S_dict_data> dictList = new ArrayList<S_dict_data>();
		for(S_dict_type type : rootList){
			// Each type becomes a synthetic S_dict_data with parent id 0 and the type id as its
			// code, so a type with id 5 becomes node "5".
			S_dict_data data = new S_dict_data();
			data.setDict_code(type.getDict_id());
			data.setDict_label(type.getDict_name());
			data.setParent_id(0L);
			dictList.add(data);
			
			dictTypeIdMap.put(type.getDict_type(), String.valueOf(type.getDict_id()));
		}
		
		return obtainMap(dictList);
	}
	
	@Override
	protected Map<String, CacheTreeNode> loadChildList() {
		List<S_dict_data> list = codeService.queryAllCodeItemList();
		return obtainMap(list);
	}

	@Override
	protected CacheTreeNode toCacheTreeNode(S_dict_data entity) {
		// Node key is dict_code and parent key is parent_id, both as text, so neither may be null.
		return new DefaultCacheTreeNode(entity.getDict_code().toString(), entity.getDict_label(), entity, entity.getParent_id().toString());
	}
	
	@Override
	public String getProviderName() {
		return "cache.base.dict";
	}
	
	@Override
	public Class<?> getProviderType() {
		return S_dict_data.class;
	}
	
	
	private Map<String, CacheTreeNode> obtainMap(List<S_dict_data> list) {
		if(list == null || list.size() <= 0){
			return null;
		}
		
		// Keys compare as strings, so "10" sorts before "9"; a repeated dict_code keeps the last
		// item.
		Map<String, CacheTreeNode> map = new TreeMap<String, CacheTreeNode>();
		for(S_dict_data code : list) {
			map.put(code.getDict_code().toString(), toCacheTreeNode(code));
		}
		return map;
	}
	
	private class SortComparator implements Comparator<S_dict_data>{

		@Override
		public int compare(S_dict_data o1, S_dict_data o2) {
			return o1.getDict_sort().intValue() - o2.getDict_sort().intValue();
		}
		
	}
	
	private class NodeComparator implements Comparator<CacheTreeNode>{

		@Override
		public int compare(CacheTreeNode o1, CacheTreeNode o2) {
			// Compares the S_dict_data sources, so every node sorted here must carry one.
			S_dict_data n1 = (S_dict_data) o1.getSource();
			S_dict_data n2 = (S_dict_data) o2.getSource();
			
			return n1.getDict_sort().intValue() - n2.getDict_sort().intValue();
		}
		
	}

	public void setCodeService(CodeServiceImpl codeService) {
		this.codeService = codeService;
	}

}
