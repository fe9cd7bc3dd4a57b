// Stand-in for the framework's AbstractCacheTreeProvider (not available here): at start it builds
// the tree from the roots and children maps; each child hangs under the root, else the child, whose
// key is its parent id.
package com.walker.cache.tree;

import com.walker.cache.AbstractCacheProvider;
import com.walker.cache.Cache;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractCacheTreeProvider<T> extends AbstractCacheProvider<CacheTreeNode> {

	private final Map<String, CacheTreeNode> rootMap = new HashMap<>();

	protected abstract Map<String, CacheTreeNode> loadRootList();

	protected abstract Map<String, CacheTreeNode> loadChildList();

	protected abstract CacheTreeNode toCacheTreeNode(T entity);

	@Override
	protected int loadDataToCache(Cache cache) {
		Map<String, CacheTreeNode> roots = loadRootList();
		if (roots != null) {
			rootMap.putAll(roots);
		}
		Map<String, CacheTreeNode> children = loadChildList();
		if (children == null) {
			return rootMap.size();
		}
		children.forEach(cache::put);
		for (CacheTreeNode node : children.values()) {
			CacheTreeNode parent = rootMap.getOrDefault(node.getParentId(), children.get(node.getParentId()));
			if (parent != null) {
				parent.addChild(node);
			}
		}
		return rootMap.size() + children.size();
	}

	public CacheTreeNode getOneRootNode(String key) {
		return rootMap.get(key);
	}

	/** 代码项节点，没有时为同键的根节点 */
	public CacheTreeNode get(String key) {
		CacheTreeNode node = getCacheData(key);
		return node != null ? node : rootMap.get(key);
	}
}
