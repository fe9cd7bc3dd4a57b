// Stand-in for the framework's DefaultCacheTreeNode (not available here).
package com.walker.cache.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DefaultCacheTreeNode implements CacheTreeNode {

	private final String key;
	private final String text;
	private final Object source;
	private final String parentId;
	private final List<CacheTreeNode> children = new ArrayList<>();

	public DefaultCacheTreeNode(String key, String text, Object source, String parentId) {
		this.key = key;
		this.text = text;
		this.source = source;
		this.parentId = parentId;
	}

	@Override
	public String getParentId() {
		return parentId;
	}

	@Override
	public Object getSource() {
		return source;
	}

	@Override
	public Collection<CacheTreeNode> getChildren() {
		return children;
	}

	@Override
	public void addChild(CacheTreeNode node) {
		children.add(node);
	}

	@Override
	public String toString() {
		return key + ":" + text;
	}
}
