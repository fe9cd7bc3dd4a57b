// Stand-in for the framework's CacheTreeNode (not available here): one node of a cached tree.
package com.walker.cache.tree;

import java.util.Collection;

public interface CacheTreeNode {

	String getParentId();

	Object getSource();

	Collection<CacheTreeNode> getChildren();

	void addChild(CacheTreeNode node);
}
