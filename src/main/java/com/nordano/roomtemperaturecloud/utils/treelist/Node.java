/*
 * Holds one tree entry linked to its parent and children. It derives visibility, depth and icon by
 * walking up the parent chain, so each call costs one step per level.
 */
package com.nordano.roomtemperaturecloud.utils.treelist;

import com.nordano.roomtemperaturecloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点
 */
public class Node {
	private String id;
	private String pId;
	private String name;
	private String type;
	private boolean isExpand = false;
	private Node parent;
	/**
	 * Filled by the adapter when parent links are made; isLeaf is true while it stays empty.
	 */
	private List<Node> children = new ArrayList<Node>();

	public Node(String id, String pId, String name, String type) {
		this.id = id;
		this.pId = pId;
		this.name = name;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getpId() {
		return pId;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	public boolean isExpand() {
		return isExpand;
	}

	/**
	 * 收起时子节点也一并收起
	 */
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
		// Collapsing recurses through all descendants, so expanding the node again shows only its
		// direct children.
		if (!isExpand) {
			for (Node node : children) {
				node.setExpand(false);
			}
		}
	}

	/**
	 * 父节点都展开时才显示
	 */
	public boolean isParentExpand() {
		// A node is visible only when every ancestor is expanded. For a node at level 3, its
		// parent, grandparent and root must all be expanded.
		return parent == null || (parent.isExpand() && parent.isParentExpand());
	}

	/**
	 * 层级, 根节点为 0
	 */
	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	/**
	 * 叶子节点为 -1, 否则为展开或收起的图标
	 */
	public int getIcon() {
		if (isLeaf()) {
			return -1;
		}
		return isExpand ? R.mipmap.tree_ex : R.mipmap.tree_ec;
	}
}
